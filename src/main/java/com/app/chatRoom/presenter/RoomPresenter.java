/*
 * Drives a voice chat room screen: it keeps room, user and manager state, sends requests through
 * the chat ApiService, and passes each response to a small callback object that reports to the
 * RoomView. It also receives real-time channel events from EventDispatcher and forwards messages,
 * joins, leaves and volume levels to the view. Background audio runs as a paging loop:
 * loadRoomInfo starts it for theme type 1, each fetched page fills audioChapters and plays, and
 * onCompletion advances or wraps the page kept in FRuntimeData and fetches again. Many callback
 * fields are created lazily and reused, while others are rebuilt on each call to carry that call's
 * arguments.
 */
package com.app.chatRoom.presenter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.ControllerLocator;
import com.app.controller.DataCallback;
import com.app.chatRoom.view.RoomView;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.agora.SimpleLiveMsgAgora;
import com.app.model.protocol.AgoraConfigP;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.EmojiP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GiftBackP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.KickUserInfoP;
import com.app.model.protocol.LiveRoomInfoP;
import com.app.model.protocol.LiveSeatP;
import com.app.model.protocol.ParticleResultP;
import com.app.model.protocol.RoomPlayReportP;
import com.app.model.protocol.ThemeP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.AudioB;
import com.app.model.protocol.bean.ChatMessageP;
import com.app.model.protocol.bean.ContinueGiftB;
import com.app.model.protocol.bean.EmojiB;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.model.protocol.bean.MenuActionItemB;
import com.app.model.protocol.bean.RManagerB;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.model.protocol.bean.SimpleSeatAgoraInfoB;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;
import com.app.service.AudioPlayManager;
import com.app.util.Logger;
import com.app.widget.DialogManager;
import com.google.gson.Gson;
import com.io.agoralib.EventDispatcher;
import com.io.agoralib.RoomEventListener;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Receives playback events as an AudioPlayManager listener and channel events as a
 * RoomEventListener. The constructor registers it with EventDispatcher, and it stays attached
 * there until unregisterAgoraListener is called.
 */
public class RoomPresenter extends BasePresenter2 implements AudioPlayManager.AudioLinstener, RoomEventListener {

    private UserDetailP currentUser;
    private String channelTitle;
    private String channelName;
    private String channelId;
    private int roomType;
    private int roomStatus;
    private int roomId;
    private String roomPassword;


    private boolean isManager;

    private boolean isAudioPlaying;
    private int audioId;
    private int audioPage;
    /**
     * Written by AudioPageCallback from the last fetched page. onCompletion compares the current
     * page against it to decide whether to advance or wrap back to page 1.
     */
    int totalAudioPage;
    /**
     * Set through setCurrentRoomType. refreshManagerState only sends its request while this is
     * above zero.
     */
    int micLevel;
    /**
     * Holds the chapters of the current audio page. It is replaced wholesale on each fetched page
     * and cleared in onCompletion before the next fetch.
     */
    List<AudioB> audioChapters = new ArrayList<>();
    private boolean isWaitingGift;
    private ContinueGiftB continueGift;

    /**
     * Not assigned in this class. getLastGiftInfo returns it, and it stays null until something in
     * the package sets it.
     */
    GiftInfoP lastGiftInfo;
    private DataCallback<ParticleResultP> particleCallback;


    private DataCallback<LiveRoomInfoP> roomInfoCallback;
    private DataCallback<GeneralResultP> generalCallback;
    private DataCallback<AgoraConfigP> agoraConfigCallback;
    private DataCallback<GeneralResultP> textCallback;
    private DataCallback<GeneralResultP> imageCallback;
    private DataCallback<GeneralResultP> seatAckCallback;
    private DataCallback<GeneralResultP> lockAckCallback;
    private DataCallback<GeneralResultP> seatCallbackThree;
    private DataCallback<GeneralResultP> muteCallback;
    private DataCallback<GeneralResultP> speakerCallback;
    private DataCallback<GeneralResultP> roomMembersCallback;
    private DataCallback<GeneralResultP> seatOrderCallback;
    private DataCallback<GeneralResultP> seatInfoCallback;
    private DataCallback<GeneralResultP> roomBannerCallback;

    private DataCallback<LiveSeatP> seatModeCallback;
    private DataCallback<LiveSeatP> seatLevelCallback;
    private DataCallback<LiveSeatP> seatThemeCallback;
    private DataCallback<LiveSeatP> seatTypeCallback;
    private DataCallback<LiveSeatP> seatLockCallback;
    private DataCallback<LiveSeatP> seatStatusCallback;
    private DataCallback<LiveSeatP> seatSwitchCallback;
    private DataCallback<LiveSeatP> seatBanCallback;
    private DataCallback<KickUserInfoP> kickUserCallback;

    private DataCallback<EmojiP> emojiCallback;


    private DataCallback<ShareDetailsP> shareCallback;

    private DataCallback<ThemeP> themeCallback;


    private DataCallback<GiftInfoP> giftInfoCallbackHolder = null;
    private DataCallback<GiftBackP> giftBackCallback = null;

    /**
     * Created eagerly, unlike the other callback fields, so every loadGiftInfo call reuses this
     * one instance.
     */
    private DataCallback<GiftInfoP> giftCallbackHolder = new BackpackInfoCallback(this);


    /**
     * Expiry in epoch seconds, as read by checkManagerValid. -1 means no expiry is tracked, 0
     * turns manager status on, and a positive time in the past revokes it.
     */
    private long managerExpireTime = -1;
    private List<RManagerB> managerList = new ArrayList<>();
    RoomView chatView;
    private ApiService roomController;

    /**
     * The user detail is taken from the chat manager at construction and can be replaced later
     * through setCurrentUser. Registering here makes this presenter the dispatcher's listener as
     * soon as it is built.
     */
    public RoomPresenter(RoomView baseView) {
        chatView = baseView;
        roomController = ControllerHub2.getChatManager();
        currentUser = ControllerHub2.getChatManager().getUserDetail();
        EventDispatcher.getInstance().setListener(this);
    }

    /**
     * Returns channelTitle, the value set by setChannelName. The channel name loaded from room
     * info is read through getChannelNameValue instead.
     */
    public String getChannelName() {
        return channelTitle;
    }

    public void setChannelName(String channelName) {
        this.channelTitle = channelName;
    }

    public boolean isAudioPlaying() {
        return isAudioPlaying;
    }

    public void setAudioPlaying(boolean audioPlaying) {
        isAudioPlaying = audioPlaying;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * 判断管理员是否过期
     */
    public boolean checkManagerValid() {
            // Compares against the current time in seconds. Example: an expiry of 1000 with now at
            // 2000 resets the expiry to -1, clears isManager and shows a toast; because of the
            // reset, later calls do not toast again. An expiry of 0 grants manager status, and -1
            // or a future time leaves isManager as it was last set.
            if (managerExpireTime > 0 && managerExpireTime < (System.currentTimeMillis() / 1000)) {
                managerExpireTime = -1;
                isManager = false;
                chatView.showToast("您的管理员权限已过期");
            } else if (managerExpireTime == 0) {
                isManager = true;
            }
        return isManager;
    }

    /**
     * Uses the same rule as checkManagerValid but changes no state. Only a positive time earlier
     * than now in seconds returns false; 0, negative and future times return true. The outcome is
     * logged with the current time.
     */
    public boolean checkOtherManagerExpired(long expiredTime){
        boolean isOk = true;
        if (expiredTime > 0 && expiredTime < (System.currentTimeMillis() / 1000)) {
            expiredTime = -1;
            isOk = false;
        }
        Logger.verbose("XX", "判断其它管理员是否过期:" + expiredTime + "," + (System.currentTimeMillis() / 1000) + ",结果:" + isOk);
        return isOk;
    }


    public void setContinueGift(ContinueGiftB continueGift) {
        this.continueGift = continueGift;
    }


    public ContinueGiftB getContinueGift() {
        return continueGift;
    }

    public void setManager(boolean isManager) {
        this.isManager = isManager;
    }

    public List<RManagerB> getManagerList() {
        return managerList;
    }

    public long getManagerExpireTime() {
        return managerExpireTime;
    }

    public void setManagerExpireTime(long managerExpireTime) {
        this.managerExpireTime = managerExpireTime;
    }

    public void setManagerList(List<RManagerB> managerList) {
        this.managerList = managerList;
    }

    public void setChannelIdText(String channelId) {
        this.channelId = channelId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    /**
     * Writes micLevel, which getMicLevel returns and refreshManagerState checks.
     */
    public void setCurrentRoomType(int value) {
        micLevel = value;
    }

    public int getMicLevel() {
        return micLevel;
    }

    public String getRoomPassword() {
        return roomPassword;
    }

    /**
     * Stores the text as roomPassword, which getRoomPassword returns.
     */
    public void setChannelNameText(String text) {
        roomPassword = text;
    }


    public String getGiftNote() {
        return giftNote;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }

    @Override
    public BaseView getView() {
        return chatView;
    }

    public void closeRoomView() {
        chatView.getUserForm();
    }

    public void setCurrentUser(UserDetailP user) {
        this.currentUser = user;
    }

    public UserDetailP getCurrentUser() {
        return currentUser;
    }

    /**
     * Stores the value in channelName, the same field that loadRoomInfo fills from room info and
     * getChannelNameValue returns.
     */
    public void setRoomPassword(String password) {
        channelName = password;
    }

    public String getChannelNameValue() {
        return channelName;
    }

    public void onSeatTick(int position) {
    }

    @Override
    public void onEventPair(String s, String s1) {
        Gson gson = new Gson();
        // The second argument is parsed with fastjson into AgroaMsg. The message is shown only
        // when its action equals the TEXT action type; other actions are ignored, and the first
        // argument is not read.
        AgroaMsg msg = JSON.parseObject(s1, AgroaMsg.class);
        if (!TextUtils.isEmpty(msg.action)) {
            if (msg.action.equals(AgroaMsg.ActionType.TEXT.getVelue())) {
                chatView.showAgoraMessage(msg);
            }
        }
    }

    @Override
    public void onEventTriple(String s, String s1, String s2) {
        // A message with no action is dropped. Only IllegalStateException and JSONException are
        // swallowed; any other exception from parsing or the view reaches the caller.
        try {
            AgroaMsg msg = JSON.parseObject(s2, AgroaMsg.class);
            if (msg != null && msg.action != null) {
                chatView.hideAgoraMessage(msg);
            }
        }catch (IllegalStateException | JSONException e){

        }

    }

    @Override
    public void onUserLeft(int uid) {
        chatView.onSeatRemoved(uid);
    }

    @Override
    public void onUserJoined(int uid) {
        // A user joining the channel is reported to the view as onSeatLocked with that uid.
        chatView.onSeatLocked(uid);
    }

    @Override
    public void onUserList(List<String> list) {
        chatView.showList(list);
    }

    @Override
    public void onVolume(List<IRtcEngineEventHandler.AudioVolumeInfo> speakers) {
        chatView.updateVolume(speakers);
    }

    /**
     * 加载房间信息
     */
    public void loadRoomInfo() {
        // Nothing happens until FRuntimeData holds room info. The room id is set first so the
        // requests that follow use it. Theme type 0 stops background audio, type 1 starts the
        // paging loop from the stored audio id, and any other type leaves playback as it is.
        if (FRuntimeData.getInstance().getLiveRoomInfoP() != null) {
            LiveRoomInfoP liveRoomInfoP = FRuntimeData.getInstance().getLiveRoomInfoP();
            setRoomId(liveRoomInfoP.getId());
            if (liveRoomInfoP.getTheme_type() == 0) {
                stopAudioPlay();
            } else if (liveRoomInfoP.getTheme_type() == 1) {
                audioId = liveRoomInfoP.getAudio_id();
                startAudioPlay();
            }
            channelName = liveRoomInfoP.getChannel_name();
            chatView.showRoomInfo(liveRoomInfoP);
        }
    }

    public void stopAudioPlay() {
        // Unregistering stops onCompletion from firing for this presenter. Resetting the stored
        // page to 1 makes the next start begin from the first page.
        AudioPlayManager.instance().stop();
        AudioPlayManager.instance().unRegLinstener(RoomPresenter.this);
        FRuntimeData.getInstance().setCurrentAudioPage(1);
    }

    /**
     * 播放音频
     */
    private void startAudioPlay() {
        // The listener is registered before the fetch, so completion events reach onCompletion
        // once playback starts. The page to fetch is read from the FRuntimeData singleton, where
        // onCompletion advances it.
        AudioPlayManager.instance().regLinstener(RoomPresenter.this);
        audioPage = FRuntimeData.getInstance().getCurrentAudioPage();
        roomController.fetchAudio(audioId, audioPage, new AudioPageCallback(this));
    }

    /**
     * 处理音频列表
     */
    final void playAudioChapters() {
        // Chapters with an empty file URL are skipped. If audio is already playing and its URL is
        // in the new list, the list is handed over with setUrls without restarting; otherwise play
        // starts the list from the beginning. Example: with urls a, b, c while b is playing, the
        // search finds index 1 and setUrls is called.
        List<String> urls = new ArrayList<>();
        for (AudioB bean : audioChapters) {
            if (TextUtils.isEmpty(bean.getFile_url())==false) {
                urls.add(bean.getFile_url());
            }
        }
        if (AudioPlayManager.instance().isPlaying()) {
            int endIndex = -1;
            String currentPlay = AudioPlayManager.instance().getPlayUrl();
            for (int i = 0; i < urls.size(); i++) {
                if (currentPlay.equals(urls.get(i))) {
                    endIndex = i;
                    break;
                }
            }
            if (endIndex != -1) {
                List<String> playList = urls.subList(endIndex, urls.size());
                AudioPlayManager.instance().setUrls(urls);
            } else {
                AudioPlayManager.instance().play(urls);
            }
        } else {
            AudioPlayManager.instance().play(urls);
        }
    }

    /**
     * The text goes in the third request slot and the fourth is left empty; sendImageMessage fills
     * the opposite slot.
     */
    public void sendTextMessage(String action, String text) {
        // 网络操作
        roomController.submitGeneralByTriple(roomId, action, text, "", new ModifyRoomCallback(this, action));
    }

    /**
     * Needs at least two entries: the first is sent as the action and the second in the slot that
     * sendTextMessage leaves empty. A shorter list throws IndexOutOfBoundsException.
     */
    public void sendImageMessage(List<String> data) {
        roomController.submitGeneralByTriple(roomId, data.get(0), "", data.get(1), new SendRoomMessageCallback(this, data));
    }


    /**
     * Unlike the other init methods, this replaces the callback on every call.
     */
    void initGeneralCallback() {
        generalCallback = new ResultFailCallback(this);
    }

    public void submitRoomName(String account) {
        initTextCallback();
        roomController.submitGeneralByName(roomId, account, textCallback);
    }

    /**
     * The first ExitRoomCallback created is kept and reused by every later submitRoomName.
     */
    void initTextCallback() {
        if (textCallback == null) {
            textCallback = new ExitRoomCallback(this);
        }

    }

    /**
     * Each load method below follows the same order: create its callback if it is missing, then
     * send the request with it, so the field is never null when it is passed.
     */
    public void loadGeneralByKeyK() {
        initGeneralByKeyKCallback();
        roomController.fetchGeneralByKeyK(roomId, seatAckCallback);
    }

    void initGeneralByKeyKCallback() {
        if (seatAckCallback == null) {
            seatAckCallback = new QuietResultCallback(this);
        }
    }

    public void loadGeneralByKeyL() {
        initGeneralByKeyLCallback();
        roomController.fetchGeneralByKeyL(roomId, lockAckCallback);
    }

    void initGeneralByKeyLCallback() {
        if (lockAckCallback == null) {
            lockAckCallback = new BareResultCallback(this);
        }
    }

    public void loadGeneralByKeyM() {
        initGeneralByKeyMCallback();
        roomController.fetchGeneralByKeyM(roomId, seatCallbackThree);
    }

    void initGeneralByKeyMCallback() {
        if (seatCallbackThree == null) {
            seatCallbackThree = new PresenterResultCallback(this);
        }
    }

    public void setAudioMute(boolean isMuteAudio) {
        initMuteCallback();
        roomController.fetchGeneralByFlag(isMuteAudio, muteCallback);
    }

    void initMuteCallback() {
        if (muteCallback == null) {
            muteCallback = new PresenterResultCallbackB(this);
        }
    }


    public void setSpeakerMute(boolean isMute) {
        initSpeakerCallback();
        roomController.fetchGeneralByFlagB(isMute, speakerCallback);
    }
    void initSpeakerCallback() {
        if (speakerCallback == null) {
            speakerCallback = new SpeakerMuteCallback(this);
        }
    }

    public void setSeatMode(int code) {
        initSeatModeCallback();
        roomController.fetchLiveSeatByCode(code, seatModeCallback);
    }
    void initSeatModeCallback(){
        if (seatModeCallback == null) {
            seatModeCallback = new SeatModeCallback(this);
        }
    }

    public void setSeatLevel(int level) {
        // Level responses go through LiveSeatRefreshCallback, which hands them to
        // handleSeatUpdate.
        initSeatLevelCallback();
        roomController.fetchLiveSeatByCodeO(level, seatLevelCallback);
    }
    void initSeatLevelCallback(){
        if (seatLevelCallback == null) {
            seatLevelCallback = new LiveSeatRefreshCallback(this);
        }
    }

    public void setSeatTheme(int theme) {
        initSeatThemeCallback();
        roomController.fetchLiveSeatByCodeP(theme, seatThemeCallback);
    }
    void initSeatThemeCallback(){
        if (seatThemeCallback == null) {
            seatThemeCallback = new SeatUpdateCallback(this);
        }
    }


    public void setSeatType(int type) {
        initSeatTypeCallback();
        roomController.fetchLiveSeatByCodeQ(type, seatTypeCallback);
    }
    void initSeatTypeCallback(){
        if (seatTypeCallback == null) {
            seatTypeCallback = new SeatTypeCallback(this);
        }
    }

    /**
     * A new SeatFetchCallback wraps the caller's callback and the seat bean on every call, and the
     * request passes 0 as its second argument. synchronized covers only the sending of the request
     * on this presenter.
     */
    public synchronized void setSeatInfo(int id, LiveSeatB liveSeatB, int type, DataCallback<LiveSeatB> callback) {
        roomController.fetchLiveSeats(id, 0, type, new SeatFetchCallback(this, callback, liveSeatB));
    }

    public synchronized void setSeatMicState(int id, int status, boolean isRelease) {
        // seatLockCallback is rebuilt with status and isRelease on each call. A later call
        // replaces the field, while a request already sent keeps its own callback instance.
        initSeatHostCallback(status, isRelease);
        roomController.fetchLiveSeats(id, status, 0, seatLockCallback);
    }

    public synchronized void setSeatLock(int id, boolean isLock) {
        // Shares seatLockCallback with setSeatMicState. Here the seat id goes in the request's
        // second slot and roomId in its third.
        initSeatHostCallback(id, isLock);
        roomController.fetchLiveSeats(0, id, roomId, seatLockCallback);
    }
    void initSeatHostCallback(int id, boolean isLock) {
        seatLockCallback = new SeatHostCallback(this, id, isLock);
    }

    public synchronized void setSeatStatus(int lock, int status) {
        // seatStatusCallback is rebuilt with the status on each call, in the same way as
        // setSeatMicState.
        initSeatAgoraCallback(status);
        roomController.fetchLiveSeatByRange(lock, status, seatStatusCallback);
    }

    public synchronized void setSeatFlag(int lock, DataCallback<Boolean> result) {
        // Sends 0 as the status and reports through a new SeatSuccessCallback that wraps the
        // caller's Boolean callback.
        roomController.fetchLiveSeatByRange(lock, 0, new SeatSuccessCallback(this, result));
    }

    void initSeatAgoraCallback(int status){
        seatStatusCallback = new SeatHostFlagCallback(this, status);
    }
    public void loadGeneralByKeyJ() {
        initGeneralByKeyJCallback();
        roomController.fetchGeneralByKeyJ(roomId, roomMembersCallback);
    }

    void initGeneralByKeyJCallback() {
        if (roomMembersCallback == null) {
            roomMembersCallback = new LogResultCallback(this);
        }
    }
    void handleSeatUpdate(LiveSeatP liveSeatP) {
        // Runs only when checkCallbackData accepts the response. On success, the seat fields are
        // copied into a SimpleSeatAgoraInfoB for the view; nickname, medals and the dynamic
        // ornament are copied only when present, so otherwise they keep the bean's defaults. On
        // error, the reason is shown only if one is given, so an error without a reason produces
        // no message.
        if (checkCallbackData(liveSeatP, false))
            if (liveSeatP.isErrorNone()) {
                SimpleSeatAgoraInfoB simpleSeatAgoraInfoB = new SimpleSeatAgoraInfoB();
                simpleSeatAgoraInfoB.setId(liveSeatP.id);
                simpleSeatAgoraInfoB.setMicrophone(liveSeatP.microphone);
                if (liveSeatP.nickname != null) {
                    simpleSeatAgoraInfoB.setNickname(liveSeatP.nickname);
                }
                simpleSeatAgoraInfoB.setRank(liveSeatP.rank);
                simpleSeatAgoraInfoB.setUser_id(liveSeatP.user_id);
                simpleSeatAgoraInfoB.setRoom_id(liveSeatP.room_id);
                simpleSeatAgoraInfoB.setStatus(liveSeatP.status);
                if (liveSeatP.medal_image_urls != null && liveSeatP.medal_image_urls.size() > 0) {
                    simpleSeatAgoraInfoB.setMedal_image_urls(liveSeatP.medal_image_urls);
                }
                if (!TextUtils.isEmpty(liveSeatP.ornament_dynamic_image_url)) {
                    simpleSeatAgoraInfoB.setOrnament_dynamic_image_url(liveSeatP.ornament_dynamic_image_url);
                }
                simpleSeatAgoraInfoB.setByHost(liveSeatP.isByHost);
                simpleSeatAgoraInfoB.setLastUpdateSeatTime(liveSeatP.getService_time());
                simpleSeatAgoraInfoB.setCan_play_music(liveSeatP.can_play_music);
                simpleSeatAgoraInfoB.setAvatar_100x100_url(liveSeatP.avatar_100x100_url);
                simpleSeatAgoraInfoB.setAvatar_small_url(liveSeatP.avatar_small_url);
                simpleSeatAgoraInfoB.setLastUpdateSeatTime(liveSeatP.getService_time());
                chatView.showSeatAgoraInfo(simpleSeatAgoraInfoB);
            } else {
                if (!TextUtils.isEmpty(liveSeatP.getError_reason())){
                    chatView.requestDataFail(liveSeatP.getError_reason());
                }
            }
    }




    public synchronized void updateSeat(int position, LiveSeatB seatBean) {
        chatView.updateSeat(position, seatBean);
    }

    public void setSeatMicrophone(int pos ) {
        // A KickUserCallback bound to this seat position is built for each call before the kick
        // info for the seat is fetched.
        initSeatCallback(pos);
        roomController.fetchKickUserInfo( roomId,  pos, kickUserCallback);
    }

    private void initSeatCallback(int pos) {
        kickUserCallback = new KickUserCallback(this, pos);
    }



    public void loadSeatList(int seat) {
        if (seatInfoCallback == null) {
            seatInfoCallback = new SimpleResultCallback(this);
        }
        roomController.fetchGeneralByRange(roomId, seat, seatInfoCallback);
    }

    public void loadSeatOrder(int seat) {
        if (seatOrderCallback == null) {
            seatOrderCallback = new SilentResultCallback(this);
        }
        roomController.fetchGeneralByRangeD(roomId, seat, seatOrderCallback);
    }

    /**
     * Both seat loads below create a new callback per call instead of caching one in a field.
     */
    public void loadSeatAgora(int seat) {
        roomController.fetchGeneralByKeyR(seat, new StatusResultCallback(this));
    }
    public void loadSeatVoice(int seat) {
        roomController.fetchLiveSeatByCodeS(seat, new LiveSeatCallback(this));
    }

    @Override
    public void onEventWithCode(String evt, int error) {
        chatView.showPrompt(evt, error);
    }

    public void loadEmojis() {
        initEmojiCallback();
        roomController.fetchEmojisAll(emojiCallback);
    }
    private void initEmojiCallback() {
        if (emojiCallback == null) {
            emojiCallback = new EmojiListCallback(this);
        }
    }

    public void onEmojiClick(int emojiIndex, EmojiB emojiB) {
    }

    public void updateSeatGif(int position, LiveSeatB seatB, GifImageView gifImageView) {
        chatView.updateSeatGif(position, seatB, gifImageView);
    }

    public void showSeatImage(int position, LiveSeatB seatB, ImageView avatarView, ImageView[] badgeViews, int[] ids) {
        chatView.updateSeatAvatars(position, seatB, avatarView, badgeViews, ids);
    }

    public void showSeatImageSimple(int position, LiveSeatB seatB, ImageView avatarView, ImageView[] badgeViews) {
       // Delegates with a null id array.
       showSeatImage(position, seatB, avatarView, badgeViews, null);
    }

    /**
     * The check compares objects by reference. The toast shows only when the current activity is
     * this same view, so it is dropped while another screen is in front.
     */
    public void showRoomToast(String s) {
        //判断是在音视频页面
        if (RuntimeData.getInstance().getCurrentActivity() == chatView) {
            chatView.showToast(s);
        }
    }


    @Override
    public void onError(int error) {

    }

    @Override
    public void onStartPlay(String url) {

    }

    /**
     * Acts only when the player's URL list is empty. Example: page 2 of 3 moves to 3, and page 3
     * of 3 wraps to 1; if totalAudioPage was never set (0), the page stays at 1. The chapters are
     * then cleared, and startAudioPlay fetches the new page, whose callback plays it.
     */
    @Override
    public void onCompletion() {
        //播放完毕
        if (AudioPlayManager.instance().getUrls().size() == 0) {
            //如果当前页小于总页数就下一页，否则从第一页循环
            if (FRuntimeData.getInstance().getCurrentAudioPage() < totalAudioPage) {
                int nextPage = FRuntimeData.getInstance().getCurrentAudioPage() + 1;
                FRuntimeData.getInstance().setCurrentAudioPage(nextPage);
            } else {
                audioPage = 1;
                FRuntimeData.getInstance().setCurrentAudioPage(1);
            }
            audioChapters.clear();
            startAudioPlay();
        }
    }

    /**
     * When invalid is true, no seat request is sent: index is stored as micLevel and
     * refreshManagerState runs. Otherwise a request for that index goes out with an
     * ApplyCommomsCallback.
     */
    public void sendSeatRequestSimple(int index, boolean invalid) {
        if (invalid) {
            setCurrentRoomType(index);
            refreshManagerState();
        } else {
            roomController.fetchCommomsByRange(getRoomId(), index, new ApplyCommomsCallback(this, index));
        }
    }

    /**
     * Same branching as sendSeatRequestSimple, but the response is chained to the caller's
     * callback.
     */
    public void sendSeatRequest(int index, boolean flag, DataCallback<CommomsResultP> callback) {
        if (flag) {
            setCurrentRoomType(index);
            refreshManagerState();
        } else {
            roomController.fetchCommomsByRange(getRoomId(), index, new ChainedCommomsCallback(this, callback, index));
        }
    }

    /**
     * Skipped when micLevel is 0 or negative. For example, sendSeatRequest with flag true and
     * index 0 stores 0 and sends nothing.
     */
    public void refreshManagerState() {
        if (getMicLevel() > 0) {
            roomController.fetchCommomsByCodeW(getRoomId(), new ThemeIdCallback(this));
        }
    }

    public void sendRoomMessage() {
        // Requests share details for this room with the type room and an empty second argument.
        // shareCallback is rebuilt on each call.
        initSendMsgCallback();
        roomController.fetchShareDetails(getRoomId(), "", "room", 0, shareCallback);
    }

    private void initSendMsgCallback() {
        shareCallback = new ShareDetailsCallback(this);
    }

    public void sendGiftCount(int giftId, int num, int sound) {
        roomController.submitFormMap(giftId, num, sound, null, new PlainResultCallback(this));
    }

    public void setModeFlag(boolean flag, int index) {
        roomController.fetchLiveSeatByFlag(flag, index, new HostMusicCallback(this));
    }

    public void setGiftMode(boolean flag) {
        roomController.fetchGeneralByFlagAndCode(flag, getRoomId(), new RefreshCallback(this));
    }


    /**
     * Only detaches from audio playback. Playback itself is not stopped here, and the channel
     * listener stays registered until unregisterAgoraListener runs.
     */
    @Override
    public void onDestroy() {
        AudioPlayManager.instance().unRegLinstener(RoomPresenter.this);
    }

    public void unregisterAgoraListener() {
        EventDispatcher.getInstance().removeListener(this);
    }



    /**
     * Set by sendGift and sendGiftBatch from the gift_type config: true only when that value is
     * exactly backpack.
     */
    boolean isBackpackGift = false;

    public boolean isWaitingGift() {
        return isWaitingGift;
    }

    /**
     * Writes isWaitingGift, which isWaitingGift() reads back.
     */
    public void setManagerValid(boolean managerValid) {
        isWaitingGift = managerValid;
    }


    private void initGiftCallback() {
        if (giftBackCallback == null) {
            giftBackCallback = new GiftBackCallback(this);
        }
    }



    /**
     * Note of the most recent gift send. openAccountPage uses it as the dialog message, and
     * getGiftNote returns it.
     */
    private String giftNote = "";

    final void openAccountPage() {
        // The dialog opens on whatever activity is current and links to the account page path.
        DialogManager.getInstance().showNoPowerDialog(RuntimeData.getInstance().getCurrentActivity(), giftNote, "/m/users/account");
    }

    private void initGiftListCallback() {
        if (giftInfoCallbackHolder == null) {
            giftInfoCallbackHolder = new GiftInfoCallback(this);
        }
    }

    public void sendGift(int giftId, int count, final int targetUserId, final String note) {
        // Order matters: a zero or negative count is reported before a missing target. Either
        // check stops the call before giftNote or isBackpackGift change. Example: count 0 with
        // target 5 shows only the count message.
        if (count <= 0) {
            chatView.requestDataFail("您还未选择礼物数量");
            return;
        } else if (targetUserId <= 0) {
            chatView.requestDataFail("请选择赠送用户");
            return;
        }
        giftNote = note;
        //刷新背包状态
        String vipState = (String) ControllerLocator.getController().getConfigObject("gift_type", false);
        if (!TextUtils.isEmpty(vipState)&&vipState.equals("backpack")) {
            isBackpackGift = true;
        } else {
            isBackpackGift = false;
        }
        initGiftCallback();
        roomController.sendGiftBackByName(giftId, count, targetUserId, "room", giftBackCallback);
    }

    public void loadGiftList() {
        initGiftListCallback();
        roomController.sendGiftInfo(1, 0, "", "room", null, giftInfoCallbackHolder);
    }

    public void loadGiftInfo() {
        roomController.fetchGiftInfo(null, giftCallbackHolder);
    }

    public GiftInfoP getLastGiftInfo() {
        return lastGiftInfo;
    }

    /**
     * 赠送全麦位礼物
     */
    public void sendGiftBatch(int giftId, int count, String note, List<String> targetList) {
        // Joins the targets with commas, so 3, 7, 9 becomes 3,7,9, and an empty list gives an
        // empty string. Unlike sendGift, only the count is checked, and the join runs before that
        // check.
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < targetList.size(); i++) {
            if (i == 0) {
                buf.append(targetList.get(i));
            } else {
                buf.append("," + targetList.get(i));
            }
        }


        if (count <= 0) {
            chatView.requestDataFail("您还未选择礼物数量");
            return;
        }
        giftNote = note;
        //刷新背包状态
        String vipState = (String) ControllerLocator.getController().getConfigObject("gift_type", false);
        if (!TextUtils.isEmpty(vipState)&&vipState.equals("backpack")) {
            isBackpackGift = true;
        } else {
            isBackpackGift = false;
        }
        // The joined string goes in the request, and the original target list is passed to the
        // callback.
        roomController.sendGiftBackToUser(giftId, count, buf.toString(), new AllSeatGiftCallback(this, targetList));
    }

    public List<int[]> getGiftPositions() {
        return chatView.getSeatPositions();
    }

    public void setSeatAgora(int lock, int status){
        // The arguments are reordered: status first, then lock, then roomId. The callback keeps
        // lock.
        roomController.fetchLiveSeatByTriple(status, lock, roomId, new SeatRefreshCallback(this, lock));
    }

    public void sendChatMessage(SimpleLiveMsgAgora agora, String content) {
        // Only the room id and content are set on the message. The SimpleLiveMsgAgora is passed to
        // the callback, not sent.
        ChatMessageP chatMessageP = new ChatMessageP();
        chatMessageP.setRoom_id(roomId);
        chatMessageP.setContent(content);
        roomController.fetchSimpleResult(chatMessageP, new SimpleLiveMsgCallback(this, agora));
    }

    public void openWealthRank() {
        // roomId is appended as a query parameter, so room 42 ends the path with room_id=42.
        getAppController().getEventHandler().openWebView("/m/rooms/wealth_rank_list?room_id=" + roomId, false);
    }

    public void sendSeatMenuAction(MenuActionItemB itemB) {
        chatView.showMenuAction(itemB);
    }

    public void handleMenuAction(MenuActionItemB item) {
        // Checks run in this order. With no item or no type, only a non-empty URL is opened. A pk
        // type, or a URL starting with the pk app route, goes to onRoomStart. Otherwise red_packet
        // opens a non-null URL and always ends the room; game needs a non-empty URL to do both;
        // assemble dismisses dialogs; and any other type opens a non-empty URL. Example: type game
        // with an empty URL falls through every branch and does nothing.
        if (item == null || TextUtils.isEmpty(item.type)) {
            if (item != null && !TextUtils.isEmpty(item.getUrl())) {
                getAppController().getEventHandler().openWeex(item.getUrl());
            }
        } else if (!item.type.equals("pk") && (TextUtils.isEmpty(item.getUrl()) || !item.getUrl().startsWith("app://users/pk"))) {
            if (item.type.equals("red_packet")) {
                if (item.getUrl() != null) {
                    getAppController().getEventHandler().openWeex(item.getUrl());
                }
                chatView.onRoomEnd();
            } else if (!TextUtils.isEmpty(item.getUrl())
                    && item.type.equals("game")) {
                getAppController().getEventHandler().openWeex(item.getUrl());
                chatView.onRoomEnd();

            } else if (item.type.equals("assemble")) {
                chatView.dismissDialogs();
            } else if (!TextUtils.isEmpty(item.getUrl())) {
                getAppController().getEventHandler().openWeex(item.getUrl());
            }
        } else {
            chatView.onRoomStart();
        }
    }

    public void loadRoomBanner() {
        // roomBannerCallback is rebuilt on every call.
        initRankCallback();
        roomController.fetchGeneralByType(roomId, roomBannerCallback);
    }
    private void initRankCallback() {
        roomBannerCallback = new ErrorReasonCallback(this);
    }

    public void loadRoomRank(int theme) {
        // Both this method and loadRoomMembers send the room name; the rank request passes theme,
        // and the members request passes the room type.
        roomController.fetchGeneralByNameAndCode("room", theme, new FailIfSuccessCallback(this));
    }

    public void loadRoomMembers() {
        roomController.fetchGeneralByNameAndCode("room", getRoomType(), new ShowReasonCallback(this));
    }

    public void loadMicState() {
        roomController.fetchRoomActivities(getRoomId(), new RoomActivitiesCallback(this));
    }

    @Override
    public void onChannelJoined(String channelId) {
        chatView.onChannelJoined(channelId);
    }

    @Override
    public void onChannelJoinFailed(String channelId, int joinFailed) {
        // The join failure code is shown by the view as a timed message together with the channel
        // id.
        chatView.showTimedMessage(channelId, joinFailed);
    }

    public void fetchUserDetail(DataCallback<UserDetailP> callback) {
        roomController.fetchUserDetailAll(callback);
    }

    public void setThemeType(int theme) {
        initThemeCallback();
        roomController.fetchThemeByCodeV(theme, themeCallback);
    }
    private void initThemeCallback() {
        // themeCallback is replaced on every setThemeType call.
        themeCallback = new ThemeListCallback(this);
    }

    public void loadSeatInfo(int seat) {
        roomController.fetchGeneralByRangeI(roomId, seat, new SeatJoinCallback(this, seat));
    }

    public void sendRequestGeneral(int seatNumber, int free, DataCallback<GeneralResultP> imageCallback) {
        // Uses the same endpoint as loadSeatInfo, but the caller supplies both arguments and the
        // callback, and roomId is not used.
        roomController.fetchGeneralByRangeI(seatNumber, free, imageCallback);
    }

    public void kickSeat(int seatNumber) {
        roomController.fetchTopicDetails(seatNumber, new TopicDetailsCallback(this));
    }

    public void lockSeat(int seatNumber) {
        roomController.fetchPkActionInfo(seatNumber, new PkActionCallback(this));
    }

    public void onRequestFail(String reason) {
        chatView.requestDataFail(reason);
    }

    @Override
    public void onLogout() {
        chatView.refreshRoom();
    }

    private DataCallback<RoomPlayReportP> emojiSendCallback;

    public void sendEmoji(EmojiB emojiBean) {
        // The callback is rebuilt on each call and carries the emoji bean. The request sends only
        // the room id and the emoji code.
        emojiSendCallback = new EmojiReportCallback(this, emojiBean);
        roomController.fetchRoomPlayReport(roomId, emojiBean.getCode(), emojiSendCallback);
    }

    public void sendMenuAction(int speed_state, MenuActionItemB itemB) {
        // The callback carries both speed_state and the menu item along with the request.
        roomController.fetchGeneralByRangeP(roomId, speed_state, new MenuActionCallback(this, speed_state, itemB));
    }

    public void leaveChannel() {
        // Sends the room id as a string with no callback, so the result is not observed here.
        roomController.fetchGeneralByNameX( roomId + "", null);
    }

}
