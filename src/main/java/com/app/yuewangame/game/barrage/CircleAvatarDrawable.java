/*
 * Drawable that paints a bitmap as a filled circle through a clamped BitmapShader, sized by the
 * bitmap's own width and height. When built with shadow set and the default round avatar resource
 * decodes, draw paints a dark circle first, then the avatar circle shifted by the offset, and then
 * a 0.8-scaled copy of that resource at the lower right. setAlpha and setColorFilter act only on
 * the avatar paint.
 */
package com.app.yuewangame.game.barrage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.app.hx.R;

/**
 * 圆形图像Drawable
 */
public class CircleAvatarDrawable extends Drawable {
    private Bitmap bitmap;
    private Paint paint;
    /**
     * Pixels that the avatar is shifted right and down; the shadow circle's centre and radius also
     * grow by this amount.
     */
    private static final int SHADOW_OFFSET = 4;
    private static final int SHADOW_COLOR = 0xB2000000;
    private Bitmap innerBitmap;
    private boolean withShadow;

    public CircleAvatarDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The circle is filled with the bitmap through this shader, so for a square bitmap only
        // its inscribed circle shows.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
    }

    public CircleAvatarDrawable(Context context, Bitmap bitmap, boolean shadow) {
        this(bitmap);
        this.withShadow = shadow;
        if (shadow)
            loadInnerBitmap(context);
    }

    /**
     * 计算内部Bitmap数据
     */
    private void loadInnerBitmap(Context context) {
        // If decoding returns null, innerBitmap stays null and draw uses the plain circle even
        // when withShadow is set.
        Bitmap tmp = BitmapFactory.decodeResource(
                context.getResources(), R.drawable.avatar_default_round);
        if (tmp != null) {
            Matrix matrix = new Matrix();
            matrix.postScale(0.8f, 0.8f);
            innerBitmap = Bitmap.createBitmap(tmp, 0, 0,
                    tmp.getWidth(), tmp.getHeight(), matrix, true);
        }

    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {

        if (withShadow && innerBitmap != null) {
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setColor(SHADOW_COLOR);
            // Integer halves: for a 75x75 bitmap, the shadow circle is centred at (41, 41) with
            // radius 41.
            canvas.drawCircle(getIntrinsicWidth() / 2 + SHADOW_OFFSET,
                    getIntrinsicHeight() / 2 + SHADOW_OFFSET,
                    getIntrinsicWidth() / 2 + SHADOW_OFFSET, p);

            // The translate is never undone here, so the avatar circle and the inner bitmap are
            // both drawn in the shifted coordinates.
            canvas.translate(SHADOW_OFFSET, SHADOW_OFFSET);
            canvas.drawCircle(getIntrinsicWidth() / 2, getIntrinsicHeight() / 2,
                    getIntrinsicWidth() / 2, paint);

            Rect src = new Rect(0, 0, innerBitmap.getWidth(), innerBitmap.getHeight());
            // The inner bitmap's bottom-right corner lands at intrinsic size plus 8 in the
            // translated frame, which is 12 pixels past the bitmap edge from the original origin.
            Rect dst = new Rect(
                    getIntrinsicWidth() - innerBitmap.getWidth() + 2 * SHADOW_OFFSET,
                    getIntrinsicHeight() - innerBitmap.getHeight() + 2 * SHADOW_OFFSET,
                    getIntrinsicWidth() + 2 * SHADOW_OFFSET,
                    getIntrinsicHeight() + 2 * SHADOW_OFFSET);
            Paint mPaintForBorderBitmap = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaintForBorderBitmap.setFilterBitmap(true);
            mPaintForBorderBitmap.setDither(true);
            canvas.drawBitmap(innerBitmap, src, dst, mPaintForBorderBitmap);
        } else {
            canvas.drawCircle(getIntrinsicWidth() / 2, getIntrinsicHeight() / 2,
                    getIntrinsicWidth() / 2, paint);
        }

    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the area outside the circle stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
