/*
 * Image loader for the NearbyRoomFragment banner. The banner library calls displayImage once for
 * each slide, and the loader passes the work on to the fragment's shared imageLoader.
 */
package com.app.yuewangame.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.app.image.RoundedCornersTransformation;
import com.kakazhibo.main.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner images through the fragment's ImageLoadPresenter, stretched with FIT_XY, with
 * radius 10 on all corners and a default placeholder.
 */
class NearbyBannerImageLoader extends ImageLoader {

    final NearbyRoomFragment niaFrg;
    NearbyBannerImageLoader(NearbyRoomFragment nearbyroomfragment) {
        super();
        niaFrg=nearbyroomfragment;
    }



    @Override
    public void displayImage(final Context context, final Object path, final ImageView imageView) {
        // FIT_XY stretches the image to fill the whole view, ignoring its aspect ratio, so a slide
        // never shows empty margins.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // path must be a String; any other type throws ClassCastException.
        niaFrg.imageLoader.displayImageWithOptions((String) path, imageView, 10, RoundedCornersTransformation.CornerType.ALL, R.drawable.icon_banner_default, null);
    }

}
