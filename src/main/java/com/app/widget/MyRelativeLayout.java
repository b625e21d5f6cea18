/*
 * Takes over touch handling whenever the linked DragLayout is not closed. It intercepts every
 * event, consumes it instead of passing it to children, and calls settle on finger up. When the
 * layout is closed, normal RelativeLayout handling applies. setDragLayout must be called before
 * touches arrive, because both handlers dereference the field.
 */
package com.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

    private DragLayout dragLayout;

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragLayout(DragLayout dragLayout) {
        this.dragLayout = dragLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The state check comes first, so the superclass is consulted only when the layout is
        // closed.
        return dragLayout.getState() != DragLayout.State.Close || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragLayout.getState() != DragLayout.State.Close) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dragLayout.settle();
            }
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }
}
