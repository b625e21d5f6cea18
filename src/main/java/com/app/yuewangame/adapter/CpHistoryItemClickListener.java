/*
 * Opens a one-to-one chat with the other party of a CP history record when its row is tapped. The
 * target is chosen by comparing the record's user nickname with the nickname from the adapter's
 * CpHistoryPresenter. When they match, the chat goes to the other user; otherwise it goes to the
 * record's user. The form is then marked as a "user" chat from ChatActivity.FROM_OTHER and
 * dispatched to ChatActivity.
 */
package com.app.yuewangame.adapter;

import android.text.TextUtils;
import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.MessageChatForm;
import com.app.model.protocol.bean.CpHistoriesB;
import com.app.yuewangame.ChatActivity;

/**
 * 点击条目时开启聊天页面
 *
 */
class CpHistoryItemClickListener implements View.OnClickListener {

    private final CpHistoriesB history;

    private final CpHistoryAdapter adapter;

    public CpHistoryItemClickListener(CpHistoryAdapter adapter, CpHistoriesB chatB) {
        this.adapter = adapter;
        this.history = chatB;
    }

    @Override
    public void onClick(View v) {

        MessageChatForm messageChatForm = new MessageChatForm();

        {
            // If either nickname is empty, the tap does nothing.
            if(!TextUtils.isEmpty(history.getUser_nickname()) && !TextUtils.isEmpty(history.getOther_user_nickname())) {

                if (history.getUser_nickname().equals(adapter.userProvider.getNickname())) {

                    // The numeric id is turned into text by concatenation, so an id of 1024
                    // becomes "1024".
                    messageChatForm.toUserId = history.getOther_user_id() + "";
                    messageChatForm.toNickName = history.getOther_user_nickname();
                    messageChatForm.toUserAvatar = history.getOther_user_avatar_url();

                } else {

                    messageChatForm.toUserId = history.getUser_id() + "";
                    messageChatForm.toNickName = history.getUser_nickname();
                    messageChatForm.toUserAvatar = history.getUser_avatar_url();

                }
                messageChatForm.setChatType("user");
                messageChatForm.setWhereFrom(ChatActivity.FROM_OTHER);
                ControllerHub2.getEventDispatcher().goTo(ChatActivity.class, messageChatForm);
            }

        }

    }
}
