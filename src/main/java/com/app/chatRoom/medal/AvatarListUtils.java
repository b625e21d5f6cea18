/*
 * Fills the given LinearLayout with small avatar images, one per non-empty URL, after first
 * removing whatever it held. Each image is fetched through the supplied ImageLoadPresenter. Each
 * call rebuilds the row from scratch, so calling it again with a new list replaces the old
 * avatars. The two methods differ only in image size (20dp or 18dp) and in whether an empty URL is
 * checked before or after its ImageView is built.
 */
package com.app.chatRoom.medal;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.presenter.ImageLoadPresenter;
import com.app.util.ScreenUtils;

import java.util.List;

import com.app.utils.CommonUtils;
public class AvatarListUtils {

    /**
     * 动态加载缩略图头像
     * 缩图尺寸：20*20
     */
    public static void loadAvatars(Context context, LinearLayout linearLayout, List<String> userAvatarUrl, ImageLoadPresenter imageLoadPresenter) {
        //先清除布局
        linearLayout.removeAllViews();
        // The list and each of its elements must be non-null, because every element's toString()
        // is called.
        for (int i = 0; i < userAvatarUrl.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 20dp is converted to pixels and cast to int, which drops any fractional pixel.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) CommonUtils.dpToPx(context, 20), (int) CommonUtils.dpToPx(context, 20));
            imageView.setLayoutParams(params);
            // An empty URL is skipped after its ImageView is already built, so that view is simply
            // dropped and no blank slot appears in the row.
            if (TextUtils.isEmpty(userAvatarUrl.get(i).toString())) continue;
            imageLoadPresenter.displayImage(userAvatarUrl.get(i).toString(), imageView);
            ViewGroup vg = (ViewGroup) imageView.getParent();
            if (vg != null) {
                vg.removeAllViews();
            }
            linearLayout.addView(imageView);
        }
    }

    public static void loadSmallAvatars(Context context, LinearLayout linearLayout, List<String> userAvatarUrl, ImageLoadPresenter imageLoadPresenter) {
        //先清除布局
        linearLayout.removeAllViews();
        for (int i = 0; i < userAvatarUrl.size(); i++) {
            // Unlike loadAvatars, the empty check comes first, so no ImageView is created for an
            // empty URL.
            if (TextUtils.isEmpty(userAvatarUrl.get(i).toString())) continue;
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 18dp square, two dp smaller than loadAvatars.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) CommonUtils.dpToPx(context, 18), (int) CommonUtils.dpToPx(context, 18));
            imageView.setLayoutParams(params);
            imageLoadPresenter.displayImage(userAvatarUrl.get(i).toString(), imageView);
            ViewGroup vg = (ViewGroup) imageView.getParent();
            if (vg != null) {
                vg.removeAllViews();
            }
            linearLayout.addView(imageView);
        }
    }

}
