/*
 * Animator listener that hides carInfoText when its animation ends. Android also calls
 * onAnimationEnd after a cancel, so the text is hidden in either case; the other callbacks do
 * nothing.
 */
package com.app.chatRoom;

import android.animation.Animator;
import android.view.View;

class HideAnimEndListenerB implements Animator.AnimatorListener {
    final ChatRoomActivity activity;

    HideAnimEndListenerB(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.carInfoText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
