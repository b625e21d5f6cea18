package com.app.animation;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Carries animateBounce's arguments to animateFlowMove. level holds from, position holds to, and
 * index is the source slot. Only onAnimationEnd acts.
 */
final class ResetEndListener implements Animator.AnimatorListener {
    final View view;
    final int index;
    final int level;
    final int position;
    final ItemPosition[] items;

    ResetEndListener(View view, int index, int from,
                     int to, ItemPosition[] itemPositions) {
        this.view = view;
        this.index = index;
        this.level = from;
        this.position = to;
        this.items = itemPositions;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FlowAnimations.animateFlowMove(view, index, level, position, items);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

}
