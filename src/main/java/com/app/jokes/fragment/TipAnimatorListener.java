/*
 * Hides the new-content tip when its animation ends or is cancelled, so the tip does not stay on
 * screen after an early stop such as the cancel in onDestroy. Start and repeat events are ignored.
 */
package com.app.jokes.fragment;

import android.animation.Animator;
import android.view.View;

class TipAnimatorListener implements Animator.AnimatorListener {
    final NewLatestFragment fragment;

    TipAnimatorListener(NewLatestFragment newLatestFragment) {
        this.fragment = newLatestFragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        fragment.newTipView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        fragment.newTipView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
