package com.app.yuewangame.game;

import com.app.form.MessageChatForm;
import com.app.model.WebSocketMsgForm;
import com.app.utils.CommonUtils;
import com.app.utils.TaskRunner;
import com.app.yuewangame.ChatActivity;

/**
 * Acts on a match notice once its task finishes. With isNeedChat, or with no form (the match
 * screen then waits in the chat queue), it opens a chat with the matched user; otherwise it opens
 * the game URL.
 */
class MatchNoticeListener implements TaskRunner.TaskCallback {
    final MatchGameActivity.MatchNoticeReceiver holder;
    final WebSocketMsgForm form;
    
    MatchNoticeListener(final MatchGameActivity.MatchNoticeReceiver holder, final WebSocketMsgForm form) {
        this.holder = holder;
        this.form = form;
    }
    
    @Override
    public void onCancel() {
    }
    
    @Override
    public void onFinish() {
        if (this.holder.activity.userForm == null || this.holder.activity.userForm.isNeedChat) {
            final MessageChatForm messageChatForm = new MessageChatForm();
            // In this branch getUser_info() must be non-null; it is read three times without a
            // check.
            messageChatForm.toUserId = String.valueOf(this.form.getUser_info().getId());
            messageChatForm.toNickName = this.form.getUser_info().getNickname();
            messageChatForm.toUserAvatar = this.form.getUser_info().getAvatar_url();
            messageChatForm.setInStatus(1);
            messageChatForm.setChatType("user");
            messageChatForm.setGameList(this.form.getGames());
            // Passes on the notice's recommend-game flag and marks the chat as opened from another
            // screen.
            messageChatForm.setIs_send_recommend_game(this.form.is_send_recommend_game());
            messageChatForm.setWhereFrom(ChatActivity.FROM_OTHER);
            this.holder.activity.goTo(ChatActivity.class, messageChatForm);
        } else {
            CommonUtils.openWebView(this.form.getUrl(), true);
        }
        // Both branches close the match screen afterwards.
        this.holder.activity.finish();
    }
    
    @Override
    public void onStart() {
    }
}
