/*
 * An animator listener that CountdownView.showCount attaches to its number animation. Both
 * callbacks are empty, so it changes neither the animation nor the countdown.
 */
package com.app.chatRoom.medal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CountdownAnimatorListener extends AnimatorListenerAdapter {
    final CountdownView owner;

    CountdownAnimatorListener(CountdownView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
