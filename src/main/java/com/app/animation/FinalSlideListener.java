/*
 * Last link of the entry chain started by AnimationHelper.animateIn. When slideToFinal's 1 ms move
 * ends, the view is returned to its hidden, shrunk state.
 */
package com.app.animation;

import android.view.View;

import com.nineoldandroids.animation.Animator;

final class FinalSlideListener implements Animator.AnimatorListener {
    final View target;
    final int index;
    final ItemPosition[] positions;

    FinalSlideListener(View target, int index, ItemPosition[] positions) {
        this.target = target;
        this.index = index;
        this.positions = positions;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Passing false keeps the view GONE. It stays at scale 0.2, offset to slot index with 50
        // px subtracted from Y.
        AnimationHelper.prepareItem(target, index, false, positions);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
