/*
 * Holds everything needed to post one push notification until its avatar download finishes. When
 * the download ends, it fills the avatar slot of the notification's content view and hands every
 * stored value back to NotificationHelper.showNotification. NotificationHelper.loadAvatarAndNotify
 * creates it, and AvatarDownloadTask invokes it once the download completes.
 */
package com.app.widget;

import android.app.Notification;
import android.graphics.Bitmap;

import com.app.baseProduct.R;
import com.app.controller.ControllerLocator;

class AvatarLoadedCallback implements NotificationHelper.BitmapCallback
   {
   final NotificationHelper helper;
   final Notification notification;
   final String title;
   final String desc;
   final String tickerText;
   final int notifyId;
   final boolean playSound;
   final boolean vibrate;
   final boolean showLight;

   AvatarLoadedCallback(NotificationHelper helper, Notification notification, 
         String title, String desc, String tickerText, int notifyId, boolean playSound, boolean vibrate, boolean showLight) {
      this.helper = helper;
      this.notification = notification;
      this.title = title;
      this.desc = desc;
      this.tickerText = tickerText;
      this.notifyId= notifyId;
      this.playSound = playSound;
      this.vibrate = vibrate;
      this.showLight = showLight;
   }

   @Override
   public void onBitmapLoaded(Bitmap bitmap) {
      // A null bitmap stands for a non-200 response and for any download or decode error, so the
      // configured iconResourceId is shown instead.
      if (bitmap == null) {
         notification.contentView
         .setImageViewResource(R.id.img_push_notify_avatar,
        		 ControllerLocator.getController().getAppConfig().iconResourceId);
      } else {
         notification.contentView
         .setImageViewBitmap(R.id.img_push_notify_avatar,
         bitmap);
      }

      helper.showNotification(title, desc, tickerText, notifyId, notification, playSound, vibrate, showLight);
   }
}
