/*
 * Countdown for the verify code button. While it runs, each tick shows the seconds left, blocks
 * clicks and applies the waiting style. When it ends, the button is clickable again with its
 * request text and normal style restored.
 */
package com.app.yuewangame;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.kakazhibo.main.R;

/**
 * Count down timer for the verify code button
 */
class ForgetPasswordCountDownTimer extends CountDownTimer {
    final ForgetPasswordActivity activity;

    /**
     * The duration and tick interval come from the caller in milliseconds and go straight to
     * CountDownTimer.
     */
    ForgetPasswordCountDownTimer(ForgetPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds down, so 59,400 ms shows as 59. The last tick before finishing
        // can show 0.
        activity.getCodeButton.setText("重发(" + millisUntilFinished / 1000L + ")秒"); // 设置倒计时时间
        // Clicks stay off on every tick, so a new request cannot start during the countdown.
        activity.getCodeButton.setClickable(false);
        activity.getCodeButton.setBackground(activity.getResources().getDrawable(R.drawable.shape_verity_code_bg));
        activity.getCodeButton.setTextColor(Color.parseColor("#FF666666"));
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setText("获取验证码"); // 设置倒计时结束
        // Clicks are turned back on only here, when the timer runs out.
        activity.getCodeButton.setClickable(true);
        activity.getCodeButton.setBackground(activity.getResources().getDrawable(R.drawable.shape_third_login));
        activity.getCodeButton.setTextColor(Color.parseColor("#F45189"));
    }
}
