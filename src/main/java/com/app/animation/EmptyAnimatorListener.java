/*
 * Implements all four animator callbacks as no-ops, so it can be registered wherever a listener
 * object is required without reacting to any event.
 */
package com.app.animation;

import com.nineoldandroids.animation.Animator;

// 空动画监听器
final class EmptyAnimatorListener implements Animator.AnimatorListener {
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
