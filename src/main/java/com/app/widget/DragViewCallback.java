/*
 * Drives a ViewDragHelper for DragLayout's two panes. layout.mainLeft is the shared main-view
 * offset, kept within 0 to layout.range; a drag of either pane moves the main view, and release
 * decides whether to open or close.
 */
package com.app.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DragViewCallback extends ViewDragHelper.Callback {

    final DragLayout layout;

    DragViewCallback(DragLayout layout) {
        this.layout=layout;

    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return true;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return layout.viewWidth;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Bounds are checked on the shared mainLeft plus this step's dx, not the child's own
        // position, so dragging the left pane is limited by how far the main view may still move.
        if (layout.mainLeft + dx < 0) {
            return 0;
        } else if (layout.mainLeft + dx > layout.range) {
            return layout.range;
        }
        return left;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);

        // A rightward fling opens and a leftward one closes; at rest the main view opens past 30%
        // of range and the left pane past 70%, e.g. range 600 gives thresholds 180 and 420.
        if (xvel > 0) {
            layout.open();
        } else if (xvel < 0) {
            layout.close();
        } else if (releasedChild == layout.mainView && layout.mainLeft > layout.range * 0.3) {
            layout.open();
        } else if (releasedChild == layout.leftView && layout.mainLeft > layout.range * 0.7) {
            layout.open();
        } else {
            layout.close();
        }
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        if (changedView == layout.mainView) {
            layout.mainLeft = left;
        } else {
            // The left pane is laid back at 0 below after every move, so its reported left equals
            // this step's drag and is added to mainLeft.
            layout.mainLeft += left;
        }
        if (layout.mainLeft < 0) {
            layout.mainLeft = 0;
        } else if (layout.mainLeft > layout.range) {
            layout.mainLeft = layout.range;
        }

        if (layout.showOverlay) {
            layout.overlayView.layout(layout.mainLeft, 0, layout.mainLeft + layout.viewWidth, layout.viewHeight);
        }
        if (changedView == layout.leftView) {
            layout.leftView.layout(0, 0, layout.viewWidth, layout.viewHeight);
            layout.mainView.layout(layout.mainLeft, 0, layout.mainLeft + layout.viewWidth, layout.viewHeight);
        }

        // Listeners always receive the clamped offset.
        layout.notifyDragPosition(layout.mainLeft);
    }
}
