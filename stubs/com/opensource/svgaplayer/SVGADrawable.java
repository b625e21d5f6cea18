// Stands in for SVGAPlayer-Android's SVGADrawable (not served by Maven Central): draws the animation's first image (or its dynamic replacement) fitted into the bounds, on every frame; no sprite rendering.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {

    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private int currentFrame;
    private boolean cleared;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    void setCurrentFrame(int currentFrame) {
        this.currentFrame = currentFrame;
        invalidateSelf();
    }

    void setCleared(boolean cleared) {
        this.cleared = cleared;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        String key = videoItem.posterKey();
        if (cleared || key == null) {
            return;
        }
        Bitmap image = dynamicItem.dynamicImages.get(key);
        if (image == null) {
            image = videoItem.images.get(key);
        }
        if (image == null || image.isRecycled()) {
            return;
        }
        Rect bounds = getBounds();
        float scale = Math.min(bounds.width() / (float) image.getWidth(), bounds.height() / (float) image.getHeight());
        float width = image.getWidth() * scale;
        float height = image.getHeight() * scale;
        float left = bounds.left + (bounds.width() - width) / 2;
        float top = bounds.top + (bounds.height() - height) / 2;
        canvas.drawBitmap(image, null, new RectF(left, top, left + width, top + height), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) videoItem.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) videoItem.height;
    }

    /**
     * Alpha and the colour filter are applied to the paint here. In the library's SVGADrawable
     * both setters have empty bodies, and getOpacity reports TRANSPARENT rather than TRANSLUCENT.
     */
    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
