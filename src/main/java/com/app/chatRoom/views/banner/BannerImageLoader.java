/*
 * Connects the banner library's per-page image loading to the controller's shared
 * ImageLoadPresenter, cropping each page to fill its view.
 */
package com.app.chatRoom.views.banner;

import android.content.Context;
import android.widget.ImageView;

import com.app.chatroomwidget.R;
import com.youth.banner.loader.ImageLoader;

class BannerImageLoader extends ImageLoader {
    final BannerController owner;

    BannerImageLoader(BannerController controller) {
        owner = controller;
    }

    @Override
    public void displayImage(Context context, Object obj, ImageView imageview) {
        imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        // obj is one entry of the String list given to setImages and is passed on with the
        // icon_banner_default drawable.
        owner.imageLoader.displayImage((String) obj, imageview, R.drawable.icon_banner_default);
    }
}
