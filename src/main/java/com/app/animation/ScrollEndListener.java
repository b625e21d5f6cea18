/*
 * Holds the view and text view passed in by startScroll. Its only action, in onAnimationEnd, has
 * beginScroll focus the text view and queue the delayed slide-out.
 */
package com.app.animation;

import android.view.View;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;

/**
 * onAnimationEnd calls beginScroll, so the scroll-out follows the scroll-in that startScroll began.
 */
final class ScrollEndListener implements Animator.AnimatorListener {

    final View view;
    final TextView textView;

    ScrollEndListener(View view, TextView textView) {
        this.view = view;
        this.textView = textView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FlowAnimations.beginScroll(view, textView);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

}
