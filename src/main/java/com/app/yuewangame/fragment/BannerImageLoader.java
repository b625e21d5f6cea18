/*
 * Supplies the banner widget's image loading: each banner is drawn through GroupFragment's image
 * loader, stretched to fill its view, with rounded corners and a default banner drawable.
 */
package com.app.yuewangame.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.app.image.RoundedCornersTransformation;
import com.kakazhibo.main.R;
import com.youth.banner.loader.ImageLoader;

class BannerImageLoader extends ImageLoader {
    final GroupFragment outer;

    BannerImageLoader(GroupFragment outer) {
        this.outer = outer;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // path must be a String url; any other type fails the cast.
        outer.imageLoader.displayImageWithOptions((String) path, imageView, 10, RoundedCornersTransformation.CornerType.ALL, R.drawable.icon_banner_default, null);
    }
}
