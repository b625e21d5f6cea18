/*
 * Deferred task that shows a chat-login success toast on the owner's activity, but only while
 * logging is enabled.
 */
package com.app.yuewangame;

import com.app.util.Logger;

class LoginSuccessToast implements Runnable {
    final HomeActivity.ChatCallback owner;

    LoginSuccessToast(HomeActivity.ChatCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (Logger.enabled) {
            owner.activity.showToast("登陆环信成功");
        }
    }
}
