/*
 * Callbacks a chat screen exposes to its driver. It receives call info, games, gifts, group chat
 * and messages in both the Hyphenate EMMessage form and the ChatMessageP form, updates game rows
 * through a MessageAdapter.GameHolder, and handles list, input, keyboard and navigation actions.
 * Several methods run the other way: getMessageForm, isKeyboardShown, isRecording and isMuted let
 * the driver read the view's state before acting.
 */
package com.app.yuewangame.callback;

import android.app.Activity;

import com.app.form.CallInfoForm;
import com.app.form.MessageChatForm;
import com.app.model.form.Form;
import com.app.model.protocol.GameP;
import com.app.model.protocol.GamesP;
import com.app.model.protocol.GiftBackP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.ChatMessageP;
import com.app.model.protocol.bean.EmojiB;
import com.app.model.protocol.bean.GiftB;
import com.app.result.PageView;
import com.app.yuewangame.adapter.MessageAdapter;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 聊天界面
 */
public interface ChatView extends PageView {
    void showCallInfo(CallInfoForm result);
    void showGames(GamesP result);
    void showGiftBack(GiftBackP result, GiftB giftB);
    void showGiftInfo(GiftInfoP result);
    /**
     * EMMessage is the Hyphenate chat SDK type: a tapped thank-you fills the input with a reply,
     * and a played gift message runs its animation.
     */
    void showChatMessage(EMMessage result);
    void showGroupChat(GroupChatP result);
    /**
     * Overloads showChatMessage(EMMessage); Java picks the overload by the argument's static type,
     * so a bare null argument does not compile without a cast.
     */
    void showChatMessage(ChatMessageP result);
    /**
     * showGameInvite, showGameState and showGameResult share one signature, so an implementation
     * tells them apart only by which method was called.
     */
    void showGameInvite(String info, GameP game, MessageAdapter.GameHolder holder);

    void showGameState(String info, GameP game, MessageAdapter.GameHolder holder);

    void showGameResult(String info, GameP game, MessageAdapter.GameHolder holder);

    void showChatMessageFrom(String from, ChatMessageP result);
    void showPair(String id, String emMessage);
    void showEmojis(List<EmojiB> result);
    void showCount(int count);
    void onGiftMessage(EMMessage emMessage);
    void removeChatMessage(ChatMessageP message);
    void scrollToBottom();
    void showTypingHint();
    void clearInput();
    void finishChat();

    void showCallStatus(CallInfoForm result);

    void goTo(Class<? extends Activity> activity, Form form);

    MessageChatForm getMessageForm();

    void refreshList();

    boolean isKeyboardShown();

    void hideKeyboard();

    boolean isRecording();

    boolean isMuted();
}
