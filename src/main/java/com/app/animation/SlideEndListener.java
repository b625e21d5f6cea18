/*
 * Fourth link of the entry chain. When slideItem's 500 ms slide ends, slideToFinal sets the final
 * offset, and its FinalSlideListener then hides the view.
 */
package com.app.animation;

import android.view.View;

import com.nineoldandroids.animation.Animator;

final class SlideEndListener implements Animator.AnimatorListener {
    final View target;
    final int startIndex;
    final int formIndex;
    final int toIndex;
    /**
     * The same array instance passed through every link, so all steps read the same slot offsets.
     */
    final ItemPosition[] positions;

    SlideEndListener(View target, int startIndex, int formIndex, int toIndex, ItemPosition[] positions) {
        this.target = target;
        this.startIndex = startIndex;
        this.formIndex = formIndex;
        this.toIndex = toIndex;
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
        // When onAnimationEnd is called the final slide runs with the same indices and the same positions
        // array.
        AnimationHelper.slideToFinal(target, startIndex, formIndex, toIndex, positions);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
