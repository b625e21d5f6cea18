/*
 * Verification code callbacks: start and stop a countdown, receive the MobileVerifyCodeP result,
 * and signal that a code was sent.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.MobileVerifyCodeP;
import com.app.result.PageView;

public interface VerifyCodeView extends PageView  {
    void startCountdown();
    void showVerifyCode(MobileVerifyCodeP result);
    void stopCountdown();
    void onCodeSent();
}
