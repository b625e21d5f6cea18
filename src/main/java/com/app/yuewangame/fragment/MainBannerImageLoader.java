/*
 * Banner image loader for HotFragment. It stretches each image to fill the view and loads it with
 * 10-radius rounded corners, with a default placeholder, through the fragment's imageLoader.
 */
package com.app.yuewangame.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.app.image.RoundedCornersTransformation;
import com.kakazhibo.main.R;

//banner图image加载类
class MainBannerImageLoader extends com.youth.banner.loader.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The path is cast to String because the banner's images are set as URL strings.
        parent.imageLoader.displayImageWithOptions((String) path, imageView, 10, RoundedCornersTransformation.CornerType.ALL, R.drawable.icon_banner_default, null);
    }

    final HotFragment parent;

    MainBannerImageLoader(HotFragment hotFragment) {
        parent = hotFragment;
    }
}
