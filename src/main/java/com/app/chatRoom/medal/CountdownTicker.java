/*
 * CountDownTimer that drives CountdownView. On each tick it swaps in the countdown image for the
 * seconds left, and when it finishes it hides the owner's root view. It writes directly to the
 * owner's package-visible fields.
 */
package com.app.chatRoom.medal;

import android.os.CountDownTimer;
import android.view.View;

class CountdownTicker extends CountDownTimer {
    final CountdownView owner;

    CountdownTicker(CountdownView countdownView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = countdownView;
    }

    @Override
    public void onFinish() {
        //隐藏倒计时
        owner.rootView.setVisibility(View.INVISIBLE);
        // Clears the owner's reference so that stopCountdown and showCount see no running timer.
        owner.timer = null;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Started at 4000 ms with 1000 ms ticks, a tick at about 3999 ms gives 3999/1000 - 1 = 2
        // (the third image), then 1, then 0. Below 1000 ms the result is -1, which the range check
        // skips.
        int currentTime = (int) (millisUntilFinished / 1000 - 1);
        if (currentTime >= 0 && currentTime < owner.countdownImages.length) {
            owner.countdownImage.setImageResource(owner.countdownImages[currentTime]);
        }
    }
}
