/*
 * Links slideInText to the exit. Once the 500 ms slide-in ends, focus moves to the text and the
 * slide-out is scheduled.
 */
package com.app.animation;

import android.view.View;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;

final class TextSlideInListener implements Animator.AnimatorListener {
    final View target;
    final TextView text;

    TextSlideInListener(View target, TextView text) {
        this.target = target;
        this.text = text;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // slideOutText waits 2500 ms before sliding target 1000 px left, so the text stays
        // readable in between.
        AnimationHelper.focusAndSlideOut(target, text);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }
}
