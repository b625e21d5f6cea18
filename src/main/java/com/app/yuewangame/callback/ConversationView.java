/*
 * Callbacks for a conversation list that receives a flag, system notifications, Hyphenate
 * EMConversation lists and common results, and can open activities.
 */
package com.app.yuewangame.callback;

import android.app.Activity;

import com.app.model.form.Form;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.SysnotifyChatP;
import com.app.result.PageView;
import com.hyphenate.chat.EMConversation;

import java.util.List;

/**
 * 消息会话列表页面
 */
public interface ConversationView extends PageView {

    void showFlag(boolean gift);

    void showSysNotify(SysnotifyChatP result);

    void showConversations(List<EMConversation> result);

    void navigateTo(Class<? extends Activity> clt, Form form);

    /**
     * Unlike navigateTo, carries a requestCode, the int Android uses to match a returned result to
     * its request.
     */
    void navigateForResult(Class<? extends Activity> clt, Form form, int requestCode);

    void showCommonResult(CommomsResultP result);
}
