/*
 * Drives the page with a ViewDragHelper: touches are intercepted and fed to it, and computeScroll
 * keeps its settle animation going frame by frame. onLayout puts the page and overlay at mainLeft,
 * with the menu filling the view underneath. open and close slide the page to range or to 0, and
 * notifyDragPosition turns a page position into a State.
 */
package com.app.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A side drawer: the first child is the menu behind, the second the page that slides right to show
 * it; an optional third child is an overlay that moves with the page.
 */
public class DragLayout extends FrameLayout {
    public enum State {
        Open, Close, Dragging
    }

    private final ViewDragHelper dragHelper;
    private State state = State.Close;
    View leftView;
    View mainView;
    View overlayView;
    boolean showOverlay;
    int viewWidth;
    int viewHeight;
    int range;
    int mainLeft;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragViewCallback(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftView = getChildAt(0);
        mainView = getChildAt(1);
        if (getChildCount() > 2) {
            overlayView = getChildAt(2);
            showOverlay = true;
        }
        if (mainView instanceof MyRelativeLayout) {
            ((MyRelativeLayout) mainView).setDragLayout(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The drawer opens to 70% of the width, so a 1080 px wide view gives range 756.
        range = (int) (w * 0.7f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Until both children exist, FrameLayout lays them out as usual.
        if (leftView == null || mainView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        leftView.layout(0, 0, viewWidth, viewHeight);
        // The page and overlay are placed at mainLeft on every pass, so they sit wherever that
        // field says rather than at the left edge.
        mainView.layout(mainLeft, 0, mainLeft + viewWidth, viewHeight);
        if (showOverlay) {
            overlayView.layout(mainLeft, 0, mainLeft + viewWidth, viewHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view, so the helper sees
        // every move and the release.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling advances the animation one step and returns true while the view is
        // still moving, so another frame is requested until it stops.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void open() {
        // smoothSlideViewTo returns false when the page is already at the target, and then no
        // frame is requested.
        if (dragHelper.smoothSlideViewTo(mainView, range, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void close() {
        if (dragHelper.smoothSlideViewTo(mainView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Ends a touch on the page while the drawer is not closed: the page slides back.
     */
    public void settle() {
        close();
    }

    public State getState() {
        return state;
    }

    void notifyDragPosition(int left) {
        // Only the exact ends count as Close or Open; every other position, including one past
        // range, is Dragging.
        if (left == 0) {
            state = State.Close;
        } else if (left == range) {
            state = State.Open;
        } else {
            state = State.Dragging;
        }
    }
}
