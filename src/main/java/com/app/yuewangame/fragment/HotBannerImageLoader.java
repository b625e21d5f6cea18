/*
 * Loader the banner library calls once per image to draw it. It stretches the image to fill the
 * view and loads it with 10-radius rounded corners through HotRoomFragment's image presenter.
 */
package com.app.yuewangame.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.app.image.RoundedCornersTransformation;
import com.kakazhibo.main.R;

//banner图image加载类
class HotBannerImageLoader extends com.youth.banner.loader.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The path is cast to String because setBanners passes image URL strings.
        // icon_banner_default is the placeholder while loading or on failure.
        parent.pageInfo.displayImageWithOptions((String) path, imageView, 10, RoundedCornersTransformation.CornerType.ALL, R.drawable.icon_banner_default, null);
    }

    final HotRoomFragment parent;

    HotBannerImageLoader(HotRoomFragment hotRoomFragment) {
        parent = hotRoomFragment;
    }
}
