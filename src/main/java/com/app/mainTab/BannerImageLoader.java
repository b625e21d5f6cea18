package com.app.mainTab;

import android.content.Context;
import android.widget.ImageView;

import com.app.foundwidget.R;
import com.app.image.RoundedCornersTransformation;
import com.youth.banner.loader.ImageLoader;

class BannerImageLoader extends ImageLoader {
    final HotRoomFragment parent;

    BannerImageLoader(HotRoomFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // FIT_XY stretches the picture to fill the whole view instead of keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // path is cast to String, so banner images must be supplied as strings.
        this.parent.imageLoader.displayImageWithOptions((String) path, imageView, 10, RoundedCornersTransformation.CornerType.ALL, R.drawable.icon_banner_default, null);
    }
}
