/*
 * All four callbacks are empty. AnimationHelper.slideOutText attaches it, so the text slide-out
 * triggers no further step when it ends.
 */
package com.app.animation;

import com.nineoldandroids.animation.Animator;

final class IdleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }
}
