/*
 * Drives one chat screen. It opens the chat SDK conversation for a peer or a group and pages its
 * history from the local database. It sends messages either straight through EMClient or by first
 * posting a ChatMessageP or another request to ApiController. Each server request gets a small
 * callback object from this package that holds this presenter and uses its view,
 * checkCallbackData, getCurrentUser and package fields such as game. init must run first, because
 * it sets the conversationId, pageSize and chatType that loading and image sending rely on.
 */
package com.app.yuewangame.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.form.CallInfoForm;
import com.app.form.MessageChatForm;
import com.app.hx.chat.CommonUtils;
import com.app.hx.notification.ChatExtraKeys;
import com.app.model.protocol.ChatResultP;
import com.app.model.protocol.EmojiP;
import com.app.model.protocol.GameP;
import com.app.model.protocol.GamesP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.ChatMessageP;
import com.app.model.protocol.bean.CpMessageB;
import com.app.model.protocol.bean.EmojiB;
import com.app.model.protocol.bean.GamesB;
import com.app.model.protocol.bean.GiftB;
import com.app.model.protocol.bean.MatchGameB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.util.Logger;
import com.app.utils.PrefsManager;
import com.app.yuewangame.adapter.MessageAdapter.GameHolder;
import com.app.yuewangame.callback.ChatView;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.io.agoralib.AgoraHelper;

import java.util.List;

public class ChatPresenter extends BasePresenter {
    public String conversationId;
    /**
     * Number of messages per database page; also the target for the initial fill and the size
     * loadMoreMessages compares each page against.
     */
    public int pageSize;
    /**
     * Holds TYPE_SINGLE or TYPE_GROUP as passed to init; only TYPE_SINGLE makes loadConversation
     * create a conversation that does not exist yet.
     */
    public int chatType;

    private EMConversation conversation;
    /**
     * Starts true and is cleared by loadMoreMessages once a page comes back short or empty;
     * setHasMore can turn it back on.
     */
    private boolean hasMore = true;
    /**
     * Greeting mode shared by sendMessage, sendEmoji and sendTextMessage; while set, outgoing
     * messages are marked as greetings.
     */
    boolean sayHello = false;
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_GROUP = 2;
    private ApiController chatController;

    /**
     * Request state for the gift, game and CP features: giftInfo goes to sendGiftInfo, games goes
     * to requestGames, the game callbacks store their result in game, and sendMessage reads
     * cpMessage.
     */
    GiftInfoP giftInfo;
    CpMessageB cpMessage;
    GamesP games;
    GameP game;

    public ChatPresenter(ChatView viewImpl) {
        super(viewImpl);
        view = viewImpl;
        chatController = ApiController.getInstance();
    }

    /**
     * Kept as ChatView so the callbacks can reach chat-specific view methods; it is assigned in
     * the constructor right after super.
     */
    ChatView view;

    public void setSayHello(boolean sayHello) {
        this.sayHello = sayHello;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public UserDetailP getCurrentUser() {
        return ControllerHub2.getChatManager().getUserDetail();
    }

    public CpMessageB getCpMessage() {
        return cpMessage;
    }

    /**
     * The singleUserId argument is stored as chatType, not as a user id, so callers pass
     * TYPE_SINGLE or TYPE_GROUP here.
     */
    public void init(String usernameForHXAdapter, int singleUserId, int pageSize) {
        this.conversationId = usernameForHXAdapter;
        this.pageSize = pageSize;
        this.chatType=singleUserId;
        loadConversation();
        view.scrollToBottom();
    }

    /**
     * 打开当前会话并标记为已读，本地消息不足一页时从数据库补齐
     */
    private void loadConversation() {
        int convesationNum = 0;
        EMConversation.EMConversationType type = CommonUtils.getConversationType(chatType);
        if (chatType == TYPE_SINGLE) {
            // For single chats, the third argument true asks the SDK to create a conversation that
            // does not exist yet; for groups getConversation may return null, which the check
            // below handles.
            conversation = EMClient.getInstance().chatManager().getConversation(conversationId, type, true);
        } else {
            conversation = EMClient.getInstance().chatManager().getConversation(conversationId, type);
        }
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            List<EMMessage> allMessages = conversation.getAllMessages();
            if (allMessages != null) {
                convesationNum = allMessages.size();
            }
            // Fills only up to one page. For example, pageSize 20, 5 messages in memory and 50
            // stored gives loadMoreMsgFromDB(first message id, 15). With nothing in memory, msgId
            // stays null.
            if (convesationNum < conversation.getAllMsgCount() && convesationNum < pageSize) {
                String msgId = null;
                if (allMessages != null && allMessages.size() > 0) {
                    msgId = allMessages.get(0).getMsgId();
                }
                conversation.loadMoreMsgFromDB(msgId, pageSize - convesationNum);
            }
        }
    }

    /**
     * 从数据库加载更多历史消息
     */
    public void loadMoreMessages() {
        // Without a conversation the view is still refreshed before returning.
        if (conversation == null) {
            this.view.refreshList();
            return;
        }
        List<EMMessage> messages = null;
        // start is the number of messages held before this page is loaded; showCount later
        // receives start - 1, for example 39 when 40 were held.
        int start = conversation.getAllMessages().size();
        try {
            // Loads a page older than the oldest message held, passing an empty string when none
            // are held. Any exception refreshes the view and leaves hasMore as it was.
            messages = conversation.loadMoreMsgFromDB(conversation.getAllMessages().size() == 0 ? "" : conversation.getAllMessages().get(0).getMsgId(), pageSize);
        } catch (Exception e1) {
            this.view.refreshList();
            return;
        }

        if (messages.size() > 0) {
            this.view.showCount(start - 1);
            // A page shorter than pageSize is taken as the end of history. For example, pageSize
            // 20 and 12 returned sets hasMore false, while exactly 20 keeps it true, so one more
            // empty load can follow.
            if (messages.size() != pageSize) {
                hasMore = false;
            }
        } else {
            hasMore = false;
        }

        this.view.refreshList();
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Null messages are ignored. CP_chat is true only when cpMessage has a room_id above 0,
     * matching_chat copies its show-notice flag, and both are false when there is no cpMessage.
     * The message is sent and then saved locally before the view scrolls.
     */
    public void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (sayHello) {
            message.setAttribute("chat_is_say_hi_mes", true);
        }
        if (cpMessage == null) {
            message.setAttribute("CP_chat", false);
            message.setAttribute("matching_chat", false);
        } else {
            message.setAttribute("CP_chat", cpMessage.getRoom_id() > 0 ? true : false);
            message.setAttribute("matching_chat", cpMessage.isIs_show_cp_notice());
        }

        EMClient.getInstance().chatManager().sendMessage(message);
        EMClient.getInstance().chatManager().saveMessage(message);
        view.scrollToBottom();
    }

    protected void sendImageMessage(String imagePath) {
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, conversationId);
        sendMessage(message);
    }

    /**
     * Posts the emoji to the server as a ChatMessageP whose content is its name in brackets, for
     * example [smile]. An unparsable toUserId is only logged, so the request still goes out
     * without a user id.
     */
    public void sendEmoji(final String type, final EmojiB emoji) {
        ChatMessageP message = new ChatMessageP();
        message.setContent_type(type);
        if (view.getMessageForm() != null) {
            try {
                message.setUser_id(Integer.parseInt(view.getMessageForm().toUserId));
            } catch (NumberFormatException e) {
                Logger.error("XX", "" + e.toString());
            }
        }
        message.setEmojiB(emoji);
        message.setContent("[" + emoji.getName() + "]");
        // While sayHello is set, a message sent during recording is marked is_greet 0 and ends
        // greeting mode; otherwise it is marked 1 and the mode stays on.
        if (sayHello) {
            if (view.isRecording()) {
                message.setIs_greet(0);
                sayHello = false;
            } else {
                message.setIs_greet(1);
                sayHello = true;
            }
        }

        if (message != null) {
            chatController.fetchChatResult(message, new SendEmojiCallback(this, type, message));
        }
    }

    /**
     * Unlike sendEmoji, an unparsable toUserId aborts the gift. The request carries the gift id,
     * the give count and the parsed user id, and GiftBackCallback gets the item and context for
     * the reply.
     */
    public void sendGift(Context context, GiftB item) {
        ChatMessageP msg = new ChatMessageP();
        msg.setContent_type("goods/gift");
        if (view.getMessageForm() != null) {
            try {
                msg.setUser_id(Integer.parseInt(view.getMessageForm().toUserId));
            } catch (NumberFormatException e) {
                Logger.error("XX", "" + e.toString());
                return;
            }
        }
        msg.setGiftB(item);
        msg.setContent("[" + item.getName() + "]");
        if (msg != null) {
            chatController.sendGiftBackByName(item.getId(), item.getGive_count(), msg.getUser_id(), "chat",
                    new GiftBackCallback(this, item, context));
        }
    }

    /**
     * The message is built first, but a missing message form returns before any request, because
     * the request needs toUserId.
     */
    public void sendGame(Context context, GamesB item) {
        ChatMessageP msg = new ChatMessageP();
        msg.setContent_type("game");
        if (view.getMessageForm() != null) {
            try {
                msg.setUser_id(Integer.parseInt(view.getMessageForm().toUserId));
            } catch (NumberFormatException e) {
                Logger.error("XX", "" + e.toString());
                return;
            }
        }
        msg.setGamesB(item);
        msg.setContent("[约玩] " + item.getName());
        if (view.getMessageForm() == null) {
            return;
        }
        chatController.fetchGeneralByPairO(String.valueOf(item.getId()), view.getMessageForm().toUserId, new SendMessageCallback(this, msg));
    }

    public void requestAction(String targetId, String value) {
        if (view.getMessageForm() == null) {
            return;
        }
        chatController.fetchGeneralByTriple(targetId, view.getMessageForm().toUserId, value, new EmptyCallback(this));
    }

    /**
     * Builds a game-picker message from the given list and hands it to the view's
     * removeChatMessage; no request is made.
     */
    public void sendGameList(List<MatchGameB.GamesBean> data) {
        ChatMessageP msg = new ChatMessageP();
        msg.setContent_type("game");
        if (view.getMessageForm() != null) {
            try {
                msg.setUser_id(Integer.parseInt(view.getMessageForm().toUserId));
            } catch (NumberFormatException e) {
                Logger.error("XX", "" + e.toString());
                return;
            }
        }
        msg.setGameList(data);
        msg.setContent("选个小游戏和TA一起玩吧！");
        view.removeChatMessage(msg);
    }

    /**
     * Replaced on every sendTextMessage, so each reply is paired with the type and message of its
     * own send.
     */
    private DataCallback<ChatResultP> sendCallback = null;

    /**
     * An empty message or file string is left unset. An unparsable toUserId is logged and the send
     * continues.
     */
    public void sendTextMessage(final String type, final String message, final String file) {
        ChatMessageP msg = new ChatMessageP();
        msg.setContent_type(type);
        if (view.getMessageForm() != null) {
            try {
                msg.setUser_id(Integer.parseInt(view.getMessageForm().toUserId));
            } catch (NumberFormatException e) {
                Logger.error("XX", "" + e.toString());
            }
        }
        if (!TextUtils.isEmpty(message)) {
            msg.setContent(message);
        }
        if (!TextUtils.isEmpty(file)) {
            msg.setFile(file);
        }
        // Uses the same greeting rule as sendEmoji.
        if (sayHello) {
            if (view.isRecording()) {
                msg.setIs_greet(0);
                sayHello = false;
            } else {
                msg.setIs_greet(1);
                sayHello = true;
            }
        }

        if (msg != null) {
            setSendCallback(type, msg);
            chatController.fetchChatResult(msg, sendCallback);
        }
    }

    private void setSendCallback(final String type, final ChatMessageP msg) {
        sendCallback = new SendResultCallback(this, type, msg);
    }

    /**
     * isAttention travels only with the callback; the request itself takes just the target id.
     */
    public void queryRelation(boolean isAttention, String targetId) {
        chatController.fetchGroupChatNameJ(targetId, new GroupChatDetailCallback(this, isAttention));
    }

    /**
     * Requests the group_chat emoji set; the reply goes to the shared emojiCallback.
     */
    public void joinGroupChat() {
        chatController.fetchEmojis("group_chat", emojiCallback);
    }

    public void sendGiftInfo(int position) {
        chatController.sendGiftInfo(1, position, "", "chat", giftInfo,
                new GiftInfoCallback(this));
    }

    public void requestGames() {
        chatController.fetchGames(1000, games, new GamesCallback(this));
    }

    /**
     * The three game actions share one shape: startRequestData before the call, and their
     * callbacks end it first. The invite string reaches each callback as its targetId.
     */
    public void inviteGame(int tag, String targetId, String invite, GameHolder callback) {
        view.startRequestData();
        chatController.fetchGameByPair(tag, targetId, invite, new GameInviteCallback(this, invite, callback));
    }

    public void acceptGame(int tag, String targetId, String invite, GameHolder callback) {
        view.startRequestData();
        chatController.fetchGameByTriple(tag, targetId, invite, new GameAcceptCallback(this, invite, callback));
    }

    public void rejectGame(int tag, String targetId, String invite, GameHolder callback) {
        view.startRequestData();
        chatController.fetchGameByQuad(tag, targetId, invite, new GameRejectCallback(this, invite, callback));
    }

    /**
     * talentId goes to the server as a string; on success TalentCallCallback uses it to send a
     * friend notice.
     */
    public void sendTalentCall(final int talentId, String talentNickname, Context context) {
        view.startRequestData();
        chatController.fetchGeneralByPairC(String.valueOf(talentId), talentNickname,
                new TalentCallCallback(this, talentId, context));
    }

    public void confirmTalent(final int talentId, Context context) {
        view.startRequestData();
        chatController.fetchGeneralByKeyG(talentId,
                new TalentStartCallback(this, talentId, context));
    }

    public void sendSignal(String conversationId, String activity) {
        chatController.fetchGeneralByPairN(String.valueOf(conversationId), activity, new SignalResultCallback(this));
    }

    /**
     * Serialises an AgroaMsg with action friend and the current user's id to JSON with Gson and
     * sends it to toId as an Agora peer message.
     */
    public void sendFriendNotice(String toId, Context context) {
        AgroaMsg agoraMsg = new AgroaMsg();
        agoraMsg.action = "friend";
        agoraMsg.user_id = chatController.getUserDetail().getId();
        AgoraHelper.getInstance().sendPeerMessage(toId, new Gson().toJson(agoraMsg));
    }

    public void requestResult(String userId, DataCallback<GeneralResultP> dataCallback) {
        chatController.fetchGeneralByNameS(userId, dataCallback);
    }

    /**
     * The talent_accept argument becomes CallRespondCallback's chatId and is written under both
     * talent preference keys when the server returns error 0.
     */
    public void respondCall(final CallInfoForm callForm, String talent_accept, PrefsManager sender) {
        chatController.fetchGeneralByNameR(callForm.talent_order_history_id + "",
                new CallRespondCallback(this, sender, talent_accept, callForm));
    }

    /**
     * 发起视频通话
     */
    public void startVideoCall(int callType, final int channelName, int uid, final CallInfoForm callForm, final EMMessage message) {
        // VideoCallCallback fills callForm from the reply; message may be null and only supplies a
        // message id.
        ApiController.getInstance().fetchVoiceCall(callType, channelName, uid, new VideoCallCallback(this, callForm, message));
    }

    public void startVoiceCall(final int channelName, int uid, final CallInfoForm callForm) {
        // Uses the same endpoint as startVideoCall, with call type 0.
        ApiController.getInstance().fetchVoiceCall(0, channelName, uid,
                new VoiceCallResultCallback(this, uid, channelName, callForm));
    }

    public void setFollowState(String toUserId, boolean follow) {
        chatController.fetchAnchorDetail(toUserId, new AnchorDetailCallback(this, follow));
    }

    /**
     * Builds the recipient from the message form and posts a Hi~ text marked is_greet 1 when
     * isRecording is true. Nothing here catches NumberFormatException, so a non-numeric toUserId
     * throws.
     */
    public void sendGreeting(MessageChatForm messageForm, boolean isRecording) {
        final UserDetailP to = new UserDetailP();
        to.setId(Integer.parseInt(messageForm.toUserId));
        to.setAvatar_url(messageForm.toUserAvatar);
        to.setNickname(messageForm.toNickName);
        ChatMessageP msg = new ChatMessageP();
        msg.setUser_id(to.getId());
        msg.setContent("Hi~");
        msg.setContent_type("text");
        msg.setIs_greet(isRecording ? 1 : 0);
        chatController.fetchChatResult(msg,
                new FirstGreetCallback(this, to));
    }

    void sendHelloMessage(UserDetailP to, String content) {
        // Sent to the recipient's id as a string, with both users' avatars and nicknames and the
        // first support-type name attached.
        EMMessage message = EMMessage.createTxtSendMessage(content, "" + to.getId());
        message.setAttribute("chat_to_avatar", to.getAvatar_url());
        message.setAttribute("chat_to_nick_name", to.getNickname());
        UserDetailP user = ControllerHub2.getChatManager().getUserDetail();
        message.setAttribute("chat_from_avatar", user.getAvatar_small_url());
        message.setAttribute("chat_from_nick_name", user.getNickname());
        message.setAttribute("Chat_SupportType", ChatExtraKeys.TYPE_NAMES[0]);
        // sendMessage rewrites CP_chat and matching_chat from cpMessage, so these false values
        // hold only while cpMessage is null.
        message.setAttribute("CP_chat", false);
        message.setAttribute("matching_chat", false);
        message.setAttribute("chat_is_say_hi_mes", true);
        sendMessage(message);
    }

    /**
     * Built during construction with this presenter and reused by every joinGroupChat call.
     */
    private DataCallback<EmojiP> emojiCallback = new EmojiListCallback(this);
}
