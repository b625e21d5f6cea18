/*
 * Receives group detail as GroupChatP and binds one GroupChatB into a TextView the caller passes
 * in, so the view fills a widget it does not create.
 */
package com.app.yuewangame.callback;

import android.widget.TextView;

import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.result.PageView;

/**
 * 群列表
 */
public interface GroupItemView extends PageView {

    void showGroupDetail(GroupChatP groupChat);

    void bindGroupItem(TextView name, GroupChatB bean);
}
