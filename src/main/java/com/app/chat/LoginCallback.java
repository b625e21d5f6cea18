/*
 * Wraps a caller's EMCallBack for logout. On success or error it clears ChatHelper's
 * contact-listener flag, then forwards the result. The wrapped callback may be null.
 */
package com.app.chat;

import com.hyphenate.EMCallBack;

class LoginCallback implements EMCallBack {
    final EMCallBack callback;
    final ChatHelper helper;

    LoginCallback(ChatHelper chatHelper, EMCallBack back) {
        this.helper = chatHelper;
        this.callback = back;
    }

    @Override // com.hyphenate.EMCallBack
    public void onSuccess() {
        // The flag is cleared before the caller runs, so a registerContactListener call made from
        // the callback sets a listener again.
        this.helper.resetContactFlag();
        if (this.callback != null) {
            this.callback.onSuccess();
        }
    }

    @Override // com.hyphenate.EMCallBack
    public void onProgress(int progress, String status) {
        if (this.callback != null) {
            this.callback.onProgress(progress, status);
        }
    }

    @Override // com.hyphenate.EMCallBack
    public void onError(int code, String error) {
        this.helper.resetContactFlag();
        if (this.callback != null) {
            this.callback.onError(code, error);
        }
    }
}
