/*
 * Tracks the combo pop through the animating flag. When the scale animation ends it plays the next
 * queued notification, so queued combos play back to back, and each step restarts the pop and this
 * listener.
 */
package com.app.chatRoom.views.comboAnimation;

import android.view.animation.Animation;

class ScaleAnimationListener implements Animation.AnimationListener {
    final RoomContinueGiftView view;

    ScaleAnimationListener(RoomContinueGiftView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.animating = false;
        if (!view.giftQueue.isEmpty()) {
            view.playNext(view.comboAnimationSet, view.giftQueue.poll());
        }
    }
}
