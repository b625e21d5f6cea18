/*
 * Receives the result of a chat SDK call through EMCallBack. It only logs the error code and
 * message, or the success, and does nothing on progress.
 */
package com.app.yuewangame.presenter;

import com.app.util.Logger;
import com.hyphenate.EMCallBack;

class LogoutCallback implements EMCallBack {
    final SettingsPresenter presenter;

    LogoutCallback(SettingsPresenter settingspresenter) {
        this.presenter = settingspresenter;
    }

    public void onError(int code, String message) {
        Logger.error("sz", (new StringBuilder()).append("code:").append(code).append("   message:").append(message).toString());
    }

    public void onProgress(int code, String message) {
    }

    @Override
    public void onSuccess() {
        Logger.error("sz", "\u73AF\u4FE1 logout Success");
    }
}
