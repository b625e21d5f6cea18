// Stands in for jaygoo RangeSeekBar (not served by Maven Central): a track with two draggable thumbs (one when rsb_mode is single) between rsb_min and rsb_max (0 and 100 by default), reporting the range.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";
    private static final int MODE_SINGLE = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float min = 0;
    private float max = 100;
    private float leftValue = 0;
    private float rightValue = 100;
    private boolean draggingLeft;
    private boolean dragging;
    private boolean single;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            min = attrs.getAttributeFloatValue(APP_NAMESPACE, "rsb_min", min);
            max = attrs.getAttributeFloatValue(APP_NAMESPACE, "rsb_max", max);
            // Only rsb_min, rsb_max and rsb_mode are read; the library's colour attributes are
            // ignored, and the track is always drawn light grey with a fixed pink range.
            single = attrs.getAttributeIntValue(APP_NAMESPACE, "rsb_mode", 2) == MODE_SINGLE;
        }
        leftValue = min;
        rightValue = max;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setValue(leftValue, rightValue);
    }

    public void setValue(float leftValue, float rightValue) {
        this.leftValue = clamp(leftValue);
        this.rightValue = clamp(rightValue);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, this.leftValue, this.rightValue, false);
        }
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackLength() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float toX(float value) {
        return trackStart() + (max > min ? (value - min) / (max - min) : 0) * trackLength();
    }

    private float toValue(float x) {
        return clamp(min + (x - trackStart()) / trackLength() * (max - min));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(trackStart(), y, trackStart() + trackLength(), y, paint);
        paint.setColor(Color.parseColor("#FF3D80"));
        canvas.drawLine(single ? trackStart() : toX(leftValue), y, toX(single ? leftValue : rightValue), y, paint);
        canvas.drawCircle(toX(leftValue), y, thumbRadius, paint);
        if (!single) {
            canvas.drawCircle(toX(rightValue), y, thumbRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = single || Math.abs(x - toX(leftValue)) <= Math.abs(x - toX(rightValue));
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float value = toValue(x);
                    if (single) {
                        leftValue = value;
                    } else if (draggingLeft) {
                        leftValue = Math.min(value, rightValue);
                    } else {
                        rightValue = Math.max(value, leftValue);
                    }
                    invalidate();
                    if (listener != null) {
                        listener.onRangeChanged(this, leftValue, rightValue, true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, draggingLeft);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
