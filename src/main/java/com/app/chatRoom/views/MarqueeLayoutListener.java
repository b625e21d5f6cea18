/*
 * Computes MarqueeView's scroll geometry once, after its first layout. The update and repeat
 * listeners then read initialY, enterY and scrollDistance.
 */
package com.app.chatRoom.views;

import android.view.ViewTreeObserver;

/**
 * Once the view is laid out, places the current item on the centred baseline and the next one
 * below the bottom edge, then stops listening.
 */
class MarqueeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MarqueeView view;

    MarqueeLayoutListener(MarqueeView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.initialY = view.firstBaseline = view.computeBaseline();
        view.enterY = view.nextBaseline = view.itemHeight + view.getMeasuredHeight();
        // Example: a baseline of 40, an itemHeight of 30 and a height of 60 give enterY 90 and
        // scrollDistance 50.
        view.scrollDistance = view.enterY - view.initialY;
        view.invalidate();
    }
}
