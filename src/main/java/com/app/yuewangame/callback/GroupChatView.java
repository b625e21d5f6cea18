/*
 * Receives a GroupChatP, a loading signal, or an error carrying a code, a page number and a
 * message.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.GroupChatP;
import com.app.result.PageView;

public interface GroupChatView extends PageView {

    void showLoading();

    void showGroupChat(GroupChatP groupChat);

    void showError(int code, int page, String message);
}
