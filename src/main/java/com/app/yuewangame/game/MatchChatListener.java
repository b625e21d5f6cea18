/*
 * Task callback that, when its task finishes, opens a one-to-one chat with the matched user and
 * then closes the match screen. It fills a MessageChatForm from the user's id, nickname and small
 * avatar plus the game list of the match; start and cancel do nothing.
 */
package com.app.yuewangame.game;

import com.app.form.MessageChatForm;
import com.app.model.protocol.MatchGameP;
import com.app.model.protocol.UserDetailP;
import com.app.utils.TaskRunner;
import com.app.yuewangame.ChatActivity;

class MatchChatListener implements TaskRunner.TaskCallback {
    final MatchGameActivity activity;
    final MatchGameP matchGame;
    final UserDetailP user;
    
    MatchChatListener(final MatchGameActivity activity, final UserDetailP user, final MatchGameP matchGame) {
        this.activity = activity;
        this.user = user;
        this.matchGame = matchGame;
    }
    
    @Override
    public void onCancel() {
    }
    
    @Override
    public void onFinish() {
        final MessageChatForm messageChatForm = new MessageChatForm();
        // The numeric user id is stored in the form as a string.
        messageChatForm.toUserId = String.valueOf(this.user.getId());
        messageChatForm.toNickName = this.user.getNickname();
        messageChatForm.toUserAvatar = this.user.getAvatar_small_url();
        messageChatForm.setInStatus(1);
        messageChatForm.setChatType("user");
        messageChatForm.setGameList(this.matchGame.getGames());
        this.activity.goTo(ChatActivity.class, messageChatForm);
        // finish runs after goTo, so the match screen closes once the chat screen has been
        // requested.
        this.activity.finish();
    }
    
    @Override
    public void onStart() {
    }
}
