/*
 * Group detail callbacks receiving a GroupChatP, with separate showLoading and hideLoading calls.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.GroupChatP;
import com.app.result.PageView;

/**
 * 群详情
 */
public interface GroupDetailView extends PageView {
    void showLoading();
    void showGroupChat(GroupChatP result);
    void hideLoading();
}
