/*
 * Animator listener for VioceRoomActivity that sets addTimeBannerView to GONE when the animation
 * ends. That callback also comes after a cancel, so the banner leaves the layout either way.
 */
package com.app.chatRoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the add-time banner once its slide-out ends.
 */
class HideBannerOnAnimEndListener extends AnimatorListenerAdapter {
    final VioceRoomActivity activity;

    HideBannerOnAnimEndListener(VioceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.addTimeBannerView.setVisibility(View.GONE);
    }
}
