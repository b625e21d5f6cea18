/*
 * Reports the result of a Hyphenate logout to ChatHelper: success marks the helper logged out
 * through onLoginStateChanged(false, null), and progress is ignored.
 */
package com.app.chat;

import com.hyphenate.EMCallBack;

/**
 * Outcome of ChatHelper.logout: success reports the logged-out state, an error is logged.
 */
class LogoutResultCallback implements EMCallBack {
    final ChatHelper chatHelper;

    LogoutResultCallback(ChatHelper helper) {
        this.chatHelper = helper;
    }

    @Override // com.hyphenate.EMCallBack
    public void onSuccess() {
        this.chatHelper.onLoginStateChanged(false, null);
    }

    @Override // com.hyphenate.EMCallBack
    public void onProgress(int progress, String status) {
    }

    @Override // com.hyphenate.EMCallBack
    public void onError(int code, String error) {
        // A failed logout leaves the login state untouched and only logs the code and message.
        this.chatHelper.logError("logout error " + code + ": " + error, ChatHelper.appContext);
    }
}
