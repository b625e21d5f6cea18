/*
 * Plays a 300 ms entrance on a gift frame. GiftControl calls it for a frame that has just taken a
 * new gift.
 */
package com.app.chatRoom.views.gifdoublehit;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The entrance of a gift frame: it slides in from the left while it fades in.
 */
public class DefaultGiftAnimation {

    public void playIn(View frame) {
        // The frame starts half a screen width to the left. On a screen 1080 px wide it moves from
        // -540 to 0, slowing as it arrives.
        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", -frame.getResources().getDisplayMetrics().widthPixels / 2f, 0f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(frame, translationX, alpha);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
