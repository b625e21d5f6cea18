package com.app.yuewangame.presenter;

import com.app.util.Logger;
import com.hyphenate.EMCallBack;

/**
 * Logout listener for the chat SDK that only logs. Neither success nor failure changes any view or
 * presenter state.
 */
class LogoutCallback implements EMCallBack {
    final SettingsPresenter presenter;

    LogoutCallback(SettingsPresenter settingspresenter) {
        this.presenter = settingspresenter;
    }

    public void onError(int i1, String s1) {
        Logger.error("sz", (new StringBuilder()).append("code:").append(i1).append("   message:").append(s1).toString());
    }

    public void onProgress(int i1, String s1) {
    }

    @Override
    public void onSuccess() {
        Logger.error("sz", "\u73AF\u4FE1 logout Success");
    }
}
