/*
 * Builds a 300 ms scale pop for a combo count view but does not start it; the caller starts it.
 */
package com.app.chatRoom.views.gifdoublehit;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * The pop of a combo ("double hit") count: the view grows and springs back to its size.
 */
public class DoubleHitAnimator {

    public static ObjectAnimator createAnimator(View target) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.6f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.6f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY);
        animator.setDuration(300);
        // Both axes start at 1.6 times the size and shrink to 1. The overshoot carries the scale
        // briefly below 1 before it settles.
        animator.setInterpolator(new OvershootInterpolator());
        return animator;
    }
}
