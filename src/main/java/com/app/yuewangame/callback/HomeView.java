/*
 * Home screen callbacks for a count, a UserForm, a sign-in result, hot rooms and banners, with
 * separate showLoading and hideLoading calls.
 */
package com.app.yuewangame.callback;

import com.app.form.UserForm;
import com.app.model.protocol.SignInResultP;
import com.app.model.protocol.bean.BannerB;
import com.app.model.protocol.bean.HotRoomListP;
import com.app.result.PageView;

import java.util.List;

/**
 * 首页
 */
public interface HomeView extends PageView {
    void showCount(int count);
    void showLoading();
    void hideLoading();
    void showUserForm(UserForm form);
    void showSignInResult(SignInResultP result);
    void showHotRooms(HotRoomListP result);
    void showBanners(List<BannerB> result);
}
