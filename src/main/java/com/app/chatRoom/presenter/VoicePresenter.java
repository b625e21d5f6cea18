/*
 * Presenter for a voice call room: each method sends one ApiController request, mostly keyed by
 * roomId, with a callback that reports to the VideoGiftView. loadUserInfo records the call's
 * sender and receiver through VoiceUserInfoCallback, and sendVoiceGift depends on them, so user
 * info has to load (or the setters run) before a gift can be sent. The user info and emoji
 * callbacks are cached; the rest are new per call.
 */
package com.app.chatRoom.presenter;

import com.app.chatRoom.view.VideoGiftView;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.protocol.AnchorDetailP;
import com.app.model.protocol.EmojiP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.VideoResultP;
import com.app.model.protocol.VideoUserInfoP;
import com.app.model.protocol.bean.VideoUserInfoB;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

public class VoicePresenter extends BasePresenter2 {
    public void setSenderInfo(VideoUserInfoB sender) {
        this.senderInfo = sender;
    }

    public void setReceiverInfo(VideoUserInfoB receiver) {
        this.receiverInfo = receiver;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRoomId() {
        return this.roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public UserDetailP getUserDetail() {
        return this.userDetail;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public VoicePresenter(VideoGiftView caller) {
        view = caller;
        manager = ApiController.getInstance();
        // The current user is read once here and used by sendVoiceGift to tell which side of the
        // call it is on.
        userDetail = manager.getUserDetail();
    }

    private void ensureUserInfoCallback() {
        if (userInfoCallback == null)
            userInfoCallback = new VoiceUserInfoCallback(this);
    }

    public void loadUserInfo(int userId) {
        ensureUserInfoCallback();
        manager.fetchVideoUserInfo(userId, userInfoCallback);
    }

    public void loadRemainTime(int range) {
        // Uses the roomId field, so setRoomId must run before this and the other room requests.
        manager.fetchVideoResultByRange(roomId, range, new RemainTimeCallback(this));
    }

    public void loadEmojis() {
        ensureEmojiCallback();
        manager.fetchEmojis("group_chat", emojiCallback);
    }

    private void ensureEmojiCallback() {
        if (emojiCallback == null) {
            emojiCallback = new EmojiCallback(this);
        }
    }

    public void loadVideoInfo() {
        manager.fetchVideoResult(roomId, new VoiceVideoCallback(this));
    }

    public void sendVoice(int userId) {
        manager.fetchGeneralByRangeJ(roomId, userId, new VoiceSendCallback(this));
    }

    public void startVoiceCall() {
        manager.sendGiftInfo(1, 0, "", "talent_voice", null, new VoiceGiftInfoCallback(this));
    }

    public void endVoice() {
        manager.fetchHotGeneral(roomId, new VoiceHangupCallback(this));
    }

    public void sendVoiceGift(int count, int giftId) {
        // Without both parties known there is no one to send to, so the call returns silently.
        if (senderInfo == null || receiverInfo == null) {
            return;
        }
        // Sends to the other party: if the current user id 7 equals the sender id 7, the receiver
        // (say 9) gets the gift; otherwise the sender does.
        int receiverId = userDetail.getId() == senderInfo.id ? receiverInfo.id : senderInfo.id;
        // The room id goes out as a string, for example 12 becomes "12".
        manager.sendGiftBackByText(count, giftId, receiverId, "" + roomId, "talent_voice", new VoiceGiftBackCallback(this));
    }

    public void callVoice(int roomId) {
        // Uses its roomId parameter, not the field set by setRoomId.
        manager.fetchGeneralByNameAndCode("voice_call", roomId, new VoiceMessageCallback(this));
    }

    private DataCallback<VideoUserInfoP> userInfoCallback;
    private DataCallback<AnchorDetailP> anchorCallback;
    VideoUserInfoB senderInfo;
    VideoUserInfoB receiverInfo;
    private UserDetailP userDetail;
    private ApiController manager;
    private int roomId;
    private DataCallback<EmojiP> emojiCallback;
    private DataCallback<VideoResultP> videoCallback;
    VideoGiftView view;
    private String message = "";
}
