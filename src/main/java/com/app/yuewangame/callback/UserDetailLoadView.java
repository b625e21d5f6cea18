/*
 * Receives user details as UserDetailP and a loading signal with no matching hide call.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.UserDetailP;
import com.app.result.PageView;

/**
 * 用户详情
 */
public interface UserDetailLoadView extends PageView {
    void showUserDetail(UserDetailP result);
    void showLoading();
}
