/*
 * Group info callbacks: a progress signal with a refresh flag, a full GroupChatP, a single
 * GroupChatB and a CommomsResultP from an operation.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.result.PageView;

/**
 * 群信息
 */
public interface GroupResultView extends PageView {

    void showProgress(boolean refresh);

    void showGroupResult(GroupChatP groupChat);

    void showGroupBean(GroupChatB bean);

    void showCommonResult(CommomsResultP resultP);

}
