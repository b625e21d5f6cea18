/*
 * Single callback passing a GroupChatP, under the name showGroupInfo.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.GroupChatP;
import com.app.result.PageView;

public interface GroupInfoView extends PageView {

    void showGroupInfo(GroupChatP groupChat);
}
