/*
 * Ties RoomContinueGiftView's reset to the end of an animation. Start and repeat are ignored, so
 * nothing changes on the view until the animation has fully played.
 */
package com.app.chatRoom.views.comboAnimation;

import android.view.animation.Animation;

/**
 * When the slide-out ends the view resets and becomes idle for the next combo.
 */
class ExitAnimationListener implements Animation.AnimationListener {
    final RoomContinueGiftView view;

    ExitAnimationListener(RoomContinueGiftView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.reset();
    }
}
