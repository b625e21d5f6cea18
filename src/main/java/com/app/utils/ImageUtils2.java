/*
 * Two view helpers. One puts the loading drawable into an image view and makes it visible, and
 * does nothing for a null view. The other crops a bitmap to its centred square and paints that
 * square as a circle on a new ARGB_8888 bitmap.
 */
package com.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;

import com.kakazhibo.main.R;

/**
 * 加载动画与动画素材图片
 */
public class ImageUtils2 {

    /**
     * 在 GIF 控件上显示加载中动画
     */
    public static void showLoadingGif(Context context, ImageView loadingView) {
        if (loadingView == null) {
            return;
        }
        loadingView.setImageResource(R.drawable.loading);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 把头像图片裁成圆形，用作礼物动画里的动态图片
     */
    public static Bitmap toDynamicImage(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader so the middle square of the source lands on the output. A 200x100
        // bitmap gives size 100 and shifts of -50 on x and 0 on y.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Pixels outside the circle stay transparent, because a new ARGB_8888 bitmap starts fully
        // transparent and only the circle is drawn.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
