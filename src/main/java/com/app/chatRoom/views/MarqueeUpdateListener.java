/*
 * Advances MarqueeView's scroll by one frame and redraws after each animation update.
 */
package com.app.chatRoom.views;

import android.animation.ValueAnimator;

/**
 * Moves both items up by the animated fraction of scrollDistance: the current one out at the top,
 * the next one in to the centre.
 */
class MarqueeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MarqueeView view;

    MarqueeUpdateListener(MarqueeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.animatedFraction = animation.getAnimatedFraction();
        // The offset is truncated to an int. With initialY 40, enterY 90 and a fraction of 0.5,
        // the offset is 25, giving baselines 15 and 65. At a fraction of 1 the next item reaches
        // initialY exactly.
        int offset = (int) (view.scrollDistance * view.animatedFraction);
        view.firstBaseline = view.initialY - offset;
        view.nextBaseline = view.enterY - offset;
        view.invalidate();
    }
}
