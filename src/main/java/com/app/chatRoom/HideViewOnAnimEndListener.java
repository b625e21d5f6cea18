/*
 * Animator listener that hides normalGiftView when its animation ends. Android also calls
 * onAnimationEnd after a cancel, so the view is hidden in either case; the other callbacks do
 * nothing.
 */
package com.app.chatRoom;

import android.animation.Animator;
import android.view.View;

class HideViewOnAnimEndListener implements Animator.AnimatorListener {
    final VioceRoomActivity activity;

    HideViewOnAnimEndListener(VioceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.normalGiftView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
