/*
 * Runs when the delete dialog is confirmed. It reads the row position from the long-pressed view's
 * tag, deletes that conversation and its messages through the Hyphenate chat manager, and then
 * asks the adapter's presenter to reload the list.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.util.Logger;
import com.app.widget.DialogManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.kakazhibo.main.R;

class DeleteConversationCallback implements DialogManager.DialogCallback {
    private final ConversationListAdapter adapter;
    private final View view;

    DeleteConversationCallback(ConversationListAdapter conversationListAdapter, View view) {
        this.adapter = conversationListAdapter;
        this.view = view;
    }

    @Override
    public void sureListener() {
        Integer position = (Integer) view.getTag(R.id.tag_position);
        EMConversation conversation = adapter.conversations.get(position);
        EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);

        //测试
        Logger.info("XX测试", "删除的会话id:" + conversation.conversationId());
        // Only one-to-one conversations pass their id, parsed as an int, to setRequestCode; group
        // ids skip this step.
        if (conversation.getType() != EMConversation.EMConversationType.GroupChat) {
            adapter.presenter.setRequestCode(Integer.parseInt(conversation.conversationId()));
        }

        //刷新列表
        adapter.presenter.loadConversations();
    }

    @Override
    public void customListener(Object text) {
    }

    @Override
    public void cancleListener() {
    }
}
