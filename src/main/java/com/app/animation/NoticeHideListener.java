/*
 * At the end of the slide-out, disables the marquee text and the banner and sets the banner GONE.
 * The next showNotice makes it visible again, and NoticeAnimStartListener re-enables both.
 */
package com.app.animation;

import android.view.View;
import android.view.animation.Animation;

class NoticeHideListener implements Animation.AnimationListener {

    final NoticeAnimator owner;
    final View view;

    NoticeHideListener(NoticeAnimator own, View v) {
        owner = own;
        view = v;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.marqueeText.setEnabled(false);
        view.setEnabled(false);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
