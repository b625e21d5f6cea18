package com.app.animation;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Carries animateFlowIn's arguments to animateBounce. level holds from, position holds to, and
 * index is the source slot. Only onAnimationEnd acts.
 */
final class BounceEndListener implements Animator.AnimatorListener {
    final View view;
    final int index;
    final int level;
    final int position;
    final ItemPosition[] items;

    BounceEndListener(View view, int index, int from,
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
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FlowAnimations.animateBounce(view, index, level, position, items);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
