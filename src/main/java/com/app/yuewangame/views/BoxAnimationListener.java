/*
 * Reacts to the end of the scale animation started in DialogTreasureBox.Builder.showGiftAnimation
 * by revealing the dialog's open title and second close button, which Builder.show sets invisible
 * each time it displays the dialog.
 */
package com.app.yuewangame.views;

import android.view.View;
import android.view.animation.Animation;

class BoxAnimationListener implements Animation.AnimationListener {
    final DialogTreasureBox.Builder builder;

    BoxAnimationListener(DialogTreasureBox.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        builder.dialog.openTitle.setVisibility(View.VISIBLE);
        builder.dialog.closeButtonTwo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
