/*
 * Hides the one-light layout when its animation ends and clears the activity's oneLightAnimatorSet
 * reference. The start, cancel and repeat callbacks do nothing themselves.
 */
package com.app.chatRoom;

import android.animation.Animator;
import android.view.View;

class HideOnAnimationEndListener implements Animator.AnimatorListener {
    final ChatRoomActivity activity;

    HideOnAnimationEndListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.oneLightLayout.setVisibility(View.GONE);
        activity.oneLightAnimatorSet = null;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
