/*
 * User detail callbacks with a message, a retry hook, loading show and hide, and onPhoneSelected,
 * which receives a phone number as a String.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.UserDetailP;
import com.app.result.PageView;

/**
 * 用户详情
 */
public interface UserDetailView extends PageView {
    void showUserDetail(UserDetailP result);
    void showMessage(String result);
    void onRetry();
    void onPhoneSelected(String phone);
    void showLoading();
    void hideLoading();
}
