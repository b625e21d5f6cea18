package com.app.animation;

import android.view.View;

import com.nineoldandroids.animation.Animator;

final class HideResetListener implements Animator.AnimatorListener {
    final View target;
    final ItemPosition[] positions;

    HideResetListener(View target, ItemPosition[] positions) {
        this.target = target;
        this.positions = positions;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Made visible when onAnimationStart is called, so the slide can be seen.
        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When onAnimationEnd is called it is hidden and returned to slot 9, staying GONE.
        target.setVisibility(View.GONE);
        AnimationHelper.resetItem(target, 9, false, positions);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
