/*
 * Callbacks for a screen that receives a user, a UserForm, anchor details and a list of banners,
 * each through its own method.
 */
package com.app.yuewangame.callback;

import com.app.form.UserForm;
import com.app.model.protocol.AnchorDetailP;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.BannerB;
import com.app.result.PageView;

import java.util.List;

/**
 * 网聊主页
 */
public interface AnchorView extends PageView {
    void showUser(UserP result);
    void showUserForm(UserForm form);
    void showAnchorDetail(AnchorDetailP result);
    void showBanners(List<BannerB> result);
}
