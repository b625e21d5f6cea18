/*
 * Group settings callbacks: a loading signal and a GroupChatP result.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.GroupChatP;
import com.app.result.PageView;

/**
 * 群设置
 */
public interface GroupSettingView extends PageView {
    void showLoading();
    void showGroupChat(GroupChatP result);
}
