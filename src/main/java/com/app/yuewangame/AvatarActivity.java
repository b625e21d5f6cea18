/*
 * Shows one picture in a zoomable view, with the title taken from the "name" extra. The "img"
 * extra picks the path. An empty value closes the page, and an http-prefixed value is loaded by
 * the image presenter with a callback. Anything else is parsed as a local URI and decoded at a
 * capped size. If that decode fails, the "urlBak" extra is loaded through the presenter instead.
 */
package com.app.yuewangame;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;
import com.app.utils.BitmapUtils;
import com.kakazhibo.main.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * 头像放大-页面
 */
public class AvatarActivity extends YWBaseActivity {

    private ImageViewTouch imageView;
    private ImageLoadPresenter imageLoader;

    ProgressBar progressBar;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_avatar);
        super.onCreateContent(savedInstanceState);

        // The launching intent must carry extras, because the bundle is dereferenced without a
        // check.
        Bundle bundle = getIntent().getExtras();
        String name = bundle.getString("name");
        String url = bundle.getString("img");

        TextView actionbarTitle = (TextView) findViewById(com.app.hx.R.id.txt_top_center);
        actionbarTitle.setText(name);

        imageLoader = new ImageLoadPresenter(R.drawable.img_load_default);
        imageView = (ImageViewTouch) findViewById(R.id.iv_avatar);
        // FIT_IF_BIGGER shrinks images larger than the view and leaves smaller ones at their own
        // size.
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
        progressBar = (ProgressBar) findViewById(R.id.pb_start);

        // finish() does not return from the method, so setLeftPic below still runs on this path.
        if (TextUtils.isEmpty(url)) {
            // 如果图片路径为空, 则直接关闭本页
            this.finish();
        } else if (url.startsWith("http")) {
            // 网络图片
            imageLoader.displayImage(url, imageView, new AvatarLoadingCallback(this));
        } else { //直接解析本地图片
            Uri uri = Uri.parse(url);

            DisplayMetrics dm = getResources().getDisplayMetrics();
            int min = Math.min(dm.widthPixels, dm.heightPixels);
            // 获取最大显示大小
            int size = (int) (min / 0.55);
            Logger.info("XX", "解析图片最大大小:" + size + "x" + size);
            Bitmap bitmap = BitmapUtils.decodeBitmap(this, uri, size, size);
            if (bitmap == null) {
                Logger.warn("XX", "加载本地大图出错");
                // 加载本地图片失败, 改用备用地址
                String urlBak = bundle.getString("urlBak", "");
                if (!TextUtils.isEmpty(urlBak)) {
                    imageLoader.displayImage(urlBak, imageView, new AvatarStatusCallback(this));
                }
            } else {
                imageView.setImageBitmap(bitmap, null, -1, -1);
            }
        }

        setLeftPic(com.app.hx.R.drawable.icon_back_color_red, new AvatarCloseListener(this));

    }
}
