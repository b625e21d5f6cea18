/*
 * Shows a chat-login failure as a long toast on the owner's activity. It picks a message text for
 * each SDK error code and appends the raw code and message to it.
 */
package com.app.yuewangame;

import android.widget.Toast;

import com.app.util.Logger;
import com.app.util.ToastHelper;
import com.hyphenate.EMError;

class LoginErrorToast implements Runnable {
    /**
     * Callback whose activity hosts the toast and whose presenter is used for the not-found case.
     */
    final HomeActivity.ChatCallback owner;
    /**
     * SDK error code, matched against the EMError constants in the switch below.
     */
    final int code;
    final String message;

    LoginErrorToast(HomeActivity.ChatCallback owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // The whole body runs only while logging is enabled; with logging off, no toast appears
        // and the notice reload for a missing user does not happen either.
        if (Logger.enabled) {
            switch (code) {
                case EMError.NETWORK_ERROR:
                    ToastHelper.show(owner.activity, "网络错误 code: " + code + ", message:" + message, Toast.LENGTH_LONG);
                    break;
                case EMError.INVALID_USER_NAME:
                    ToastHelper.show(owner.activity, "无效的用户名 code: " + code + ", message:" + message, Toast.LENGTH_LONG);
                    break;
                case EMError.INVALID_PASSWORD:
                    ToastHelper.show(owner.activity, "无效的密码 code: " + code + ", message:" + message, Toast.LENGTH_LONG);
                    break;
                case EMError.USER_AUTHENTICATION_FAILED:
                    ToastHelper.show(owner.activity, "用户认证失败，用户名或密码错误 code: " + code + ", message:" + message, Toast.LENGTH_LONG);
                    break;
                // A missing user also reloads notices through the presenter; this is the only case
                // that does more than show a toast.
                case EMError.USER_NOT_FOUND:
                    ToastHelper.show(owner.activity, "用户不存在 code: " + code + ", message:" + message, Toast.LENGTH_LONG);
                    owner.activity.homePresenter.loadNotices();
                    break;
                case EMError.SERVER_NOT_REACHABLE:
                    ToastHelper.show(owner.activity, "无法访问到服务器 code: " + code + ", message:" + message, Toast.LENGTH_LONG);
                    break;
                case EMError.SERVER_TIMEOUT:
                    ToastHelper.show(owner.activity, "等待服务器响应超时 code: " + code + ", message:" + message, Toast.LENGTH_LONG);
                    break;
                case EMError.SERVER_BUSY:
                    ToastHelper.show(owner.activity, "服务器繁忙 code: " + code + ", message:" + message, Toast.LENGTH_LONG);
                    break;
                case EMError.SERVER_UNKNOWN_ERROR:
                    ToastHelper.show(owner.activity, "未知的服务器异常 code: " + code + ", message:" + message, Toast.LENGTH_LONG);
                    break;
                // Any code not listed above gets the generic fallback text, which still carries
                // the code and message.
                default:
                    ToastHelper.show(owner.activity, "ml_sign_in_failed code: " + code + ", message:" + message, Toast.LENGTH_LONG);
                    break;
            }
        }
    }
}
