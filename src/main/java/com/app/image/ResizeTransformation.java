/*
 * Picasso transformation that shrinks a bitmap to a given width while keeping its aspect ratio;
 * images already narrower than that width pass through untouched.
 */
package com.app.image;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * 图片压缩处理
 */

public class ResizeTransformation implements Transformation {

    /**
     * Zero means no resizing.
     */
    private int desiredWidth = 0; //期望得到的目标图片的宽度

    public ResizeTransformation(int desiredWidth) {
        this.desiredWidth = desiredWidth;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (source.getWidth() == 0 || desiredWidth == 0) {
            return source;
        }
        if (source.getWidth() < desiredWidth) {
            return source;
        }

        //等比缩放
        //期望高度=原始高度/原始宽度*期望宽度
        int desiredHeight = (int) (((double) source.getHeight() / (double) source.getWidth()) * desiredWidth);

        // The height is the source height scaled by desiredWidth over the source width, cut to an
        // int: a 1000x500 image with width 300 gives 150. A very wide image can round to 0, and
        // then the source is returned unchanged.
        if (desiredHeight == 0 || desiredWidth == 0) {
            return source;
        }
        Bitmap bitmap = Bitmap.createScaledBitmap(source, desiredWidth, desiredHeight, false);
        if (bitmap != source) {
            // Same bitmap is returned if sizes are the same
            source.recycle();
        }
        return bitmap;
    }

    @Override
    public String key() {
        //必须返回一个不同的key以防止缓存出问题
        return "transformation" + " desiredWidth" + desiredWidth;
    }
}
