/*
 * Draws the image through a BitmapShader instead of letting ImageView draw it. onDraw gets a
 * bitmap from the drawable, scales it to cover the padded area like a centre crop, and fills a
 * circle with it. Once setRadius gives a positive radius, it fills a rounded rectangle instead.
 * setBorder and setRadius only store their values and invalidate.
 */
package com.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that shows its picture cropped to a circle, with an optional ring around it.
 */
@SuppressLint("AppCompatCustomView")
public class CircleImageView extends ImageView {
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private int borderColor = 0;
    private int borderWidth = 0;
    private int radiusX = 0;
    private int radiusY = 0;
    private final RectF bounds = new RectF();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Sets the ring's colour and its width in pixels; a width of 0 draws no ring. */
    public void setBorder(int color, int width) {
        this.borderColor = color;
        this.borderWidth = width;
        invalidate();
    }

    /**
     * Draws the picture as a rectangle with these corner radii in pixels instead of a circle.
     */
    public void setRadius(int radiusX, int radiusY) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap(getDrawable());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no drawable, or no room inside the padding, nothing is drawn at all, not even the
        // ring.
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = Math.min(width, height) / 2f;
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        boolean rounded = radiusX > 0 || radiusY > 0;
        // Circle mode covers a square the size of the circle's diameter; rounded mode covers the
        // whole padded area.
        float boxWidth = rounded ? width : 2 * radius;
        float boxHeight = rounded ? height : 2 * radius;
        // The larger of the two scales makes the bitmap cover the box. Example: a 400×300 bitmap
        // in a 200 px circle gets scale max(0.5, 0.667) = 0.667, becoming about 267×200 and
        // cropped left and right.
        float scale = Math.max(boxWidth / bitmap.getWidth(), boxHeight / bitmap.getHeight());
        shaderMatrix.setScale(scale, scale);
        // Translating by the centre minus half the scaled size centres the bitmap on the padded
        // area's centre.
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        if (rounded) {
            bounds.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
            canvas.drawRoundRect(bounds, radiusX, radiusY, bitmapPaint);
            // Rounded mode returns here, so the ring is only ever drawn around circles.
            return;
        }
        canvas.drawCircle(cx, cy, radius, bitmapPaint);
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke straddles its path, so pulling the radius in by half the width keeps the
            // ring inside the circle's edge.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }

    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables other than BitmapDrawable are painted into a new bitmap on every draw, at
        // their own size, or at the view's size when they report none.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            w = Math.max(getWidth(), 1);
            h = Math.max(getHeight(), 1);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
