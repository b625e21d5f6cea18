/*
 * Resets MarqueeView's item positions each time its scroll animation repeats, so every cycle
 * starts with the current item at initialY and the next one at enterY.
 */
package com.app.chatRoom.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * At each repeat the next item becomes the current one; a pause() request takes effect here,
 * between two items.
 */
class MarqueeAnimatorListener extends AnimatorListenerAdapter {
    final MarqueeView view;

    MarqueeAnimatorListener(MarqueeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        view.updateItems(view.nextIndex, view.nextIndex + 1, false);
        // Without this reset, the swapped items would be drawn at their end-of-cycle positions
        // until the next update frame.
        view.firstBaseline = view.initialY;
        view.nextBaseline = view.enterY;
        view.invalidate();
        if (view.paused && view.animator != null) {
            view.animator.pause();
        }
    }
}
