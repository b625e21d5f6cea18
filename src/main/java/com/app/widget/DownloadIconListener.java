/*
 * Receives an icon loaded in the background for a download notification and places it in that
 * notification's RemoteViews; the change appears the next time the notification is posted.
 */
package com.app.widget;

import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.app.baseProduct.R;
import com.app.controller.DataCallback;

class DownloadIconListener extends DataCallback
   {
   final NotificationHelper helper;
   final RemoteViews remoteViews;

   DownloadIconListener(NotificationHelper helper, RemoteViews remoteViews)
      {
      super();
      this.helper = helper;
      this.remoteViews = remoteViews;
      }

   @Override
   public void dataCallback(Object x)
      {
      // Assumes the delivered object is a Bitmap.
      setIcon((Bitmap) x);
      }

   public void setIcon(Bitmap icon)
      {
      remoteViews.setImageViewBitmap(R.id.img_icon, icon);
      }
   }
