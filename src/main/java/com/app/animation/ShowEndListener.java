package com.app.animation;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Ends the flow chain: onAnimationEnd puts the view back at slot to through prepareItem with push false, which
 * leaves it hidden.
 */
final class ShowEndListener implements Animator.AnimatorListener {
    final View view;
    final int index;
    final ItemPosition[] items;

    ShowEndListener(View view, int to, ItemPosition[] itemPositions) {
        this.view = view;
        this.index = to;
        this.items = itemPositions;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FlowAnimations.prepareItem(view, index, false, items);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
