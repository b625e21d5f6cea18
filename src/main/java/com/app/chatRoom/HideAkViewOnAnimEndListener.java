/*
 * Animator listener that hides addTimeBannerView when its animation ends. Android also calls
 * onAnimationEnd after a cancel, so the banner is hidden in either case; the other callbacks do
 * nothing.
 */
package com.app.chatRoom;

import android.animation.Animator;
import android.view.View;

class HideAkViewOnAnimEndListener implements Animator.AnimatorListener {
    final VioceRoomActivity activity;

    HideAkViewOnAnimEndListener(VioceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.addTimeBannerView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
