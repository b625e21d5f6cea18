/*
 * Image loader for the RoomOnceFragment banner. The banner library calls displayImage for each
 * slide, and this loader sets the view's scale type and hands the url to the fragment's
 * imageLoader with corner radius 10.
 */
package com.app.yuewangame.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.app.image.RoundedCornersTransformation;
import com.kakazhibo.main.R;

/**
 * Banner image loader using the fragment's shared loader, with FIT_XY scaling, all corners rounded
 * and the default banner drawable as fallback.
 */
class RoomOnceBannerImageLoader extends com.youth.banner.loader.ImageLoader {
    final RoomOnceFragment fragment;

    RoomOnceBannerImageLoader(RoomOnceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The scale type is set before loading starts, so both the placeholder and the final image
        // are stretched to fill the view.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // path must be a String URL, as bindBanners supplies.
        fragment.imageLoader.displayImageWithOptions((String) path, imageView, 10, RoundedCornersTransformation.CornerType.ALL, R.drawable.icon_banner_default, null);
    }
}
