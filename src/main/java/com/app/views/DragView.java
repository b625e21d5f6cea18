/*
 * Moves the image with the finger, clamped to the parent's bounds, once the finger has passed the
 * system touch slop. Down records where the finger and the view started, move positions the view
 * from that offset, and up decides between a tap and a drag.
 */
package com.app.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * An image the user can drag around inside its parent; a tap without a drag goes to the
 * OnDragViewClickListener.
 */
@SuppressLint("AppCompatCustomView")
public class DragView extends ImageView {
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;
    private OnDragViewClickListener onDragClickListener;

    public interface OnDragViewClickListener {
        void onClick();
    }

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragClickListener(OnDragViewClickListener listener) {
        this.onDragClickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, which
                // would shift coordinates taken relative to the view itself.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Until the finger moves touchSlop pixels on either axis the touch still counts as
                // a tap. Once dragging is set it stays set, so later small moves still drag.
                if (!dragging && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    return true;
                }
                dragging = true;
                View parent = (View) getParent();
                // The position is clamped to [0, parent size − view size]. Example: a 1080 px
                // parent, a 200 px view, startX 900 and dx 100 give x = min(1000, 880) = 880.
                float x = Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth()));
                float y = Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight()));
                setX(x);
                setY(y);
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && onDragClickListener != null) {
                    onDragClickListener.onClick();
                }
                return true;
            // Other actions, such as cancel, get ImageView's default handling, so a cancelled
            // touch never reports a tap.
            default:
                return super.onTouchEvent(event);
        }
    }
}
