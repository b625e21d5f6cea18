/*
 * Keeps a view visible only while its animation runs. It is shown on start and, on end, set to
 * GONE and passed to FlowAnimations.restoreItem with slot 6 and false.
 */
package com.app.animation;

import android.view.View;

import com.nineoldandroids.animation.Animator;

final class ItemHideListener implements Animator.AnimatorListener {
    final View target;
    final ItemPosition[] positions;

    ItemHideListener(View target, ItemPosition[] positions) {
        this.target = target;
        this.positions = positions;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Made visible as soon as onAnimationStart is called, so the animated view can be seen.
        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hidden before restoreItem runs, so the view does not flash at its restored offset.
        target.setVisibility(View.GONE);
        FlowAnimations.restoreItem(target, 6, false, positions);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
