/*
 * Drives BindPhoneFragment's code label during the resend lock. Each tick shows the remaining
 * seconds and keeps the label unclickable and grey. Finishing restores the original text, pink
 * color and clickability.
 */
package com.app.yuewangame.fragment;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.kakazhibo.main.R;

class CodeCountDownTimer extends CountDownTimer {
    final BindPhoneFragment fragment;
    CodeCountDownTimer(BindPhoneFragment bindPhoneFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = bindPhoneFragment;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division gives whole seconds, e.g. 42,700 ms left shows 42; the style is
        // reapplied on every tick.
        fragment.codeText.setText("重发(" + millisUntilFinished / 1000 + ")秒");
        fragment.codeText.setClickable(false);
        fragment.codeText.setBackground(fragment.getResources().getDrawable(R.drawable.shape_bind_bg_none));
        fragment.codeText.setTextColor(Color.parseColor("#B6B6B6"));
    }

    @Override
    public void onFinish() {
        fragment.codeText.setText("获取验证码");
        fragment.codeText.setClickable(true);
        fragment.codeText.setBackground(fragment.getResources().getDrawable(R.drawable.shape_bind_phone_bg));
        fragment.codeText.setTextColor(Color.parseColor("#F45189"));
    }
}
