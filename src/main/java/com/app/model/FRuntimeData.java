/*
 * Keeps app-wide runtime state in one lazily created instance that extends RuntimeData: the
 * current room, channel and seat, mic and speaker flags, server-supplied configuration objects,
 * search history, downloads and per-chat anchor details. It also builds the HTTP header array and
 * the common request fields from the inherited context and AppConfig, plus device build data.
 * setSid keeps the x-sid header in step with the session id. Most accessors read or write a field
 * directly. Lists and sparse arrays are handed out as the live objects, so any edit a caller makes
 * changes the shared state.
 */
package com.app.model;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.app.form.UserForm;
import com.app.model.net.Header;
import com.app.model.net.NameValuePair;
import com.app.model.protocol.AnchorDetailP;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.LiveRoomInfoP;
import com.app.model.protocol.RoomsTypeP;
import com.app.model.protocol.ThemeP;
import com.app.model.protocol.UnReadMsgP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.BannerP;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.model.protocol.bean.Music;
import com.app.model.protocol.bean.NewUserPrizeB;
import com.app.model.protocol.bean.PosterB;
import com.app.model.protocol.bean.RoomsTypeB;
import com.app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FRuntimeData extends RuntimeData {
    /**
     * Starts null. getInstance assigns it on the first call and returns the same object on every
     * later call.
     */
    private static FRuntimeData instance = null;
    private BannerP bannerP;
    private ThemeP themeP;
    private List<AgroaMsg> agroaMsgList = new ArrayList<>();

    private String currentChannelName;// 频道

    /**
     * Stays 0 until setCurrentRoomId is called.
     */
    private int currentRoomId = 0;

    private boolean MicState = true;//自己是否开启语音

    private boolean SpeakerState = true;//自己是否开启扬声器

    private Map<String, UnReadMsgP> unReadMsgP = new HashMap<>();

    private List<Music> downLoadList = new ArrayList<>();

    /**
     * Maps an int id to a flag. getMapSpeaker returns this same object, so callers fill and read
     * it directly.
     */
    private SparseArray<Boolean> mapSpeaker = new SparseArray<>();

    private SparseArray<Boolean> mapMic = new SparseArray<>();//是否有发声的集合

    /**
     * Maps a chat id to anchor details. addCallerGiftInfo writes to it and getCallerGiftInfo reads
     * from it.
     */
    private SparseArray<AnchorDetailP> giftInfoPSparseArray = new SparseArray<>();
    private LiveSeatB currentSeat;
    private int currentSeatId;
    /**
     * Starts at page 1, not 0.
     */
    private int currentAudioPage = 1;
    private RoomsTypeP roomsTypeP;

    private LiveRoomInfoP liveRoomInfoP;

    private Boolean floatServcieDestory = true;
    private UserForm floatUserForm = null;
    private boolean isClickMessage = true;
    private CommomsResultP commomsResultP = new CommomsResultP();
    /**
     * Holds search keywords in the order they were first added. addSearchRecord keeps each keyword
     * only once.
     */
    private List<String> list_history = new ArrayList<>();
    private List<CommomsResultP.MenuConfig> config_list = new ArrayList<>();
    private int default_tab_index;
    private List<RoomsTypeB> product_menus = new ArrayList<>();
    private boolean has_new_car = false;
    private boolean has_new_ornament = false;
    private boolean isApplySystemBar;
    private PosterB posterB;
    private String qr_code_image_url;
    private NewUserPrizeB new_user_prize = null;
    private String agreement_title;
    private String agreement_content;
    private boolean JsControl = false;

    private boolean isJoinVChat = false;
    private UserDetailP selfData = null;


    public NewUserPrizeB getNew_user_prize() {
        return new_user_prize;
    }

    public void setNew_user_prize(NewUserPrizeB new_user_prize) {
        this.new_user_prize = new_user_prize;
    }

    public boolean isHas_new_car() {
        return has_new_car;
    }

    public void setHas_new_car(boolean has_new_car) {
        this.has_new_car = has_new_car;
    }

    public boolean isHas_new_ornament() {
        return has_new_ornament;
    }

    public void setHas_new_ornament(boolean has_new_ornament) {
        this.has_new_ornament = has_new_ornament;
    }

    @Override
    public boolean isApplySystemBar() {
        return isApplySystemBar;
    }

    @Override
    public void setApplySystemBar(boolean applySystemBar) {
        isApplySystemBar = applySystemBar;
    }

    public String getQr_code_image_url() {
        return qr_code_image_url;
    }

    public void setQr_code_image_url(String qr_code_image_url) {
        this.qr_code_image_url = qr_code_image_url;
    }

    public void setClickMessage(boolean isClickMessage) {
        this.isClickMessage = isClickMessage;
    }

    public boolean isClickMessage() {
        return isClickMessage;
    }

    public boolean isJoinVChat() {
        return isJoinVChat;
    }

    public void setJoinVChat(boolean joinVChat) {
        isJoinVChat = joinVChat;
    }

    /**
     * Replaces the list reference as it is, including with null. getProduct_menus then returns
     * that same reference.
     */
    public void setProduct_menus(List<RoomsTypeB> product_menus) {
        this.product_menus = product_menus;
    }

    public List<RoomsTypeB> getProduct_menus() {
        return product_menus;
    }

    public RoomsTypeP getRoomsTypeP() {
        return roomsTypeP;
    }

    public void setRoomsTypeP(RoomsTypeP roomsTypeP) {
        this.roomsTypeP = roomsTypeP;
    }

    public void setLiveRoomInfoP(LiveRoomInfoP liveRoomInfoP) {
        this.liveRoomInfoP = liveRoomInfoP;
    }

    public LiveRoomInfoP getLiveRoomInfoP() {
        return liveRoomInfoP;
    }

    public void setBannerP(BannerP bannerP) {
        this.bannerP = bannerP;
    }

    public ThemeP getThemeP() {
        return themeP;
    }

    public void setThemeP(ThemeP themeP) {
        this.themeP = themeP;
    }

    public BannerP getBannerP() {
        return bannerP;
    }

    public String getCurrentChannelName() {
        return currentChannelName;
    }

    public void setCurrentChannelName(String currentChannelName) {
        this.currentChannelName = currentChannelName;
    }

    public void setCurrentAudioPage(int currentAudioPage) {
        this.currentAudioPage = currentAudioPage;
    }

    public int getCurrentAudioPage() {
        return currentAudioPage;
    }

    public LiveSeatB getCurrentSeat() {
        return currentSeat;
    }

    public void setCurrentSeat(LiveSeatB currentSeat) {
        this.currentSeat = currentSeat;
    }

    public int getCurrentRoomId() {
        return currentRoomId;
    }

    public void setCurrentRoomId(int currentRoomId) {
        this.currentRoomId = currentRoomId;
    }

    /**
     * Returns the live list that addDownLoadList appends to, not a copy.
     */
    public List<Music> getDownLoadList() {
        return downLoadList;
    }

    public void addDownLoadList(Music music) {
        downLoadList.add(music);
    }

    public static FRuntimeData getInstance() {
        if (instance == null) {
            instance = new FRuntimeData();
        }
        return instance;
    }

    @Override
    public void init(Context ctx, AppConfig appConfig) {
        super.init(ctx, appConfig);


    }

    public void setSelfData(UserDetailP selfData) {
    }

    @Override
    public void initHeaders() {
        // An existing array is reused. Each slot still gets a new Header object, so references to
        // the old Header objects keep their old values.
        if (headers == null)
            headers = new Header[9];
        headers[0] = new Header("x-code", appConfig.xCode);
        headers[1] = new Header("x-platform", "android");
        headers[2] = new Header("x-platform-version", Build.VERSION.RELEASE);
        headers[3] = new Header("x-soft-version", ScreenUtils.getVersionName(ctx));
        headers[4] = new Header("x-api-version", appConfig.api_version);
        headers[5] = new Header("x-ua", Build.MODEL);
        // Sets the x-sid slot to an empty value first, then overwrites it in order of priority.
        // getSid() wins over selfData's sid. For example, selfData sid "a" and getSid "b" give
        // "b". If getSid is empty, the result is "a". If both are empty, it stays "".
        headers[6] = new Header("x-sid","");
        if (selfData != null&&!TextUtils.isEmpty(selfData.getSid())){
            headers[6] = new Header("x-sid", selfData.getSid());
        }
        if (!TextUtils.isEmpty(getSid())) {
            headers[6] = new Header("x-sid", getSid());
        }
        headers[7] = new Header("x-fr", appConfig.channel);
        // Sends the version code as a decimal string, for example 42 becomes "42".
        headers[8] = new Header("x-version-code", String.valueOf(ScreenUtils.getVersionCode(ctx)));
    }

    @Override
    public void initCommonField() {
        if (commonField == null)
            commonField = new ArrayList();
        commonField.add(new NameValuePair("versionCode", "" + ScreenUtils.getVersionCode(ctx)));
        commonField.add(new NameValuePair("versionName", ScreenUtils.getVersionName(ctx)));
        commonField.add(new NameValuePair("fr", RuntimeData.getInstance().getAppConfig().channel));
        commonField.add(new NameValuePair("platform", "android"));
        commonField.add(new NameValuePair("platform_version", Build.VERSION.RELEASE));
        commonField.add(new NameValuePair("code", RuntimeData.getInstance().getAppConfig().xCode));
        // Formats the screen size as width x height, for example 1080x2340.
        commonField.add(new NameValuePair("resolution", ScreenUtils.getScreenWidth(ctx) + "x" + ScreenUtils.getScreenHeight(ctx)));
        commonField.add(new NameValuePair("ua", Build.MODEL));
    }

    @Override
    public void updataHeaderFiled(String key, String value) {
        for (int i = 0; i < headers.length; i++) {
            Header header = headers[i];
            if (header.getName().equals(key)) {
                header.setValue(value);
            }
        }
    }

    @Override
    public void setSid(String sid) {
        // The base class stores the sid first. Then the live x-sid Header object is updated, so
        // requests already holding the array see the new value without a rebuild.
        super.setSid(sid);
        updataHeaderFiled("x-sid", sid);
    }

    public List<String> getList_history() {
        return list_history;
    }

    /**
     * Appends the keyword only when indexOf finds no equal entry. A repeated keyword keeps its
     * original position. The list has no size limit.
     */
    public void addSearchRecord(String keyword) {
        int index = list_history.indexOf(keyword);
        if (index < 0) {
            list_history.add(keyword);
        }
    }


    public boolean isMicState() {
        return MicState;
    }

    public void setMicState(boolean micState) {
        MicState = micState;
    }

    public boolean isSpeakerState() {
        return SpeakerState;
    }

    public void setSpeakerState(boolean speakerState) {
        SpeakerState = speakerState;
    }

    public SparseArray<Boolean> getMapSpeaker() {
        return mapSpeaker;
    }

    public SparseArray<Boolean> getMapMic() {
        return mapMic;
    }

    public UserForm getFloatUserForm() {
        return floatUserForm;
    }

    public void setFloatUserForm(UserForm floatUserForm) {
        this.floatUserForm = floatUserForm;
    }


    public int getOpen_mobile_event() {
        return open_mobile_event;
    }

    public void setOpen_mobile_event(int open_mobile_event) {
        this.open_mobile_event = open_mobile_event;
    }

    /**
     * Starts at -1 until setOpen_mobile_event is called.
     */
    private int open_mobile_event = -1;

    public boolean isFloatHasShow() {
        return floatHasShow;
    }

    public void setFloatHasShow(boolean floatHasShow) {
        this.floatHasShow = floatHasShow;
    }

    private boolean floatHasShow;

    public boolean showGuideToVersion(String versionName) {
        return false;
    }

    public boolean isJsControl() {
        return JsControl;
    }

    public void setJsControl(boolean jsControl) {
        JsControl = jsControl;
    }


    public void addCallerGiftInfo(int chat_id, AnchorDetailP chat_to_anchor_info) {
        // Replaces any earlier entry stored under the same chat_id.
        giftInfoPSparseArray.put(chat_id, chat_to_anchor_info);
    }

    public AnchorDetailP getCallerGiftInfo(int chat_id) {
        // Never returns null. For an unknown chat_id it returns a new empty AnchorDetailP that is
        // not stored, so changes made to it are lost.
        return giftInfoPSparseArray.get(chat_id) == null ? new AnchorDetailP() : giftInfoPSparseArray.get(chat_id);
    }

    public int getDefault_tab_index() {
        return default_tab_index;
    }

    public void setDefault_tab_index(int default_tab_index) {
        this.default_tab_index = default_tab_index;
    }

    public PosterB getPosterB() {
        return posterB;
    }

    public void setPosterB(PosterB posterB) {
        this.posterB = posterB;
    }

    public String getAgreement_content() {
        return agreement_content;
    }

    public void setAgreement_content(String agreement_content) {
        this.agreement_content = agreement_content;
    }

    public String getAgreement_title() {
        return agreement_title;
    }

    public void setAgreement_title(String agreement_title) {
        this.agreement_title = agreement_title;
    }
}
