/*
 * Drives the resend countdown for the verification code button on MobileVerityActivity. While
 * ticking, the button shows the remaining seconds, cannot be clicked and uses the countdown
 * drawable and text color. On finish it gets back the get-code text, its clickability and its
 * original drawable and color.
 */
package com.app.yuewangame;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.kakazhibo.main.R;

class VerifyCodeCountDown extends CountDownTimer {
    final MobileVerityActivity activity;

    VerifyCodeCountDown(MobileVerityActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Integer division cuts off the remainder, so 59400 ms left shows as 59.
        activity.getCodeButton.setText("重发(" + l / 1000 + ")秒");
        // The disabled state is set again on every tick, so it holds for the whole countdown.
        activity.getCodeButton.setClickable(false);
        activity.getCodeButton.setBackground(activity.getResources().getDrawable(R.drawable.shape_verity_code_bg));
        activity.getCodeButton.setTextColor(Color.parseColor("#FF666666"));
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setText("获取验证码");
        activity.getCodeButton.setClickable(true);
        activity.getCodeButton.setBackground(activity.getResources().getDrawable(R.drawable.shape_third_login));
        activity.getCodeButton.setTextColor(Color.parseColor("#F45189"));
    }
}
