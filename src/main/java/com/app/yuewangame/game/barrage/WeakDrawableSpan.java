/*
 * ImageSpan that caches its drawable through a weak reference and fetches it again from
 * ImageSpan.getDrawable when the reference is empty. getSize reports the drawable's right bound as
 * the width and copies the paint's own font metrics, so the image does not change the line height;
 * draw shifts the drawable vertically by an offset derived from the line bottom and the text
 * metrics.
 */
package com.app.yuewangame.game.barrage;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * 管理Drawable弱引用
 */
public class WeakDrawableSpan extends ImageSpan {
    private WeakReference<Drawable> drawableRef;

    public WeakDrawableSpan(Drawable d) {
        super(d);
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = loadDrawable();


        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // The line keeps the text's ascent, descent, top and bottom rather than the drawable's
            // height.
            fm.ascent = fmPaint.ascent ;
            fm.descent = fmPaint.descent ;

            fm.top = fmPaint.top ;
            fm.bottom = fmPaint.bottom ;
        }

        // Using the right bound as the width means a drawable whose bounds start at 0 reserves
        // exactly its width.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = loadDrawable();
        canvas.save();
        int transY = bottom - b.getBounds().bottom;
        int fontHeight = b.getIntrinsicHeight();
        int top2 = paint.getFontMetricsInt().ascent;
        int bottom2 = paint.getFontMetricsInt().descent;
        // Example: with bottom 100, drawable bottom and height 75, ascent -40 and descent 10, the
        // offset is 25 + (75 - 10 - 40) / 2 = 37.
        transY = (fontHeight - bottom2 + top2) / 2 + transY;


        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }

    /**
     * 加载drawable
     *
     * @return Drawable
     */
    private Drawable loadDrawable() {
        Drawable d = null;
        // drawableRef starts as null, so the first call always goes to getDrawable.
        if (drawableRef != null)
            d = drawableRef.get();
        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<Drawable>(d);
        }
        return d;
    }
}
