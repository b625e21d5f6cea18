/*
 * Same two callbacks as UserDetailLoadView, declared separately, so neither type can stand in for
 * the other.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.UserDetailP;
import com.app.result.PageView;

/**
 * 个人资料
 */
public interface UserDetailLoadingView extends PageView {
    void showUserDetail(UserDetailP result);
    void showLoading();
}
