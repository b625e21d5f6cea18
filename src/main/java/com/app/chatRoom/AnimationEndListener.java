/*
 * Hides the single-light overlay once its animation ends and clears the activity's oneLightSet, so
 * the next light effect starts from an empty state; start, cancel and repeat do nothing.
 */
package com.app.chatRoom;

import android.animation.Animator;
import android.view.View;

class AnimationEndListener implements Animator.AnimatorListener
{
    final CpRoomActivity activity;

    AnimationEndListener(CpRoomActivity cpRoomActivity) {
        this.activity = cpRoomActivity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.oneLightLayout.setVisibility(View.GONE);
        activity.oneLightSet = null;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
