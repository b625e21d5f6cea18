/*
 * Runs a two-host voice chat room screen. It loads room data through RoomPresenter and joins the
 * Agora voice channel and signalling channel. It shows two host avatars, up to four guest seats, a
 * chat list, gift effects, seat mini-games, music, themes and popup menus. Most room changes are
 * not applied locally first: they are serialized with Gson into AgroaMsg subclasses and sent on
 * the signalling channel, and incoming channel messages come back through showAgoraMessage or
 * hideAgoraMessage on the UI thread. Local broadcasts from the websocket layer reach
 * RoomActionReceiver, which either relays them to the channel or, for point-to-point forms,
 * applies them directly. Shared state lives in FRuntimeData, AgChannelMsgManager, the presenter
 * and the gift queues drained by a background thread, and releaseResources or exitRoom must run
 * before the screen goes away.
 */
package com.app.chatRoom;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.activity.YWBaseActivity;
import com.app.animation.ItemPosition;
import com.app.animation.NoticeAnimator;
import com.app.chatRoom.adapter.ActionMenuAdapter;
import com.app.chatRoom.adapter.LiveSeatAdapter;
import com.app.chatRoom.adapter.RoomMessageAdapter;
import com.app.chatRoom.manager.EmojiPager;
import com.app.chatRoom.manager.EmojiSelectListener;
import com.app.chatRoom.manager.GiftCountdownTimer;
import com.app.chatRoom.manager.MusicPopup;
import com.app.chatRoom.manager.OnSelectionListener;
import com.app.chatRoom.manager.ThemePanel;
import com.app.chatRoom.medal.ChatInputDialog;
import com.app.chatRoom.medal.CountdownView;
import com.app.chatRoom.medal.GiftEffectLauncher;
import com.app.chatRoom.medal.LiveSeatDispatcher;
import com.app.chatRoom.medal.PkController;
import com.app.chatRoom.presenter.RoomPresenter;
import com.app.chatRoom.view.PkUserView;
import com.app.chatRoom.view.PkView;
import com.app.chatRoom.view.RoomView;
import com.app.chatRoom.views.banner.BannerController;
import com.app.chatRoom.views.banner.GiftWindow;
import com.app.chatRoom.views.family.FamilyRankView;
import com.app.chatRoom.views.gifdoublehit.GiftControl;
import com.app.chatRoom.views.gifdoublehit.GiftDoubleHitListener;
import com.app.chatRoom.views.rocket.RocketView;
import com.app.chatroomwidget.R;
import com.app.controller.ControllerHub2;
import com.app.utils.GifLoader;
import com.app.form.UserForm;
import com.app.form.UserRoleForm;
import com.app.model.AgChannelMsgManager;
import com.app.model.BaseAppContext;
import com.app.model.FRuntimeData;
import com.app.model.WebSocketMsgForm;
import com.app.model.agora.GiftAgora;
import com.app.model.agora.PkAgora;
import com.app.model.agora.SeatAgora;
import com.app.model.agora.SimpleAgoraMsg;
import com.app.model.agora.SimpleLiveMsgAgora;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.GiftBackP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.KickUserInfoP;
import com.app.model.protocol.LiveRoomInfoP;
import com.app.model.protocol.PkActionInfoP;
import com.app.model.protocol.RoomActivitiesP;
import com.app.model.protocol.TopicDetailsP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.Blasting_gift;
import com.app.model.protocol.bean.ContinueGiftB;
import com.app.model.protocol.bean.EmojiB;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.model.protocol.bean.MenuActionItemB;
import com.app.model.protocol.bean.Music;
import com.app.model.protocol.bean.PkUserB;
import com.app.model.protocol.bean.RManagerB;
import com.app.model.protocol.bean.Red_packet;
import com.app.model.protocol.bean.RoomNotice;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.model.protocol.bean.SimpleGiftAgoraInfoB;
import com.app.model.protocol.bean.SimpleLiveMsg;
import com.app.model.protocol.bean.SimpleSeatAgoraInfoB;
import com.app.model.protocol.bean.ThemeB;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;
import com.app.util.PreferenceUtil;
import com.app.util.ScreenUtils;
import com.app.util.ToastHelper;
import com.app.utils.CommonUtils;
import com.app.utils.LocationStore;
import com.app.utils.GifLoadTask;
import com.app.views.MarqueeTextView;
import com.app.websocket.WSManager;
import com.app.widget.CircleImageView;
import com.app.widget.DialogManager;
import com.app.widget.FloatPermissionManager;
import com.app.widget.GiftManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;
import com.io.agoralib.MusicPlaybackListener;
import com.io.agoralib.MusicPlayer;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.loginshare.SharePopwindow;
import com.umeng.loginshare.ThirdManager;
import com.youth.banner.Banner;

import io.agora.rtc.IRtcEngineEventHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class CpRoomActivity extends YWBaseActivity implements View.OnClickListener, RoomView,
        PkUserView, CountdownView.OnContinueListener, ChatInputDialog.OnSendListener, RocketView.BlastListener,
        MusicPlaybackListener {

    /**
     * Request code for GiftStoreActivity; onActivityResult matches it to read the chosen gift from
     * the "data" extra and broadcast it as a GIFT message.
     */
    private static final int GIFT_STORE_REQUEST_CODE = 10086;
    /**
     * Emoji codes compared by equals against LiveSeatB.getCode() in updateSeatAvatars and
     * showEmoji to choose the seat mini-game animation and its result.
     */
    public static String moraCode = "mora";// 石头剪刀布
    public static String diceCode = "dice";// 骰子
    public static String slotMachineCode = "slot_machine";// 老虎机
    public static String pumpingNumberCode = "pumping_number";// 幸运数字
    public static String flipcoinCode = "flipcoin";// 抛硬币

    /**
     * Set in showRoomInfo and cleared in releaseResources and endLiveRoomStatic, so
     * endLiveRoomStatic can reach the live screen without keeping a destroyed activity reachable,
     * because a WeakReference does not prevent collection.
     */
    public static WeakReference<CpRoomActivity> instanceRef = null;

    /**
     * 群组头像
     */
    ImageView groupAvatarView;
    TextView liveRoomNameView;
    TextView userNumView;
    private View contributionListView;
    View redPackLayout;
    TextView redPackNumView;
    ImageView giftImageView;
    ViewGroup giftGroupView;
    /**
     * Seat that the most recent popup acts on. updateSeat, lockSeat, the host avatar clicks and
     * showPkUser overwrite it before opening a popup, and the popup button listeners read it
     * afterwards, so a popup must never be opened without setting it first.
     */
    LiveSeatB selectedSeat;
    LiveSeatAdapter liveSeatAdapter;
    RoomMessageAdapter danmuAdapter;
    ImageLoadPresenter imageLoader;
    RoomPresenter presenter;

    PopupWindow anchorSelfPopup;
    private View anchorSelfView;
    PopupWindow hostExitPopup;
    private View hostExitView;
    /**
     * 普通用户点击座位弹出框
     */
    PopupWindow normalUserPopup;
    private View normalUserView;
    /**
     * 普通用户退出房间前弹出框
     */
    PopupWindow exitPopup;
    private View exitView;
    PopupWindow hostPopup;
    private View hostView;
    /*
     * 空白处布局，点击时需要将表情布局隐藏
     */
    View totalView;

    ViewPager emojiPager;

    LinearLayout smallZeroLayout;

    View laohujiView, laohujiViewRight;

    ImageView laohujiIcon, laohujiIconRight;

    ImageView laohujiImg1, laohujiImg2, laohujiImg3;
    ImageView laohujiImg1Right, laohujiImg2Right, laohujiImg3Right;

    /**
     * Frame resource ids for the slot-machine reels, loaded in initViews and also collected into
     * seatColorArrays in red, green, gold order.
     */
    int[] redColors, greenColors, goldColors;

    /**
     * Frame resource id arrays for the mora, dice, sequence and coin games, read from typed-array
     * resources in initViews.
     */
    int[] moraArrays, diceArrays, sequenceArrays, coinArrays;

    /**
     * The three reel images of the left and right slot machines, grouped so animation code can
     * address a reel by index 0 to 2.
     */
    ImageView[] laohujiImages, laohujiImagesRight;
    private View roomNotifyView;
    private MarqueeTextView noticeContentView;

    private AudioManager audioManager;
    PkActionInfoP currentPk;

    private View spareView;

    private View giftShowLayout;

    private TextView giftInfoText, giftNumText;

    /**
     * 主播头像动态装饰
     */
    private GifImageView hostOrnamentView, hostOrnamentViewRight;

    RocketView rocketView;

    private SVGAImageView svgaView;

    /**
     * Gift queue thread started by startAgoraThread; stopAgoraThread clears agoraRunning and
     * interrupts it.
     */
    private Thread agoraThread;

    /**
     * Registered with LocalBroadcastManager in initRoom; releaseResources unregisters it and sets
     * it to null so a second release does not unregister twice.
     */
    private RoomActionReceiver roomActionReceiver;

    private ConnectivityReceiver connectivityReceiver;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * 主播表情
     */
    GifImageView hostEmojiView, hostEmojiViewRight;
    /**
     * 更多按钮
     */
    private ImageView moreIcon;

    /**
     * 表情按钮
     */
    private ImageView emojiIcon;

    private ImageView gameLaunchedIcon;

    View emojiContentLayout;

    private View emojiView;

    /**
     * 点击更多显示的布局
     */
    private View moreSelectorLayout;

    private NoticeAnimator noticeAnimator;

    /**
     * Guards the lazy emoji download in onClick: while false, each emoji button click asks the
     * presenter to load the emoji list.
     */
    boolean emojiLoaded;

    private CircleImageView lightSenderAvatar, lightAccepterAvatar;

    private ImageView lightBg;

    private TextView lightSenderName, lightAccepterName;

    private ImageView lightGiftImage;

    private TextView lightNumText;

    View oneLightLayout;

    private Banner roomBanner;

    private FamilyRankView familyRankView;

    LiveRoomInfoP liveRoomInfo;

    /**
     * Room id held by FRuntimeData before showRoomInfo overwrites it with the new room's id;
     * comparing the two tells whether the user switched rooms.
     */
    int currentRoomId;

    /**
     * Fixed chat entry built by initOnMicNotice; showNoticeText appends it after the topic only
     * while chat is enabled.
     */
    private LiveSeatB officialNoticeSeat;

    /**
     * Lock state from room info, set to true by onRoomClose; showHostExitPopup uses it to show
     * either the lock or the unlock button, never both.
     */
    boolean roomLocked;

    private View continueButtonView;

    boolean spareFlag;

    int roomMode;

    TextView carInfoText;

    View grayMaskView;

    View bottomLayout;

    private ViewPager themesPager;

    private ImageView noHomelandImage;

    private TextView payThemesText;

    private View themesView;

    private GiftEffectLauncher giftEffectLauncher;

    private CountdownView countdownView;

    private LinearLayout themesZeroLayout;

    private ImageView shareIcon;

    /**
     * Copied from liveroom.isChat(). It decides whether the chat icon has a click listener and
     * whether the official notice is shown, and clearRoom sends its negation as publicChatLock to
     * toggle it.
     */
    boolean chatEnabled;

    PkController pkController;

    private GiftControl giftControl;

    private SVGACallback svgaCallback;

    private AudioManager systemAudioManager;

    ClipboardManager clipboardManager;

    GiftWindow giftWindow;

    private List<ThemeB> themes;

    private GridView actionMenuGrid;

    private ActionMenuAdapter actionMenuAdapter;

    PkView pkView;

    int kickedUserId;

    /**
     * Seat game timers keyed by seat id, created lazily in playSeatAnim. updateSeat cancels and
     * removes a seat's timer when its occupant changes, and releaseResources clears and nulls the
     * map, so every reader must null-check it.
     */
    SparseArray<GiftCountdownTimer> seatCountdownTimers;

    private Runnable roomInfoTask;

    /**
     * Latest red packet from activities or a point-to-point notice; its client_url is opened when
     * the red packet layout is tapped.
     */
    Red_packet redPacket;

    GridView seatGrid;
    ListView danmuList;

    /**
     * Live guest seat objects indexed by seat position. updateSeat replaces entries in place,
     * buildGiftTargets mutates them, and syncRoomSeats writes this list back into the room info.
     */
    List<LiveSeatB> seats;
    List<LiveSeatB> seatsCopy;

    private ImageView speakerButton;
    private ImageView micButton;
    ImageView chatIcon;
    private ImageView roomGiftButton;
    private ImageView topLeftIcon;
    private ImageView topRightIcon;

    /**
     * 主播头像
     */
    CircleImageView hostAvatar, hostAvatarRight;

    View voiceBorderView, voiceBorderViewRight;

    private TextView hostNameText, hostNameTextRight;

    /**
     * Value the next speaker click passes to setSpeaker. setSpeaker stores the negation of its
     * argument here, so successive clicks alternate between true and false.
     */
    private boolean speakerOn = true;

    /**
     * Value the next mic click passes to setMic; like speakerOn it holds the negation of the last
     * applied state, starting at false.
     */
    private boolean micOn = false;

    /**
     * Mic state the user last chose; only setMic with requestRole true writes it, so restoring a
     * saved state does not change it.
     */
    private boolean micPrefOn = true;

    /**
     * Online user count from room info, shown as text in userNumView.
     */
    int userCount = 0;

    HashMap<String, Integer> pendingCounts = new HashMap<String, Integer>();

    HashSet<Integer> idSet = new HashSet<Integer>();

    /**
     * Gifts waiting to be played. Both queues are created at the end of initViews; addGiftToQueue
     * and addGiftToPending silently drop gifts while they are null.
     */
    LinkedList<GiftNotifyB> giftQueue = null;

    LinkedList<GiftNotifyB> pendingGifts = null;

    /**
     * User ids muted in chat; showHostPopup uses membership to show either the mute or the unmute
     * chat button.
     */
    List<Integer> mutedUserIds = new ArrayList<Integer>();

    private ShareDetailsP shareDetails = null;

    /**
     * Message code posted once to uiHandler by initRoom; CpRoomMsgHandler decides what it
     * triggers.
     */
    private final int messageWhat = 450;

    /**
     * Slot-machine color arrays in red, green, gold order, returned unchanged by getSeatPositions.
     */
    List<int[]> seatColorArrays = new ArrayList<int[]>();

    /**
     * String copies of the room's numeric tag ids, filled in showRoomInfo only when the room has
     * at least one tag.
     */
    private String[] roomTagIds = null;

    /**
     * Handler bound to this activity. Emoji lists arrive as what 1 from showEmojis, the notice
     * rotation runnable is posted here, and releaseResources removes all of its callbacks and
     * messages.
     */
    Handler uiHandler = new CpRoomMsgHandler(this);

    /**
     * Chat input dialog created on first use and reused; its listener is set once, so onSend
     * receives every submitted text.
     */
    ChatInputDialog giftStoreFragment = null;

    int clientRole = 2;

    /**
     * Screen positions appended by collectSeatLocations in a fixed order: guest seats, left host,
     * right host, gift icon, room name.
     */
    private List<ItemPosition> itemPositions = new ArrayList<ItemPosition>();

    ItemPosition[] itemPositionArray = null;

    /**
     * Set to true once collectSeatLocations has filled itemPositionArray.
     */
    boolean positionsReady = false;

    boolean hasPendingGift = false;

    /**
     * Loop flag for the gift queue thread; volatile so that the UI thread's write in
     * stopAgoraThread is seen by that thread.
     */
    volatile boolean agoraRunning = true;

    boolean giftAnimating = false;

    private ObjectAnimator slideInAnim = null;

    private ObjectAnimator slideOutAnim = null;

    AnimatorSet oneLightSet = null;

    private boolean networkLost = false;

    /**
     * Time in whole seconds since the epoch when the network was last seen lost or last confirmed
     * back within the grace period.
     */
    private int lastNetworkTime = 0;

    /**
     * Game page URL opened by the launched-game icon; kept after a stop message so a later start
     * without a URL can still open it.
     */
    private String gameClientUrl = null;

    /**
     * Gift banner slide animator, created once by showGiftBanner with the start position it saw at
     * that time, and reused on later calls.
     */
    private ObjectAnimator giftShowAnim = null;

    private GiftCountdownTimer currentCountdown = null;

    /**
     * False between sending a seat emoji game and the next seat update or a failed emoji load; the
     * gray mask is shown and cleared together with it.
     */
    boolean giftReady = true;

    /**
     * Frame animation of whichever slot machine ran last; the left and right machines share this
     * field.
     */
    AnimationDrawable laohujiDrawable = null;

    CountDownTimer gameTimerOne = null;

    CountDownTimer gameTimerTwo = null;

    private OnSelectionListener themeSelectionListener = new RoomMicListener(this);

    EmojiSelectListener emojiSelectListener = new EmojiSendListener(this);

    private SharePopwindow sharePopup = null;

    private MusicPopup musicPopup = null;

    private Handler delayHandler = new Handler();

    LinkedList<RoomNotice> noticeQueue = new LinkedList<RoomNotice>();

    /**
     * Rename dialog created anew by each showModifyNameDialog call; the dialog's listeners read it
     * to dismiss it.
     */
    Dialog modifyNameDialog = null;

    /**
     * Builds the screen's views and helpers and connects them to broadcasts and the presenter.
     */
    private void initRoom() {
        // Must run first: initViews creates the presenter that the closeRoomView call and
        // GiftWindow below depend on.
        initViews();
        roomActionReceiver = new RoomActionReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("editProflie");
        filter.addAction("websocket exit_room");
        filter.addAction("action.finish.liveroom");
        filter.addAction("enterchatroom from chatroom");
        filter.addAction("websocket game_start_or_over");
        filter.addAction("websocket_normal");
        filter.addAction("light_send_gift_notice");
        filter.addAction("room_rank_list_notice");
        filter.addAction("continuous_send_gift_notice");
        // Only broadcasts sent through LocalBroadcastManager with these exact action strings reach
        // RoomActionReceiver; releaseResources unregisters it.
        localBroadcastManager.registerReceiver(roomActionReceiver, filter);
        systemAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        MobclickAgent.onEvent(this, "chatroom");
        presenter.closeRoomView();
        // Posts one messageWhat message so CpRoomMsgHandler runs its startup work after this
        // method returns.
        uiHandler.obtainMessage(messageWhat).sendToTarget();
        giftWindow = new GiftWindow(this, presenter);
        // GiftWindow needs the presenter created in initViews, so it is built after it.
        giftEffectLauncher = new GiftEffectLauncher(this);
    }

    /**
     * Window flags are set before the layout is inflated, and initRoom must follow setContentView
     * because initViews looks up views in the layout.
     */
    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setTransparentStatusbar();
        // Keeps the screen on while the room is in the foreground, since users may only listen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_cproom);
        initRoom();
    }

    /**
     * Starts the gift queue thread and asks for microphone permission, which on API 23 and later
     * must be granted at runtime.
     */
    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        startAgoraThread();
        // Only versions newer than API 22 are asked, since requestPermissions exists from API 23;
        // older versions grant it at install time.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                    10000);
        }
        // Notice rotation starts on uiHandler; removeCallbacksAndMessages in releaseResources
        // stops it.
        roomInfoTask = new NoticeRotationRunnable(this);
        uiHandler.post(roomInfoTask);
    }

    /**
     * Looks up every view, creates the presenter, image loader, adapters and controllers, and
     * loads the mini-game frame arrays. All later code assumes these fields are set.
     */
    @SuppressLint("WrongViewCast")
    void initViews() {

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Nearly every method below calls the presenter, so nothing that uses it may run before
        // this line.
        presenter = new RoomPresenter(this);
        imageLoader = new ImageLoadPresenter(0);
        svgaView = (SVGAImageView) findViewById(R.id.imgView_SVGA);
        // Each SVGA gift plays once; GiftAnimationCallback is told when it ends.
        svgaView.setLoops(1);
        svgaCallback = new GiftAnimationCallback(this);
        svgaView.setCallback(svgaCallback);
        findViewById(R.id.imgView_egg).setVisibility(View.GONE);

        seatGrid = (GridView) findViewById(R.id.mgridview);
        danmuList = (ListView) findViewById(R.id.listview_danmu);
        giftImageView = (ImageView) findViewById(R.id.img_giftview);
        giftGroupView = (ViewGroup) findViewById(R.id.giftgroupview);
        chatIcon = (ImageView) findViewById(R.id.imgb_chat);
        speakerButton = (ImageView) findViewById(R.id.imgb_speaker);
        micButton = (ImageView) findViewById(R.id.imgb_mic);
        roomGiftButton = (ImageView) findViewById(R.id.img_room_gift);
        topLeftIcon = (ImageView) findViewById(R.id.img_live_top_left);
        topRightIcon = (ImageView) findViewById(R.id.img_live_top_right);
        liveRoomNameView = (TextView) findViewById(R.id.tv_liveroom_name);
        userNumView = (TextView) findViewById(R.id.tv_liveroom_usernum);
        hostAvatar = (CircleImageView) findViewById(R.id.img_host_avatar);

        hostAvatarRight = (CircleImageView) findViewById(R.id.img_host_avatar_right);
        hostNameText = (TextView) findViewById(R.id.tv_host_name);

        hostNameTextRight = (TextView) findViewById(R.id.tv_host_name_right);
        giftShowLayout = findViewById(R.id.layout_gift_show);
        giftInfoText = (TextView) findViewById(R.id.tv_showgiftinfo);
        giftNumText = (TextView) findViewById(R.id.tv_giftnum);
        contributionListView = findViewById(R.id.view_contribution_list);
        CommonUtils.cacheScreenSize(this);
        rocketView = (RocketView) findViewById(R.id.rocketView);
        rocketView.setBlastListener(this);
        actionMenuGrid = (GridView) findViewById(R.id.grid_action_menu);
        ArrayList<MenuActionItemB> list = new ArrayList<MenuActionItemB>();
        // Menu starts empty; updateActionMenu fills it when room info arrives and setMusicMenu
        // adds or removes the music item.
        actionMenuAdapter = new ActionMenuAdapter(list, presenter);
        actionMenuGrid.setAdapter(actionMenuAdapter);
        groupAvatarView = (ImageView) findViewById(R.id.layout_cp_group_avatar);
        hostOrnamentView = (GifImageView) findViewById(R.id.img_host_ornament);
        hostOrnamentViewRight = (GifImageView) findViewById(R.id.img_host_ornament_right);
        hostEmojiView = (GifImageView) findViewById(R.id.img_host_emoji);
        hostEmojiViewRight = (GifImageView) findViewById(R.id.img_host_emoji_right);
        emojiContentLayout = findViewById(R.id.layout_emoji_content);
        emojiIcon = (ImageView) findViewById(R.id.icon_emoji);
        gameLaunchedIcon = (ImageView) findViewById(R.id.img_game_launched);
        moreIcon = (ImageView) findViewById(R.id.icon_more);
        totalView = findViewById(R.id.layout_total_view);
        emojiView = findViewById(R.id.layout_emoji_view);
        moreSelectorLayout = findViewById(R.id.layout_more_seletor);
        emojiPager = (ViewPager) findViewById(R.id.view_pager_emoji);

        smallZeroLayout = (LinearLayout) findViewById(R.id.layout_small_zero);
        laohujiView = findViewById(R.id.layout_laohuji_view);
        laohujiViewRight = findViewById(R.id.layout_laohuji_view_right);
        laohujiIcon = (ImageView) findViewById(R.id.icon_laohuji_main);
        laohujiIconRight = (ImageView) findViewById(R.id.icon_laohuji_main_right);

        laohujiImg1 = (ImageView) findViewById(R.id.img_laohuji_1);
        laohujiImg2 = (ImageView) findViewById(R.id.img_laohuji_2);
        laohujiImg3 = (ImageView) findViewById(R.id.img_laohuji_3);
        laohujiImg1Right = (ImageView) findViewById(R.id.img_laohuji_1_right);
        laohujiImg2Right = (ImageView) findViewById(R.id.img_laohuji_2_right);
        laohujiImg3Right = (ImageView) findViewById(R.id.img_laohuji_3_right);

        redColors = CommonUtils.getResourceIds(R.array.arrays_laohuji_red);
        greenColors = CommonUtils.getResourceIds(R.array.arrays_laohuji_green);
        goldColors = CommonUtils.getResourceIds(R.array.arrays_laohuji_glod);
        grayMaskView = findViewById(R.id.view_gray_mask);
        // Reels are grouped in left-to-right order so index 0 to 2 selects a reel.
        laohujiImages = new ImageView[]{laohujiImg1, laohujiImg2, laohujiImg3,};
        laohujiImagesRight = new ImageView[]{laohujiImg1Right, laohujiImg2Right, laohujiImg3Right,};
        moraArrays = CommonUtils.getResourceIds(R.array.arrays_mora);
        diceArrays = CommonUtils.getResourceIds(R.array.arrays_dice);
        sequenceArrays = CommonUtils.getResourceIds(R.array.arrays_sequence);
        coinArrays = CommonUtils.getResourceIds(R.array.arrays_conis);
        // Order matters: getSeatPositions returns this list and callers select the color set by
        // its index.
        seatColorArrays.add(redColors);
        seatColorArrays.add(greenColors);
        seatColorArrays.add(goldColors);
        voiceBorderView = findViewById(R.id.view_voice_border);
        voiceBorderViewRight = findViewById(R.id.view_voice_border_right);
        bottomLayout = findViewById(R.id.layout_bottom);
        themesPager = (ViewPager) findViewById(R.id.view_pager_themes);
        noHomelandImage = (ImageView) findViewById(R.id.img_no_homeland);
        payThemesText = (TextView) findViewById(R.id.txt_pay_themes);
        themesView = findViewById(R.id.layout_themes_view);
        themesZeroLayout = (LinearLayout) findViewById(R.id.layout_themes_zero);
        shareIcon = (ImageView) findViewById(R.id.icon_share);
        roomNotifyView = findViewById(R.id.view_room_notify);
        noticeContentView = (MarqueeTextView) findViewById(R.id.tv_room_notidy_content);
        carInfoText = (TextView) findViewById(R.id.tv_user_with_car_info);
        redPackLayout = findViewById(R.id.layout_redpack_view);
        redPackNumView = (TextView) findViewById(R.id.txt_redpack_num);
        pkController = new PkController(this, this);
        familyRankView = (FamilyRankView) findViewById(R.id.familyRankView);
        // updateSeat(AgroaMsg) returns early while this list is empty.
        seats = new ArrayList<LiveSeatB>();
        seatsCopy = new ArrayList<LiveSeatB>();

        LinearLayout doubleView = (LinearLayout) findViewById(R.id.ll_gift_parent);
        giftControl = new GiftControl(this);
        // Combo gift animations from continuous_send_gift_notice go through giftControl, which is
        // attached to the ll_gift_parent layout.
        giftControl.setGiftLayout(doubleView, 2).setHideMode(false).setListener(new GiftDoubleHitListener());

        // Click listeners are attached only after every view above has been found, because
        // addViewAction dereferences them.
        addViewAction();
        // Hardware volume keys adjust the voice-call stream, the same stream onKeyDown reads and
        // passes to Agora.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        // The gift queues are created last; gifts offered earlier are dropped by addGiftToQueue
        // and addGiftToPending.
        giftQueue = new LinkedList<GiftNotifyB>();
        pendingGifts = new LinkedList<GiftNotifyB>();

        // These views are looked up eagerly here; showOneLight inflates its ViewStub only if
        // lightBg is still null.
        lightAccepterAvatar = (CircleImageView) findViewById(R.id.img_light_accepter_avatar);
        lightSenderAvatar = (CircleImageView) findViewById(R.id.img_light_sender_avatar);
        lightSenderName = (TextView) findViewById(R.id.txt_light_sender_name);
        lightAccepterName = (TextView) findViewById(R.id.txt_light_accepter_name);
        lightGiftImage = (ImageView) findViewById(R.id.img_send_gift);
        lightNumText = (TextView) findViewById(R.id.txt_send_nums);
        lightBg = (ImageView) findViewById(R.id.view_one_light_bg);
        oneLightLayout = findViewById(R.id.layout_one_light);
        roomBanner = (Banner) findViewById(R.id.layout_room_banner);

    }

    /**
     * Brings the signalling connection back in line with the room in FRuntimeData. If not logged
     * in it sets the channel name and logs in; if logged in but on another channel, or on this
     * channel but not joined, it joins and records the channel name. Nothing happens while
     * FRuntimeData holds no room info.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!AgoraHelper.getInstance().isLoggedIn()) {
            LiveRoomInfoP liveRoomInfoP = FRuntimeData.getInstance().getLiveRoomInfoP();
            if (liveRoomInfoP != null) {
                if (!TextUtils.isEmpty(liveRoomInfoP.getChannel_name())) {
                    AgoraHelper.getInstance().setChannelName(liveRoomInfoP.getChannel_name());
                }
                AgoraHelper.getInstance().loginSignal("" + presenter.getCurrentUser().getId());
            }

        } else if (FRuntimeData.getInstance().getLiveRoomInfoP() != null
                && !AgoraHelper.getInstance().isSameChannel(FRuntimeData.getInstance().getLiveRoomInfoP().getChannel_name())) {
            AgoraHelper.getInstance().joinSignalChannel(FRuntimeData.getInstance().getLiveRoomInfoP().getChannel_name());
            FRuntimeData.getInstance().setCurrentChannelName(FRuntimeData.getInstance().getLiveRoomInfoP().getChannel_name());
        } else if (FRuntimeData.getInstance().getLiveRoomInfoP() != null && !AgoraHelper.getInstance().isJoined()) {
            AgoraHelper.getInstance().joinSignalChannel(FRuntimeData.getInstance().getLiveRoomInfoP().getChannel_name());
            FRuntimeData.getInstance().setCurrentChannelName(FRuntimeData.getInstance().getLiveRoomInfoP().getChannel_name());
        }
    }

    /**
     * Reloads the current user's details after returning from another screen, handled by
     * DiamondCallback.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.fetchUserDetail(new DiamondCallback(this));
    }


    /**
     * Routes clicks of all main controls to onClick; setChatEnabled may later remove the chat
     * icon's listener.
     */
    @Override
    protected void addViewAction() {
        micButton.setOnClickListener(this);
        topLeftIcon.setOnClickListener(this);
        speakerButton.setOnClickListener(this);
        topRightIcon.setOnClickListener(this);
        chatIcon.setOnClickListener(this);
        roomGiftButton.setOnClickListener(this);
        userNumView.setOnClickListener(this);
        hostAvatar.setOnClickListener(this);

        hostAvatarRight.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        emojiIcon.setOnClickListener(this);
        totalView.setOnClickListener(this);
        payThemesText.setOnClickListener(this);
        shareIcon.setOnClickListener(this);

        contributionListView.setOnClickListener(this);
        redPackLayout.setOnClickListener(this);
        gameLaunchedIcon.setOnClickListener(this);
    }

    /**
     * Opens the chat input dialog, creating it only once.
     */
    private void showChatInputDialog() {
        if (giftStoreFragment == null) {
            giftStoreFragment = new ChatInputDialog();
            giftStoreFragment.setListener(this);
        }
        giftStoreFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Builds count randomized test gifts and broadcasts each as a GIFT channel message, plus a
     * send_gift_report through WSManager. Math.random() * 3 truncates to 0, 1 or 2; only 1 picks
     * the SVGA gift, so about one gift in three is SVGA and the rest are GIF gifts.
     */
    void sendMockGifts(int count) {
        for (int i = 0; i < count; i++) {
            int type = (int) (Math.random() * 3.0);
            AgroaMsg msg = new AgroaMsg();
            msg.action = AgroaMsg.ActionType.GIFT.getVelue();
            msg.gift = new GiftNotifyB();
            if (type == 1) {
                msg.gift.setName("小天使");
                msg.gift.setId(30);
                msg.gift.setRender_type("svga");
                msg.gift.setNum(2);
            } else {
                msg.gift.setName("美女");
                msg.gift.setId(12);
                msg.gift.setRender_type("gif");
                msg.gift.setNum(12450);
            }
            msg.gift.setImage_url("http://cdn-test.example/assets/gifts/big_image/5a7954e601f13.png");
            msg.gift.setSvga_image_url("https://media.example/assets/gifts/svga_image/5ab2166079c6f.svga");
            msg.gift.setSvga_image_name("5aa7c911c0b77.svga");
            String[] images = {"http://cdn-test.example/assets/albums/256_20180323205ab4f8ad646a9.jpg", "https://pictures.example/chara2/115/13.png",
                    "https://pictures.example/chara2/101/11.png", "https://pictures.example/puchi/200511.png",
                    "https://pictures.example/puchi/100509.png", "https://media.example/assets/albums/1001308_20180322165ab36c6f84315.jpg",
                    "https://media.example/assets/albums/1001308_20180322155ab35ab539651.jpg"};
            msg.gift.setImage_big_url(images[(int) (Math.random() * images.length)]);
            msg.gift.setUser_id(presenter.getCurrentUser().getId());
            msg.gift.setUser_nickname(presenter.getCurrentUser().getNickname());
            msg.gift.setSender_id(presenter.getCurrentUser().getId());
            msg.gift.setSender_nickname(presenter.getCurrentUser().getNickname());
            // Test gifts expire ten hours from now: 3600 * 1000 * 10 = 36,000,000 ms, which still
            // fits in an int before widening to long.
            msg.gift.setExpire_time(System.currentTimeMillis() + 3600 * 1000 * 10);
            // Random seat index 0 to 8 for the receiver; the loop below uses it only if a seat
            // exists at that index with a nickname, otherwise the default receiver stays.
            int index = ((int) (Math.random() * 9.0));
            msg.gift.setSend_position(4);
            msg.gift.setReceiver_id(30);
            msg.gift.setReceiver_nickname("所有人");
            // Sender position defaults to 4 and becomes the current user's seat index when the
            // user holds a seat.
            for (int j = 0; j < seats.size(); j++) {
                if (seats.get(j).getUser_id() == presenter.getCurrentUser().getId()) {
                    msg.gift.setSend_position(j);
                    break;
                }
            }
            for (int j = 0; j < seats.size(); j++) {
                if (j == index && !TextUtils.isEmpty(seats.get(j).getNickname())) {
                    msg.gift.setReceiver_id(seats.get(j).getUser_id());
                    msg.gift.setReceiver_nickname(seats.get(j).getNickname());
                    break;
                }
            }
            msg.gift.setTimer(System.currentTimeMillis());
            Logger.debug("XX", "模拟:" + msg.gift.getId() + "," + msg.gift.getSender_nickname() + ":送礼物:" + msg.gift.getName() + "给:" + msg.gift.getReceiver_nickname());
            // Receive position is set to the random index even when no seat matched it.
            msg.gift.setReceive_position(index);
            msg.gift.setUser_nickname(msg.gift.getReceiver_nickname());
            AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(msg));
            WSManager.instance().reportAction(presenter.getCurrentUser().getId(), "send_gift_report");
        }
    }

    /**
     * Asks for confirmation before test gifts are sent; the dialog appears only when
     * Logger.enabled is true.
     */
    private void showFakeGiftConfirm() {
        if (Logger.enabled) {
            DialogManager.getInstance().showCommonDialog(this, "温馨提示", "发假礼物吗?", "拒绝", "确定",
                    new ConfirmListener(this));
        }
    }

    /**
     * Dispatches every click by view id. In this screen presenter.getRoomType() holds the left
     * host's user id and presenter.getRoomStatus() the right host's, as set in showRoomInfo, so
     * comparing them with the current user's id tells whether the user is a host.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_live_top_left) {
            onBackPressed();
        } else if (id == R.id.img_live_top_right) {
            // Hosts get the host menu only once the room's channel name is known; everyone else
            // gets the ordinary exit menu.
            if (presenter.getCurrentUser().getId() == presenter.getRoomType()
                    || presenter.getCurrentUser().getId() == presenter.getRoomStatus()) {
                if (liveRoomInfo != null && !TextUtils.isEmpty(liveRoomInfo.getChannel_name())) {
                    showHostExitPopup();
                }
            } else {
                showExitPopup();
            }
        } else if (id == R.id.img_room_gift) {
            // Targets are rebuilt on each open so the window reflects current seat occupants.
            giftWindow.updateSeats(buildGiftTargets());
            giftWindow.show();
        } else if (id == R.id.imgb_speaker) {
            // setSpeaker flips speakerOn, so each click applies the opposite of the previous one.
            setSpeaker(speakerOn);
        } else if (id == R.id.imgb_mic) {
            setMic(micOn, true);
        } else if (id == R.id.imgb_chat) {
            if (emojiContentLayout.getVisibility() == View.VISIBLE) {
                emojiContentLayout.setVisibility(View.GONE);
            }
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            showChatInputDialog();
        } else if (id == R.id.img_host_avatar) {
            // Tapping your own host avatar opens your profile; otherwise a temporary seat for the
            // left host is built and the normal popup opens with position 4, the left host's
            // position in getSeatPosition.
            if (presenter.getCurrentUser().getId() == presenter.getRoomType()) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("src", "房间");
                MobclickAgent.onEvent(this, "10013", map);
                UserForm userForm = new UserForm();
                ControllerHub2.getEventDispatcher().goToUserDeatails(userForm);
            } else {
                selectedSeat = new LiveSeatB();
                selectedSeat.setUser_id(presenter.getRoomType());
                selectedSeat.setNickname(liveRoomInfo.getNickname());
                selectedSeat.setAvatar_small_url(presenter.getChannelId());
                showNormalUserPopup(4);
            }
        } else if (id == R.id.img_host_avatar_right) {
            // Same as the left avatar, but for the right host with position 5.
            if (presenter.getCurrentUser().getId() == presenter.getRoomStatus()) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("src", "房间");
                MobclickAgent.onEvent(this, "10013", map);
                UserForm userForm = new UserForm();
                ControllerHub2.getEventDispatcher().goToUserDeatails(userForm);
            } else {
                selectedSeat = new LiveSeatB();
                selectedSeat.setUser_id(presenter.getRoomStatus());
                selectedSeat.setNickname(liveRoomInfo.getOther_user().getNickname());
                selectedSeat.setAvatar_small_url(liveRoomInfo.getOther_user().getAvatar_small_url());
                showNormalUserPopup(5);
            }
        } else if (id == R.id.icon_more) {
            // Toggles the bottom panel's "more" page. If the panel is open on the emoji page it
            // switches to the more page; if it is already on the more page it closes the panel; if
            // closed it opens on the more page. The action grid is always shown instead of themes.
            if (emojiContentLayout.getVisibility() == View.VISIBLE) {
                if (emojiView.getVisibility() == View.VISIBLE) {
                    emojiView.setVisibility(View.GONE);
                    moreSelectorLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setBackgroundColor(getResources().getColor(R.color.color_bottom_emoji));
                } else {
                    emojiContentLayout.setVisibility(View.GONE);
                    bottomLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
                actionMenuGrid.setVisibility(View.VISIBLE);
                themesView.setVisibility(View.GONE);
            } else {
                if (emojiView.getVisibility() == View.VISIBLE) {
                    emojiView.setVisibility(View.GONE);
                }
                emojiContentLayout.setVisibility(View.VISIBLE);
                moreSelectorLayout.setVisibility(View.VISIBLE);
                actionMenuGrid.setVisibility(View.VISIBLE);
                themesView.setVisibility(View.GONE);
                bottomLayout.setBackgroundColor(getResources().getColor(R.color.color_bottom_emoji));
            }
        } else if (id == R.id.icon_emoji) {
            // Emojis are fetched lazily on first use, then the same toggle logic as the more
            // button applies with the pages swapped.
            if (!emojiLoaded) {
                presenter.loadEmojis();
            }
            if (emojiContentLayout.getVisibility() == View.VISIBLE) {
                if (moreSelectorLayout.getVisibility() == View.VISIBLE) {
                    moreSelectorLayout.setVisibility(View.GONE);
                    emojiView.setVisibility(View.VISIBLE);
                    bottomLayout.setBackgroundColor(getResources().getColor(R.color.color_bottom_emoji));
                } else {
                    emojiContentLayout.setVisibility(View.GONE);
                    bottomLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            } else {
                if (moreSelectorLayout.getVisibility() == View.VISIBLE) {
                    moreSelectorLayout.setVisibility(View.GONE);
                }
                emojiContentLayout.setVisibility(View.VISIBLE);
                emojiView.setVisibility(View.VISIBLE);
                bottomLayout.setBackgroundColor(getResources().getColor(R.color.color_bottom_emoji));
            }
        } else if (id == R.id.tv_liveroom_usernum) {
            UserForm roomUserListForm = new UserForm();
            roomUserListForm.user_id = presenter.getCurrentUser().getId();
            roomUserListForm.room_src = 0;
            roomUserListForm.room_id = presenter.getRoomId();
            goTo(RoomUserListActivity.class, roomUserListForm);
        } else if (id == R.id.layout_total_view) {
            if (emojiContentLayout.getVisibility() == View.VISIBLE) {
                emojiContentLayout.setVisibility(View.GONE);
                emojiView.setVisibility(View.GONE);
                moreSelectorLayout.setVisibility(View.GONE);
            }

            bottomLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else if (id == R.id.txt_pay_themes) {
            UserForm goToForm = new UserForm();
            goToForm.room_id = presenter.getRoomId();
            goToForm.channel_name = presenter.getChannelNameValue();
            // Request code 10010 makes onActivityResult reload the room's theme after the store
            // closes.
            goToForResult(ThemeStoreActivity.class, goToForm, 10010);
        } else if (id == R.id.icon_share) {
            // Share details are fetched first; showShare stores the reply and opens the dialog,
            // and later taps reuse the stored details.
            if (shareDetails == null) {
                presenter.sendRoomMessage();
            } else {
                showShareDialog();
            }
        } else if (v == giftShowLayout) {
            UserForm form = new UserForm();
            form.room_id = presenter.getRoomId();
            goTo(RoomGiftActivity.class, form);
        } else if (id == R.id.view_contribution_list) {
            presenter.openWealthRank();
        } else if (id == R.id.img_game_launched) {
            if (!TextUtils.isEmpty(gameClientUrl)) {
                presenter.getAppController().getEventHandler().openWeex(gameClientUrl);
            }
        } else if (id == R.id.layout_redpack_view) {
            if (redPacket != null && !TextUtils.isEmpty(redPacket.client_url)) {
                presenter.getAppController().getEventHandler().openWeex(redPacket.client_url);
            }
        } else if (id == R.id.tv_follow_host) {
            presenter.loadRoomMembers();
        }

    }


    /**
     * Applies on to the icon, the current user, Agora's remote-audio mute and FRuntimeData, then
     * stores its negation so the next click passes the opposite. Example: speakerOn starts true,
     * fillRoomViews calls setSpeaker(true) and leaves false, and the first click calls
     * setSpeaker(false) and leaves true.
     */
    private void setSpeaker(boolean on) {

        if (on) {
            speakerButton.setImageResource(R.drawable.icon_liveroom_speaker_open);
        } else {
            speakerButton.setImageResource(R.drawable.icon_liveroom_speaker_close);
        }
        speakerOn = !on;
        presenter.getCurrentUser().setSpeaker(on);
        AgoraHelper.getInstance().muteAllRemoteAudio(on);
        FRuntimeData.getInstance().setSpeakerState(on);
    }

    /**
     * Sets the mic icon and Agora recording, and stores the negation in micOn for the next click.
     * With requestRole true it also saves the per-room state in FRuntimeData's mic map, updates
     * the presenter and broadcasts microphoneStatus; with false it only restores a state locally.
     * liveRoomInfo must already be set when requestRole is true.
     */
    private void setMic(boolean on, boolean requestRole) {
        if (on) {
            micButton.setImageResource(R.drawable.icon_liveroom_mic_open);

        } else {
            micButton.setImageResource(R.drawable.icon_liveroom_mic_close);

        }
        micOn = !on;
        if (requestRole) {
            presenter.setSpeakerMute(on);
            micPrefOn = on;
            FRuntimeData.getInstance().getMapMic().put(liveRoomInfo.getId(), on);
            FRuntimeData.getInstance().setMicState(on);
            presenter.setManagerValid(on);
            sendMicrophoneStatus(on);
        }
        AgoraHelper.getInstance().setRecordingEnabled(on);
    }


    /**
     * Tells the channel whether the current user's microphone is on, using the microphoneStatus
     * action.
     */
    private void sendMicrophoneStatus(boolean micrphone) {
        AgroaMsg agroaMsg = new AgroaMsg();
        agroaMsg.action = "microphoneStatus";
        agroaMsg.user_id = presenter.getCurrentUser().getId();
        agroaMsg.microphone = micrphone;
        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agroaMsg));
    }


    /**
     * Applies freshly loaded room data. It records both host ids in the presenter, joins the voice
     * channel, fills the header, then places the current user among the seats to choose the Agora
     * client role, mic state, music menu and manager status. Most of this runs only when the room
     * has a seat list.
     */
    @Override
    public void showRoomInfo(LiveRoomInfoP liveroom) {
        // Only from here on can endLiveRoomStatic reach this screen.
        instanceRef = new WeakReference<CpRoomActivity>(this);
        liveRoomInfo = liveroom;
        presenter.setRoomId(liveroom.getId());
        currentRoomId = FRuntimeData.getInstance().getCurrentRoomId();
        presenter.setRoomType(liveroom.getUser_id());
        if (liveroom.getOther_user() != null) {
            presenter.setRoomStatus(liveroom.getOther_user_id());
            // The second host's audio is explicitly unmuted when a second host exists.
            AgoraHelper.getInstance().muteRemoteAudio(liveroom.getOther_user_id(), false);
        }
        if (!TextUtils.isEmpty(liveroom.getSeat_background_image_small_url())) {
            presenter.setChannelName(liveroom.getSeat_background_image_small_url());
        }
        presenter.getCurrentUser().setCurrent_room_id(liveroom.getId());
        presenter.setChannelName(liveroom.getChannel_name());
        presenter.setCurrentRoomType(liveroom.getRoom_theme_id());
        rocketView.setChannelId(presenter.getChannelNameValue());
        FRuntimeData.getInstance().setCurrentRoomId(liveroom.getId());
        if (!TextUtils.isEmpty(liveroom.getTheme_image_url())) {
            loadThemeImage(liveroom.getTheme_image_url());
        }
        // Hide flag 1 hides the guest seat grid; see setSeatLayout.
        setSeatLayout(liveroom.getHide_room_seat());


        if (liveroom.getAvatar_small_url() != null) {
            presenter.setChannelIdText(liveroom.getAvatar_small_url());
        }

        // Both hosts load the room's themes.
        if (presenter.getCurrentUser().getId() == presenter.getRoomType() || presenter.getCurrentUser().getId() == liveroom.getOther_user_id()) {
            presenter.setThemeType(liveroom.getId());
        }

        // On a room switch, messages cached for the old room are dropped and the RTC engine is
        // created if missing. Example: previous id 12, new id 15, so 12 differs from 15 and the
        // caches are cleared.
        if (currentRoomId != FRuntimeData.getInstance().getCurrentRoomId()) {
            AgChannelMsgManager.getInstance().clearTopicMsg();
            AgChannelMsgManager.getInstance().clearGiftMsg();
            if (AgoraHelper.getInstance().getRtcEngine() == null) {
                AgoraHelper.getInstance().initEngine(liveroom.getApp_id());
            }
        }

        // Joins the voice channel on every room load, whatever the previous state.
        AgoraHelper.getInstance().joinChannel(liveroom.getChannel_key(), liveroom.getChannel_name(), presenter.getCurrentUser().getId(), liveroom.getSound_quality());

        // fillRoomViews runs before seat handling; it replays cached messages only when the cache
        // belongs to this room.
        fillRoomViews(liveroom);

        List<LiveSeatB> roomseats = liveroom.getRoom_seats();
        if (roomseats != null) {
            // At most four guest seats are used; extra entries are dropped, so a room with 6 seats
            // keeps indices 0 to 3.
            if (roomseats.size() > 4) {
                roomseats = new ArrayList<LiveSeatB>(roomseats.subList(0, 4));
            }
            setSeatList(roomseats);
            // Everyone starts as an audience client (role 2) with the mic button disabled; the
            // checks below raise seat holders and hosts to role 1.
            AgoraHelper.getInstance().setClientRole(2);
            micButton.setEnabled(false);
            int indexs = -1;

            boolean canPlayMusic = false;
            for (int i = 0; i < roomseats.size(); i++) {
                if (roomseats.get(i).getUser_id() == presenter.getCurrentUser().getId()) {
                    emojiIcon.setVisibility(View.VISIBLE);
                    AgoraHelper.getInstance().setClientRole(1);
                    indexs = i;
                    break;
                }
            }

            // A seated user restores the saved mic state for this room, or defaults to on, but
            // only if the seat allows the microphone; otherwise the mic is off and the button
            // stays disabled.
            if (indexs > -1) {
                emojiIcon.setVisibility(View.VISIBLE);
                if (roomseats.get(indexs).isMicrophone()) {

                    int micMap = FRuntimeData.getInstance().getMapMic().indexOfKey(liveroom.getId());
                    if (micMap >= 0) {
                        boolean state = FRuntimeData.getInstance().getMapMic().get(liveroom.getId(), false);
                        setMic(state, false);
                    } else {
                        setMic(true, false);
                    }
                    micButton.setEnabled(true);
                } else {
                    setMic(false, false);
                }
                presenter.getCurrentUser().setSeatId(roomseats.get(indexs).getId());
                FRuntimeData.getInstance().setCurrentSeat(roomseats.get(indexs));
                boolean fixedSeat = roomseats.get(indexs).isCan_play_music();
                if (fixedSeat) {
                    canPlayMusic = true;
                }

            } else {
                canPlayMusic = false;
            }
            // The music item is offered to both hosts and to a seated user whose seat allows
            // music.
            if (presenter.getRoomType() == presenter.getCurrentUser().getId() || presenter.getRoomStatus() == presenter.getCurrentUser().getId() || canPlayMusic) {
                setMusicMenu(true);
            } else {
                setMusicMenu(false);
            }
            List<RManagerB> managerList = liveroom.getManagers();
            // The first matching manager entry marks the current user as manager and records its
            // deadline.
            if (managerList != null) {
                presenter.setManagerList(managerList);
                for (int i = 0; i < managerList.size(); i++) {
                    Logger.debug("XX", "检查管理员:" + managerList.get(i).getUser_id() + ",自己ID:" + presenter.getCurrentUser().getId());
                    if (managerList.get(i).getUser_id() == presenter.getCurrentUser().getId()) {
                        presenter.setManagerExpireTime(managerList.get(i).getDeadline());
                        presenter.setManager(true);
                        break;
                    }
                }

            }
            // Hosts get the broadcaster role and a usable mic even without a guest seat.
            if (liveroom.getUser_id() == presenter.getCurrentUser().getId() || liveroom.getOther_user_id() == presenter.getCurrentUser().getId()) {
                AgoraHelper.getInstance().setClientRole(1);


                int micMap = FRuntimeData.getInstance().getMapMic().indexOfKey(liveroom.getId());
                if (micMap >= 0) {
                    boolean state = FRuntimeData.getInstance().getMapMic().get(liveroom.getId(), false);
                    setMic(state, false);
                } else {
                    setMic(true, false);
                }

                micButton.setEnabled(true);
            }
            if (liveroom.getUser_role() == 5 || liveroom.getUser_role() == 15 || liveroom.getOther_user_id() == presenter.getCurrentUser().getId()) {
                emojiIcon.setVisibility(View.VISIBLE);
            }
            // Restores the music popup if music kept playing from an earlier visit; the listener
            // is removed in releaseResources.
            checkMusicState();
            MusicPlayer.getInstance().addListener(this);
            this.chatEnabled = liveroom.isChat();
            setChatEnabled(chatEnabled);
            initOnMicNotice();
            if (liveroom.getRoom_tag_ids() != null && liveroom.getRoom_tag_ids().length > 0) {
                roomTagIds = new String[liveroom.getRoom_tag_ids().length];
                for (int i = 0; i < liveroom.getRoom_tag_ids().length; i++) {
                    roomTagIds[i] = String.valueOf(liveroom.getRoom_tag_ids()[i]);
                }
            }
            updateActionMenu(liveroom.getMenu_config());
            presenter.loadMicState();
            // The floating-window form carries this room's id, avatar and name so the float can
            // return here.
            UserForm form = new UserForm();
            form.room_id = presenter.getRoomId();
            form.avatar_url = presenter.getChannelId();
            form.roomType = 2;
            form.nickName = liveroom.getName();

            FRuntimeData.getInstance().setFloatUserForm(form);
            ControllerHub2.getEventDispatcher().updataFloat(form);
        }

    }

    /**
     * 显示房间各种横幅活动信息
     *
     * @param activities
     */
    private void showActivityBanner(RoomActivitiesP activities) {
        if (activities.getActivities() != null && activities.getActivities().size() > 0) {

            roomBanner.setVisibility(View.VISIBLE);
            new BannerController(this, activities.getActivities(), roomBanner);

        } else {
            roomBanner.setVisibility(View.GONE);
        }
    }

    /**
     * 房间是否能互动（聊天）
     *
     * @param chatEnabel 能否聊天
     */
    void setChatEnabled(boolean chatEnabel) {
        if (chatEnabel) {
            chatIcon.setImageResource(R.drawable.icon_chatroom_chat);
            chatIcon.setOnClickListener(this);
        } else {
            chatIcon.setImageResource(R.drawable.icon_chatroom_chat_false);
            chatIcon.setOnClickListener(null);
        }
    }

    /**
     * Adds or removes the music entry of the action menu. The action string must match the one
     * showMenuAction compares.
     */
    private void setMusicMenu(boolean music) {
        MenuActionItemB item = new MenuActionItemB();
        item.action = "action_muisc";
        item.menuType = 0;
        if (music) {
            actionMenuAdapter.addItem(item);
        } else {
            actionMenuAdapter.removeItem(item);
        }
    }

    /**
     * Fills the chat list and header from room data. System tips appear as chat entries under the
     * app name; cached topic messages and the latest cached gift banner are replayed only when the
     * cache belongs to this room, after which the cache is claimed for this room.
     */
    private void fillRoomViews(LiveRoomInfoP liveroom) {
        if (liveroom.system_tips != null && liveroom.system_tips.size() > 0) {
            for (int i = 0; i < liveroom.system_tips.size(); i++) {
                LiveSeatB b = new LiveSeatB();
                b.setLiveMsg(liveroom.system_tips.get(i));
                b.setNickname(getString(R.string.app_name));
                danmuAdapter.addItem(b);
            }
        }
        if (AgChannelMsgManager.getInstance().getRoomId() == presenter.getRoomId()) {
            danmuAdapter.addItems(AgChannelMsgManager.getInstance().getTopicMsgList());
            int size = AgChannelMsgManager.getInstance().getmGiftList().size();
            if (size > 0) {
                showGiftBanner(AgChannelMsgManager.getInstance().getmGiftList().get(size - 1));
            }
        }
        AgChannelMsgManager.getInstance().setRoomId(presenter.getRoomId());


        liveRoomNameView.setText(liveroom.getName());
        // 当前频道在线成员数量
        userNumView.setText(liveroom.getUser_num() + "人同时在线");
        userCount = liveroom.getUser_num();

        hostNameText.setText(liveroom.getNickname());
        if (liveroom.getOther_user() != null && !TextUtils.isEmpty(liveroom.getOther_user().getNickname())) {
            hostNameTextRight.setText(liveroom.getOther_user().getNickname());
        }
        presenter.setChannelNameText(liveroom.getName());
        roomLocked = liveroom.isLock();
        // Only the lock icon is added here; an unlocked room keeps the name without a drawable.
        if (liveroom.isLock()) {
            liveRoomNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_liveroom_lock, 0);
        }

        // 判断主播是否还在线

        if (liveroom.getOnline_status() == 1 && !TextUtils.isEmpty(liveroom.getAvatar_small_url()) && hostAvatar != null) {

            // The avatar is shown only when the host is online and has an avatar; otherwise a
            // host-left image is shown.
            imageLoader.displayImage(liveroom.getAvatar_small_url(), hostAvatar, R.drawable.img_load_default);
        } else {

            hostAvatar.setImageResource(R.drawable.icon_host_leave_room);
        }

        // 判断另一位主播是否还在线

        if (liveroom.getOther_user_online_status() == 1 && liveroom.getOther_user() != null && !TextUtils.isEmpty(liveroom.getOther_user().getAvatar_small_url())) {

            imageLoader.displayImage(liveroom.getOther_user().getAvatar_small_url(), hostAvatarRight, R.drawable.img_load_default);
        } else {

            hostAvatarRight.setImageResource(R.drawable.icon_host_leave_room);
        }

        // Ornaments are shown only while the matching host is online.
        if (liveroom.getOnline_status() == 1 && !TextUtils.isEmpty(liveroom.getOrnament_dynamic_image_url())) {
            GifLoader.loadGif(liveroom.getOrnament_dynamic_image_url(), hostOrnamentView, null);
            hostOrnamentView.setVisibility(View.VISIBLE);
        }

        if (liveroom.getOther_user() != null && !TextUtils.isEmpty(liveroom.getOther_user().ornament_dynamic_image_url) && liveroom.getOther_user_online_status() == 1) {
            GifLoader.loadGif(liveroom.getOther_user().ornament_dynamic_image_url, hostOrnamentViewRight, null);
            hostOrnamentViewRight.setVisibility(View.VISIBLE);
        }
        // 禁言
        chatIcon.setEnabled(liveroom.isUser_chat());
        // Applies the current speaker flag, which also flips it for the next click.
        setSpeaker(speakerOn);
    }

    /**
     * Hands the seat list to the seat adapter for display.
     */
    private void setSeatList(List<LiveSeatB> list) {
        liveSeatAdapter.setSeats(list);
    }

    /**
     * May be called from a signalling thread, so handling is moved onto the UI thread; null
     * messages are ignored.
     */
    @Override
    public void showAgoraMessage(AgroaMsg agroaMsg) {
        if (agroaMsg != null) {
            String action = agroaMsg.action;
            runOnUiThread(new AgoraMessageRunnable(this, action, agroaMsg));
        }
    }

    /**
     * Like showAgoraMessage, but routes the message through MsgDispatchTask.
     */
    @Override
    public void hideAgoraMessage(AgroaMsg agroaMsg) {
        if (agroaMsg != null) {
            String action = agroaMsg.action;
            runOnUiThread(new MsgDispatchTask(this, action, agroaMsg));
        }
    }

    /**
     * Shows a scrolling room notice; the animator is created once and reused. Empty content is
     * ignored, but the notice itself must not be null.
     */
    void showRoomNotice(RoomNotice notice) {
        if (!TextUtils.isEmpty(notice.content)) {
            if (noticeAnimator == null) {
                noticeAnimator = new NoticeAnimator(this, roomNotifyView, noticeContentView);
            }
            noticeAnimator.showNotice(notice);
        }
    }

    // 座驾进场提示
    private void showCarInfo(String info) {
        if (info != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                carInfoText.setText(Html.fromHtml(info, 63));
            } else {
                carInfoText.setText(Html.fromHtml(info).toString());
            }
            carInfoText.setVisibility(View.VISIBLE);
            ObjectAnimator slideIn = ObjectAnimator.ofFloat(carInfoText, "translationX", LocationStore.screenWidth, 0);
            slideIn.setDuration(500);
            slideIn.setInterpolator(new LinearInterpolator());
            ObjectAnimator blink = ObjectAnimator.ofFloat(carInfoText, "alpha", 1.0f, 0.5f, 1.0f);
            blink.setDuration(2000);
            AnimatorSet set = new AnimatorSet();
            set.play(blink).after(slideIn);
            set.start();
        }
    }

    /**
     * Slides the car text out to the left over 200 ms; HideOnAnimEndListener runs when it ends.
     */
    final void hideMarquee() {
        ObjectAnimator ani = ObjectAnimator.ofFloat(carInfoText, "translationX", 0, -LocationStore.screenWidth);
        ani.setDuration(200);
        ani.addListener(new HideOnAnimEndListener(this));
        ani.start();
    }

    /**
     * Builds the official notice entry appended by showNoticeText.
     */
    private void initOnMicNotice() {
        officialNoticeSeat = new LiveSeatB();
        officialNoticeSeat.setLiveMsg("官方的喇叭公告，请遵守秩序");
        officialNoticeSeat.setNickname(getString(R.string.app_name));
    }

    /**
     * Replaces the whole chat list with the topic, plus the official notice when chat is enabled.
     */
    void showNoticeText(String topic) {
        danmuAdapter.clear();
        List<LiveSeatB> list = new ArrayList<LiveSeatB>();
        LiveSeatB b = new LiveSeatB();
        b.setLiveMsg(topic);
        b.setNickname("消息");
        list.add(b);
        if (chatEnabled) {
            list.add(officialNoticeSeat);
        }
        danmuAdapter.addItems(list);
    }

    /**
     * Returns true if any loaded theme has this exact image url; returns false when no themes are
     * loaded.
     */
    private boolean isThemeUrlSet(String themeUrl) {
        boolean isUrlCcontains = false;
        if (themes != null && themes.size() != 0) {
            for (ThemeB theme : themes) {
                if (theme.getTheme_image_url().equals(themeUrl)) {
                    isUrlCcontains = true;
                }
            }
        }
        return isUrlCcontains;
    }

    /**
     * Loads the room background and the avatar-group background, then reconciles the theme list.
     * Glide is only started from the main thread; from another thread the image is silently not
     * loaded. An empty url falls back to the default background.
     */
    void loadThemeImage(String theme_image_url) {
        if (!TextUtils.isEmpty(theme_image_url)) {
            if (com.bumptech.glide.util.Util.isOnMainThread()) {
                com.bumptech.glide.Glide.with(getApplication()).load(theme_image_url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate()
                        .into(new BackgroundTarget(this, totalView));

            }
        } else {
            totalView.setBackgroundResource(R.drawable.cp_liveroom_default_bg);
        }
        // Clicking the background view closes the bottom panel.
        totalView.performClick();

        if (liveRoomInfo != null && !TextUtils.isEmpty(liveRoomInfo.getAvatar_background_image_url())) {
            if (!TextUtils.isEmpty(liveRoomInfo.getAvatar_background_image_url())) {
                if (com.bumptech.glide.util.Util.isOnMainThread()) {
                    com.bumptech.glide.Glide.with(getApplication()).load(liveRoomInfo.getAvatar_background_image_url()).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(new CpRoomAvatarTarget(this, groupAvatarView));
                }
            } else {
                groupAvatarView.setImageResource(R.drawable.cp_avatar_group_bg_default);
            }
        } else {
            groupAvatarView.setImageResource(R.drawable.cp_avatar_group_bg_default);
        }
        // A url not among the loaded themes makes the presenter reload themes for this room;
        // liveRoomInfo must be non-null here.
        if (!TextUtils.isEmpty(theme_image_url)) {
            liveRoomInfo.setTheme_image_url(theme_image_url);
            if (isThemeUrlSet(theme_image_url)) {
                if (!TextUtils.isEmpty(liveRoomInfo.getTheme_image_url()) && !liveRoomInfo.getTheme_image_url().equals(theme_image_url)) {
                    applyThemes(themes);
                }
            } else {
                presenter.setThemeType(liveRoomInfo.getId());
            }
        }


    }

    /**
     * Broadcasts a theme change with whichever optional urls the server returned, and records the
     * new theme in the local room info.
     */
    @Override
    public void showCommonResult(CommomsResultP commomsResultP) {
        if (commomsResultP != null && !TextUtils.isEmpty(commomsResultP.getTheme_image_url())) {
            AgroaMsg agroaMsg = new AgroaMsg();
            agroaMsg.action = AgroaMsg.ActionType.ROOMTHEME.getVelue();
            agroaMsg.themeUrl = commomsResultP.getTheme_image_url();
            if (!TextUtils.isEmpty(commomsResultP.getAvatar_background_image_url())) {
                agroaMsg.avatar_background_image_url = commomsResultP.getAvatar_background_image_url();
            }

            if (!TextUtils.isEmpty(commomsResultP.getTitle_background_image_url())) {
                agroaMsg.title_background_image_url = commomsResultP.getTitle_background_image_url();
            }
            if (!TextUtils.isEmpty(commomsResultP.getSeat_background_image_small_url())) {
                agroaMsg.seat_background_image_small_url = commomsResultP.getSeat_background_image_small_url();
            }
            liveRoomInfo.setTheme_image_url(commomsResultP.getTheme_image_url());
            AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agroaMsg));
        }
    }

    /**
     * Turns a rocket blast into a local SVGA gift and queues it. The file name is the text after
     * the last slash: for "a/b/c.svga" the slash is at index 3, so 10 - 3 - 1 = 6 characters from
     * index 4 give "c.svga". The blast's own render_type replaces the "svga" default.
     */
    @Override
    public void onBlast(Blasting_gift gift) {
        if (gift != null && !TextUtils.isEmpty(gift.svga_image_url)) {
            GiftNotifyB giftInfo = new GiftNotifyB();
            giftInfo.setName("爆礼物喽");
            giftInfo.setRender_type("svga");
            giftInfo.setRender_type(gift.render_type);
            giftInfo.setNum(1);
            giftInfo.setShow_rank(gift.show_rank);
            giftInfo.setImage_url("");
            giftInfo.setSvga_image_url(gift.svga_image_url);
            int index = gift.svga_image_url.lastIndexOf("/");
            if (index >= 0) {
                char[] ddd = gift.svga_image_url.toCharArray();
                String svag_image_name = String.copyValueOf(ddd, index + 1, ddd.length - index - 1);
                giftInfo.setSvga_image_name(svag_image_name);
                Logger.debug("XX", "火箭:礼物爆炸！ " + svag_image_name);
            } else {
                Logger.debug("XX", "火箭:礼物爆炸！ " + gift.svga_image_url);
            }
            giftInfo.setImage_big_url("");
            giftInfo.setUser_id(-1);
            giftInfo.setUser_nickname("");
            giftInfo.setSender_id(-1);
            giftInfo.setSender_nickname("");
            // Blast gifts expire after 24 hours: 3600 * 24 * 1000 = 86,400,000 ms, within int
            // range.
            giftInfo.setExpire_time(System.currentTimeMillis() + 3600 * 24 * 1000);

            giftInfo.setReceiver_nickname("所有人");
            giftInfo.setTimer(System.currentTimeMillis());
            giftInfo.setUser_nickname("");
            rocketView.setVisibility(View.VISIBLE);
            addGiftToQueue(giftInfo);
        }
    }

    /**
     * The screen's launch parameter, cast to UserForm.
     */
    @Override
    public UserForm getUserForm() {

        return (UserForm) getParam();
    }

    /**
     * Broadcasts a seat change, stamped with the seat's last update time as service_time.
     */
    @Override
    public void showSeatAgoraInfo(SimpleSeatAgoraInfoB seatInfo) {
        final SeatAgora agroaMsg = new SeatAgora();
        agroaMsg.action = AgroaMsg.ActionType.MODIFYRSEAT.getVelue();
        agroaMsg.seatInfo = seatInfo;
        agroaMsg.service_time = seatInfo.getLastUpdateSeatTime();
        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agroaMsg));

    }


    /**
     * Handles a tap on a seat. Hosts, and valid managers tapping someone else's seat, get the host
     * menu. Others ignore closed seats (status 0), take or move to an empty seat, open the self
     * menu on their own seat, or the normal menu on another user's seat.
     */
    @Override
    public void updateSeat(int pos, LiveSeatB seatInfo) {
        selectedSeat = seatInfo;
        if (emojiContentLayout.getVisibility() == View.VISIBLE) {
            emojiContentLayout.setVisibility(View.GONE);
        }
        bottomLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        if (presenter.getRoomType() == presenter.getCurrentUser().getId() || presenter.getRoomStatus() == presenter.getCurrentUser().getId() || (presenter.checkManagerValid() && seatInfo != null && seatInfo.getUser_id() != presenter.getCurrentUser().getId())) {
            showHostPopup(false, pos, presenter.checkManagerValid());
        } else {
            if (seatInfo.getStatus() == 0) {
                return;
            }
            // An empty seat: a user already seated moves there via setSeatInfo, anyone else
            // requests it via setSeatMicState.
            if (seatInfo.getUser_id() <= 0) {
                LiveSeatB selfSeat = null;
                for (int i = 0; i < seats.size(); i++) {
                    if (presenter.getCurrentUser().getId() == seats.get(i).getUser_id()) {
                        selfSeat = seats.get(i);
                        break;
                    }
                }
                if (selfSeat != null) {
                    // 上下麦
                    presenter.setSeatInfo(seatInfo.getId(), selfSeat, 0, new CpRoomSeatCallback(this));
                } else {
                    presenter.setSeatMicState(seatInfo.getId(), 0, false);
                }
            } else {
                if (presenter.getCurrentUser().getId() == seatInfo.getUser_id()) {
                    showAnchorSelfPopup();
                } else {
                    showNormalUserPopup(pos);
                }
            }
        }
    }


    /**
     * Applies a seat change received from the channel. Synchronized so concurrent updates do not
     * interleave on the shared seat list.
     */
    synchronized void updateSeat(AgroaMsg agroaMsg) {
        if (seats.size() == 0) {
            return;
        }

        if (agroaMsg.seatInfo == null) {
            return;
        }

        LiveSeatB seat = agroaMsg.seatInfo;

        LiveSeatB selfSeat = null;
        LiveSeatDispatcher.getInstance().notifySeat(seat);
        int microph = 2;
        boolean isSelf = false;
        int currentIndex = -1;
        // Clears the incoming user from any seat they held before, since a user occupies one seat;
        // their game timer is cancelled and the mask reset. Example: user 7 moving from seat 2 to
        // 3 first empties seat 2, then seat 3 is replaced below.
        for (int j = 0; j < seats.size(); j++) {
            if (seats.get(j).getId() == seat.getId()) {
                if (seats.get(j).getUser_id() == presenter.getCurrentUser().getId()) {
                    isSelf = true;
                }
                currentIndex = j;
            }
            if (seat.getUser_id() == seats.get(j).getUser_id()) {
                seats.get(j).setUser_id(0);
                seats.get(j).setNickname("");
                if (seatCountdownTimers != null && seatCountdownTimers.get(seats.get(j).getId()) != null) {
                    seatCountdownTimers.get(seats.get(j).getId()).cancel();
                    seatCountdownTimers.remove(seats.get(j).getId());
                }

                seats.get(j).setCode("");
                liveSeatAdapter.updateEmoji(j, seats.get(j));
                giftReady = true;
                grayMaskView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }
        // The target seat's game code and timer are reset before it is replaced.
        for (int j = 0; j < seats.size(); j++) {
            if (seats.get(j).getId() == seat.getId()) {
                seats.get(j).setCode("");
                if (seatCountdownTimers != null && seatCountdownTimers.get(seats.get(j).getId()) != null) {
                    seatCountdownTimers.get(seat.getId()).cancel();
                    seatCountdownTimers.remove(seat.getId());
                }
                liveSeatAdapter.updateEmoji(j, seats.get(j));
                giftReady = true;
                grayMaskView.setBackgroundColor(getResources().getColor(R.color.transparent));
                break;
            }
        }


        // The incoming seat object replaces the old one at its index, so later readers see the
        // server's fields.
        if (currentIndex != -1) {
            seats.set(currentIndex, seat);
            liveSeatAdapter.notifyDataSetChanged();
        }


        // Remote audio follows the updated mic flags before the current user's own role is
        // recomputed.
        updateMicSubscriptions();
        if (presenter.getCurrentUser().getId() == presenter.getRoomType() || presenter.getCurrentUser().getId() == presenter.getRoomStatus()) {
            // microph is the role used when demoting the current user: hosts keep role 1, others
            // fall back to 2.
            microph = 1;
        }

        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i).getUser_id() == presenter.getCurrentUser().getId()) {
                selfSeat = seats.get(i);
                break;
            }
        }
        // The change concerns the current user's own seat: a host-forced move shows the invite
        // dialog, a music-permission change is announced, and the mic and client role are set from
        // the seat.
        if (seat.getUser_id() == presenter.getCurrentUser().getId()) {

            if (seat.isByHost()) {// 被迫上麦
                if (isFinishing()) {
                    return;
                }
                showInviteToSeatDialog(seat);
            }
            if (seat.isMusicPowerByHost() && seat.getUser_id() == presenter.getCurrentUser().getId()) {
                if (seat.isCan_play_music()) {
                    ToastHelper.show(this, "房主打开了该麦位音乐权限", 1);
                    sendUserRoleChange(UserRoleForm.STATE_OPEN_MUSIC_POWER);
                } else {
                    ToastHelper.show(this, "房主关闭了该麦位音乐权限", 1);
                    sendUserRoleChange(UserRoleForm.STATE_CLOSE_MUSIC_POWER);
                }
            }
            if (selfSeat != null) {

                presenter.getCurrentUser().setSeatId(selfSeat.getId());
                micButton.setEnabled(selfSeat.isMicrophone());
                FRuntimeData.getInstance().setCurrentSeat(selfSeat);
                if (!selfSeat.isByHost()) {
                    AgoraHelper.getInstance().setClientRole(1);
                }
                if (selfSeat.isMicrophone()) {
                    // When moved up by a host the mic starts off and that state is broadcast;
                    // otherwise the saved state for this room is restored, or on by default.
                    if (selfSeat.isByHost()) {
                        setMic(false, true);
                    } else {

                        int micMap = FRuntimeData.getInstance().getMapMic().indexOfKey(liveRoomInfo.getId());
                        if (micMap >= 0) {
                            boolean state = FRuntimeData.getInstance().getMapMic().get(liveRoomInfo.getId(), false);
                            setMic(state, false);
                        } else {
                            setMic(true, false);
                        }
                    }
                    micButton.setEnabled(true);
                } else {
                    setMic(false, false);
                    micButton.setEnabled(false);
                }
                // Role change events let other components react to a muted mic or a music-capable
                // seat.
                if (!selfSeat.isMicrophone()) {
                    sendUserRoleChange(UserRoleForm.STATE_MUTE_MIC);
                } else if (selfSeat.isMicrophone() && selfSeat.isCan_play_music()) {
                    sendUserRoleChange(UserRoleForm.STATE_OPEN_MIC);
                }
                emojiIcon.setVisibility(View.VISIBLE);
                setMusicMenu(selfSeat.isCan_play_music());
                checkManagerState();
            }
            // Returns so the demotion branch below never runs for the user's own seat.
            return;
        }

        // The current user no longer holds a seat and is not a host: the mic is disabled, the seat
        // cleared and music stopped.
        if (selfSeat == null && presenter.getCurrentUser().getId() != presenter.getRoomType() && presenter.getCurrentUser().getId() != presenter.getRoomStatus()) {
            micButton.setEnabled(false);
            presenter.getCurrentUser().setSeatId(0);
            FRuntimeData.getInstance().setCurrentSeat(null);
            AgoraHelper.getInstance().setClientRole(microph);
            setMic(false, false);
            emojiIcon.setVisibility(View.INVISIBLE);
            setMusicMenu(false);
            checkManagerState();
            // A host-forced removal from this user's own seat is reported as being made a
            // listener, instead of a closed seat.
            if (seat.getUser_id() == 0 && seat.isByHost() && isSelf && seat.getStatus() == 1) {
                ToastHelper.show(this, "你被设为旁听", 1);
                sendUserRoleChange(UserRoleForm.STATE_LEAVE_SEAT);
                return;
            }
            sendUserRoleChange(UserRoleForm.STATE_SEAT_CLOSE);
        }
    }

    /**
     * Stops any playing or paused music and closes its popup; called when the user loses a
     * music-capable seat.
     */
    final void checkManagerState() {
        if (MusicPlayer.getInstance().isPlaying() || MusicPlayer.getInstance().isPaused()) {
            if (musicPopup != null && musicPopup.isShowing()) {
                musicPopup.dismiss();
            }
            MusicPlayer.getInstance().stop();
        }

    }

    /**
     * Ignores messages that arrive before the chat adapter exists.
     */
    void addChatMessage(LiveSeatB seat) {
        if (danmuAdapter != null) {
            danmuAdapter.addItem(seat);
        }
    }

    /**
     * Back is consumed and routed to onBackPressed. On volume keys the current voice-call volume
     * is passed to Agora, and the event still goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    onBackPressed();
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_VOLUME_UP:
                    int mediaVol = audioManager
                            .getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
                    int voice2 = audioManager
                            .getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                    int videoViewMax = audioManager
                            .getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
                    AgoraHelper.getInstance().setAudioVolume(voice2);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends a chat line through the presenter. Empty text only shows a toast. A medal list is
     * preferred over a single medal url, and the segment is attached only when present.
     */
    @Override
    public void onSend(String text) {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "亲，不能发表空的信息哟！", Toast.LENGTH_LONG).show();
        } else {
            MobclickAgent.onEvent(getActivity(), "10008", new HashMap<String, String>());
            SimpleLiveMsgAgora agroaMsg = new SimpleLiveMsgAgora();
            agroaMsg.action = AgroaMsg.ActionType.SENDTOPICMSG.getVelue();
            agroaMsg.content = text;
            SimpleLiveMsg liveMsg = new SimpleLiveMsg();
            liveMsg.setUser_id(presenter.getCurrentUser().getId());
            liveMsg.setNickname(presenter.getCurrentUser().getNickname());
            if (presenter.getCurrentUser().getMedal_image_urls() != null && presenter.getCurrentUser().getMedal_image_urls().size() > 0) {
                liveMsg.setMedal_image_urls(presenter.getCurrentUser().getMedal_image_urls());

            } else if (!TextUtils.isEmpty(presenter.getCurrentUser().getMedal_image_url())) {
                liveMsg.setMedal_image_url(presenter.getCurrentUser().getMedal_image_url());
            }
            liveMsg.setLiveMsg(text);
            if (!TextUtils.isEmpty(presenter.getCurrentUser().getSegment())) {
                liveMsg.setSegment(presenter.getCurrentUser().getSegment());
            }
            agroaMsg.seatInfo = liveMsg;
            presenter.sendChatMessage(agroaMsg, agroaMsg.content);
        }
    }

    /**
     * 通用设置
     *
     * @param popupWindow
     */
    private void styleWindow(PopupWindow popupWindow) {
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.animation_camera_pop_menu);
    }

    /**
     * 点击自己所在麦位时弹出框
     */
    private void showAnchorSelfPopup() {
        anchorSelfView = View.inflate(this, R.layout.pop_liveroom_anchorself,
                null);
        anchorSelfPopup = new PopupWindow(anchorSelfView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button leaveBtn, userInfoBtn, cancleBtn;
        leaveBtn = (Button) anchorSelfView.findViewById(R.id.btn_seat_leave);
        userInfoBtn = (Button) anchorSelfView
                .findViewById(R.id.btn_checkuser_info);
        cancleBtn = (Button) anchorSelfView.findViewById(R.id.btn_cancle);

        anchorSelfPopup.setBackgroundDrawable(new BitmapDrawable());
        anchorSelfPopup.setOutsideTouchable(true);

        cancleBtn.setOnClickListener(new CpRoomDismissListener(this));
        leaveBtn.setOnClickListener(new CpRoomLeaveSeatListener(this));
        userInfoBtn.setOnClickListener(new CpRoomUserDetailListener(this));
        anchorSelfPopup.showAtLocation(anchorSelfView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 普通用户点击座位弹出框
     *
     * @param position
     */
    private void showNormalUserPopup(int position) {
        normalUserView = View.inflate(this, R.layout.pop_liveroom_normal_user,
                null);
        normalUserPopup = new PopupWindow(normalUserView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        styleWindow(normalUserPopup);
        Button sendGiftBtn, userInfoBtn, cancleBtn, followBtn;
        sendGiftBtn = (Button) normalUserView.findViewById(R.id.btn_send_gift);
        userInfoBtn = (Button) normalUserView
                .findViewById(R.id.btn_checkuser_info);
        cancleBtn = (Button) normalUserView.findViewById(R.id.btn_cancle);
        followBtn = (Button) normalUserView.findViewById(R.id.btn_follow_user);
        if (selectedSeat.getUser_id() == 0) {
            followBtn.setVisibility(View.GONE);
        }
        sendGiftBtn.setOnClickListener(new CpRoomSeatActionListener(this,
                position));
        userInfoBtn.setOnClickListener(new CpRoomSeatUserListener(this));
        cancleBtn.setOnClickListener(new DismissClickListener(this));
        followBtn.setOnClickListener(new KickUserClickListener(this));
        normalUserPopup.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * 普通用户退出房间时弹出框
     */
    private void showExitPopup() {
        exitView = View.inflate(this, R.layout.pop_liveroom_exit, null);
        exitPopup = new PopupWindow(exitView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        styleWindow(exitPopup);
        Button exitBtn, reportBtn, cancleBtn;
        exitBtn = (Button) exitView.findViewById(R.id.btn_exit_room);
        reportBtn = (Button) exitView.findViewById(R.id.btn_report_room);
        cancleBtn = (Button) exitView.findViewById(R.id.btn_cancle);
        exitBtn.setOnClickListener(new CpRoomLeaveClickListener(this));
        reportBtn.setOnClickListener(new ComplaintClickListener(this));
        cancleBtn.setOnClickListener(new CloseDialogClickListener(this));
        exitPopup.showAtLocation(exitView, Gravity.BOTTOM, 0, 0);
    }

    // 公聊锁定

    @Override
    public void clearRoom() {
        AgroaMsg agroaMsg = new AgroaMsg();
        agroaMsg.action = AgroaMsg.ActionType.PUBLICCHATLOCK.getVelue();
        agroaMsg.publicChatLock = !chatEnabled;
        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agroaMsg));

    }

    /**
     * 主播点击右上角时弹出框
     */
    private void showHostExitPopup() {
        hostExitView = View.inflate(this, R.layout.pop_liveroom_host_exit, null);
        hostExitPopup = new PopupWindow(hostExitView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        styleWindow(hostExitPopup);

        Button lockRoomBtn, unlockRoomBtn, toptic, exitRoomBtn, cancleBtn, controlSeat;
        Button topicBtn = (Button) hostExitView
                .findViewById(R.id.btn_modify_roomname);
        topicBtn.setText("修改房间名");

        lockRoomBtn = (Button) hostExitView.findViewById(R.id.btn_lock_room);
        unlockRoomBtn = (Button) hostExitView.findViewById(R.id.btn_unlock_room);
        cancleBtn = (Button) hostExitView.findViewById(R.id.btn_cancle);
        controlSeat = (Button) hostExitView
                .findViewById(R.id.btn_switch_control_seat);
        toptic = (Button) hostExitView.findViewById(R.id.btn_switch_toptic);
        toptic.setText(chatEnabled ? getString(R.string.txt_liveroom_closetopic) : getString(R.string.txt_liveroom_opentopic));
        exitRoomBtn = (Button) hostExitView.findViewById(R.id.btn_exit_room);
        controlSeat.setText(
                seatGrid.getVisibility() == View.VISIBLE ? "隐藏访客麦位"
                        : "显示访客麦位");
        controlSeat.setVisibility(View.VISIBLE);
        if (roomLocked) {
            lockRoomBtn.setVisibility(View.GONE);
            unlockRoomBtn.setVisibility(View.VISIBLE);
        } else {
            lockRoomBtn.setVisibility(View.VISIBLE);
            unlockRoomBtn.setVisibility(View.GONE);
        }
        toptic.setOnClickListener(new ToggleOptionClickListener(this));
        controlSeat.setOnClickListener(new SetRoomModeClickListener(this));
        topicBtn.setOnClickListener(new RunActionClickListener(this));
        cancleBtn.setOnClickListener(new CloseMenuClickListener(this));
        exitRoomBtn.setOnClickListener(new ExitRoomConfirmClickListener(this));
        lockRoomBtn.setOnClickListener(new LockRoomClickListener(this));
        unlockRoomBtn.setOnClickListener(new CpRoomUnlockClickListener(this));
        hostExitPopup.showAtLocation(hostExitView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Broadcasts the given seat as a seat change without touching local state.
     */
    @Override
    public void updateSeat(final LiveSeatB selectedSeat) {
        final AgroaMsg agroaMsg = new AgroaMsg();
        agroaMsg.action = AgroaMsg.ActionType.MODIFYRSEAT.getVelue();
        agroaMsg.seatInfo = selectedSeat;
        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agroaMsg));

    }


    /**
     * 主播或管理员点击座位弹出框
     */
    private void showHostPopup(boolean isTop10, final int pos, final boolean isRM) {
        if (selectedSeat == null) {
            return;
        }
        hostView = View.inflate(this, R.layout.pop_liveroom_host, null);
        hostPopup = new PopupWindow(hostView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final Button sendGiftBtn, userInfoBtn, setUserLeaveBtn, setInvited, setLeaveRoomBtn, closeSeatBtn, openSeatBtn, cancleBtn, setMuteBtn, setUnmuteBtn, mutemsg, unmutemsg, setupBtn, musicB;
        styleWindow(hostPopup);
        sendGiftBtn = (Button) hostView.findViewById(R.id.btn_send_gift);
        userInfoBtn = (Button) hostView.findViewById(R.id.btn_checkuser_info);
        setMuteBtn = (Button) hostView.findViewById(R.id.btn_seat_mute);
        setUnmuteBtn = (Button) hostView.findViewById(R.id.btn_seat_unmute);
        setUserLeaveBtn = (Button) hostView.findViewById(R.id.btn_seat_setuser_leave);
        setLeaveRoomBtn = (Button) hostView.findViewById(R.id.btn_seat_setuser_leaveroom);
        closeSeatBtn = (Button) hostView.findViewById(R.id.btn_seat_close);
        openSeatBtn = (Button) hostView.findViewById(R.id.btn_seat_open);

        cancleBtn = (Button) hostView.findViewById(R.id.btn_cancle);
        setInvited = (Button) hostView.findViewById(R.id.btn_setuserup);
        mutemsg = (Button) hostView.findViewById(R.id.btn_seat_mutemsg);
        unmutemsg = (Button) hostView.findViewById(R.id.btn_seat_unmutemsg);
        setupBtn = (Button) hostView.findViewById(R.id.btn_setup);
        musicB = (Button) hostView.findViewById(R.id.btn_music_permissions);
        final Button btn_follow_user = (Button) hostView.findViewById(R.id.btn_follow_user);
        if (selectedSeat.getUser_id() == 0) {
            btn_follow_user.setVisibility(View.GONE);
        }
        // For a real seat, hosts get the music permission toggle; pos must then be a valid index
        // into seats.
        if (pos != 10) {
            if (presenter.getCurrentUser().getId() == presenter.getRoomType() || presenter.getCurrentUser().getId() == presenter.getRoomStatus()) {
                musicB.setVisibility(View.VISIBLE);
                final boolean fixedSeat = seats.get(pos).isCan_play_music();
                if (fixedSeat) {
                    musicB.setText("关闭音乐权限");
                } else {
                    musicB.setText("打开音乐权限");
                }
                musicB.setOnClickListener(new MusicPlayClickListener(this, fixedSeat));
            }
        }

        if (isRM) {
            if (presenter.getManagerList() != null) {
                // Walks backwards so removing a null or expired manager does not skip the next
                // entry. Entries for which checkOtherManagerExpired returns false are removed from
                // the presenter's list.
                for (int i = presenter.getManagerList().size() - 1; i >= 0; i--) {
                    RManagerB rManagerB = presenter.getManagerList().get(i);
                    if (rManagerB == null) {

                        presenter.getManagerList().remove(i);
                        Logger.warn("XX", "管理员不能踢管理员:managerB==null");
                        continue;
                    }
                    Logger.info("XX", "判断管理员是否过期:" + rManagerB.getDeadline() + "," + System.currentTimeMillis() / 1000);
                    if (!presenter.checkOtherManagerExpired(rManagerB.getDeadline())) {
                        presenter.getManagerList().remove(i);
                        Logger.debug("XX", "干掉过期管理员:" + rManagerB.getUser_id() + "," + rManagerB.getNickname());
                        continue;
                    }
                    // A manager may not remove another manager from the room.
                    if (selectedSeat.getUser_id() == rManagerB.getUser_id()) {
                        Logger.debug("XX", "管理员不能踢管理员:" + rManagerB.getNickname());
                        setLeaveRoomBtn.setVisibility(View.GONE);
                        setupBtn.setVisibility(View.GONE);
                        break;
                    }
                }
            }
            if (selectedSeat.getUser_id() > 0) {
                setupBtn.setVisibility(View.GONE);
            }
        }


        // Hosts cannot be managed from this menu, so every management button is hidden for them.
        if (selectedSeat.getUser_id() == presenter.getRoomType() || selectedSeat.getUser_id() == presenter.getRoomStatus()) {
            setupBtn.setVisibility(View.GONE);
            unmutemsg.setVisibility(View.GONE);
            mutemsg.setVisibility(View.GONE);
            setInvited.setVisibility(View.GONE);
            openSeatBtn.setVisibility(View.GONE);
            closeSeatBtn.setVisibility(View.GONE);
            setLeaveRoomBtn.setVisibility(View.GONE);
            setUserLeaveBtn.setVisibility(View.GONE);
            setUnmuteBtn.setVisibility(View.GONE);
            setMuteBtn.setVisibility(View.GONE);
        }

        // Resolves the target to its live seat by user id. A user who holds no seat gets seat id
        // 0, which hides all seat buttons below.
        boolean hasSeat = false;
        for (int i = 0; i < seats.size(); i++) {
            if (selectedSeat.getUser_id() == seats.get(i).getUser_id() && selectedSeat.getUser_id() > 0) {
                hasSeat = true;
                selectedSeat = seats.get(i);
                break;
            }
        }
        if (!hasSeat && selectedSeat.getUser_id() > 0) {
            selectedSeat.setId(0);
        }

        // Chat mute buttons appear only when isTop10 is true, and then only the one matching the
        // user's current mute state.
        if (!isTop10) {
            mutemsg.setVisibility(View.GONE);
            unmutemsg.setVisibility(View.GONE);
        } else {
            if (mutedUserIds.contains(selectedSeat.getUser_id())) {
                mutemsg.setVisibility(View.GONE);
            } else {
                unmutemsg.setVisibility(View.GONE);
            }
        }


        if (selectedSeat.getId() <= 0) {
            setMuteBtn.setVisibility(View.GONE);
            setUnmuteBtn.setVisibility(View.GONE);
            closeSeatBtn.setVisibility(View.GONE);
            openSeatBtn.setVisibility(View.GONE);
            setUserLeaveBtn.setVisibility(View.GONE);
            setupBtn.setVisibility(View.GONE);
        } else {
            // A closed seat (status 0) keeps only the seat-opening and invite buttons.
            if (selectedSeat.getStatus() == 0) {

                sendGiftBtn.setVisibility(View.GONE);
                userInfoBtn.setVisibility(View.GONE);
                setMuteBtn.setVisibility(View.GONE);
                setUnmuteBtn.setVisibility(View.GONE);
                setUserLeaveBtn.setVisibility(View.GONE);
                setLeaveRoomBtn.setVisibility(View.GONE);
                closeSeatBtn.setVisibility(View.GONE);
                setupBtn.setVisibility(View.GONE);

            } else {

                // A seat with its mic disabled hides the mute button; with an occupant it keeps
                // user actions, and when empty it keeps only seat controls. The enabled-mic branch
                // mirrors this with the unmute button.
                if (!selectedSeat.isMicrophone()) {
                    if (selectedSeat.getUser_id() > 0) {
                        openSeatBtn.setVisibility(View.GONE);
                        setInvited.setVisibility(View.GONE);
                    } else {
                        sendGiftBtn.setVisibility(View.GONE);
                        userInfoBtn.setVisibility(View.GONE);
                        setUserLeaveBtn.setVisibility(View.GONE);
                        setLeaveRoomBtn.setVisibility(View.GONE);
                        openSeatBtn.setVisibility(View.GONE);
                    }
                    setMuteBtn.setVisibility(View.GONE);
                } else {
                    if (selectedSeat.getUser_id() > 0) {
                        setUnmuteBtn.setVisibility(View.GONE);
                        openSeatBtn.setVisibility(View.GONE);
                        setInvited.setVisibility(View.GONE);
                    } else {
                        setUnmuteBtn.setVisibility(View.GONE);
                        sendGiftBtn.setVisibility(View.GONE);
                        userInfoBtn.setVisibility(View.GONE);
                        setUserLeaveBtn.setVisibility(View.GONE);
                        setLeaveRoomBtn.setVisibility(View.GONE);
                        openSeatBtn.setVisibility(View.GONE);

                    }
                }
            }
        }
        // The setup action is offered only to managers acting on someone else.
        if (isRM && presenter.getCurrentUser().getId() != selectedSeat.getUser_id()) {
            setupBtn.setOnClickListener(new InviteToSeatClickListener(this));
        } else {
            setupBtn.setVisibility(View.GONE);
        }
        // Inviting someone to a seat makes no sense while the guest seats are hidden.
        if (seatGrid.getVisibility() != View.VISIBLE) {
            setInvited.setVisibility(View.GONE);
        }
        mutemsg.setOnClickListener(new MuteUserClickListener(this));
        unmutemsg.setOnClickListener(new UnmuteUserClickListener(this));
        setInvited.setOnClickListener(new OnSeatClickListener(this));
        sendGiftBtn.setOnClickListener(new SeatActionClickListener(this, pos));
        userInfoBtn.setOnClickListener(new CpRoomSeatUserDetailListener(this));
        setMuteBtn.setOnClickListener(new CpRoomMuteSeatClickListener(this));
        setUnmuteBtn.setOnClickListener(new UnmuteSeatClickListener(this));
        setUserLeaveBtn.setOnClickListener(new ClearSeatCodeClickListener(this, pos));
        setLeaveRoomBtn.setOnClickListener(new KickUserCheckClickListener(this, isRM));
        closeSeatBtn.setOnClickListener(new LockSeatClickListener(this));
        openSeatBtn.setOnClickListener(new UnlockSeatClickListener(this));
        btn_follow_user.setOnClickListener(new KickUserMenuClickListener(this));
        cancleBtn.setOnClickListener(new CpRoomSeatMenuCancelListener(this));

        hostPopup.showAtLocation(hostView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens a user menu for another user, not a seat, using position 10; taps on yourself or on
     * user id 0 are ignored.
     */
    @Override
    public void lockSeat(LiveSeatB member) {
        if (member.getUser_id() != presenter.getCurrentUser().getId() && member.getUser_id() != 0) {
            selectedSeat = member;
            if (presenter.getCurrentUser().getId() == presenter.getRoomType() || presenter.getCurrentUser().getId() == presenter.getRoomStatus() || presenter.checkManagerValid()) {
                showHostPopup(true, 10, presenter.checkManagerValid());
            } else {
                showNormalUserPopup(10);
            }

        }
    }

    /**
     * Records the event and loads the room rank for the user id.
     */
    @Override
    public void onSeatChanged(int uid) {
        MobclickAgent.onEvent(this, "10014", new HashMap<String, String>());
        presenter.loadRoomRank(uid);
    }

    /**
     * Broadcasts a removal after the server confirms it. use_role records whether the kicker is
     * the left host (5) or someone else (10); the server's kick message is attached when present.
     */
    @Override
    public void showKickUser(KickUserInfoP info, int uid) {
        AgroaMsg msg = new AgroaMsg();
        msg.action = AgroaMsg.ActionType.LEAVEROOM.getVelue();
        msg.service_time = info.getService_time();
        msg.receive_uid = uid;
        if (presenter.getRoomType() == presenter.getCurrentUser().getId()) {
            msg.use_role = 5;
        } else {
            msg.use_role = 10;
        }
        if (!TextUtils.isEmpty(info.getUser_nickname()) && !TextUtils.isEmpty(info.getKick_user_message())) {
            showToast("您已成功将" + info.getUser_nickname() + "踢出房间" + info.getKick_user_message());
        }
        if (!TextUtils.isEmpty(info.getKick_user_message())) {
            msg.content = info.getKick_user_message();
        }
        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(msg));
    }

    /***
     * 退出房间释放资源
     *
     * @param keepAlive 为false时清除房间状态
     */
    void exitRoom(boolean keepAlive) {
        ControllerHub2.getEventDispatcher().updataFloat(null);
        FRuntimeData.getInstance().setFloatUserForm(null);
        ControllerHub2.getEventDispatcher().updataFloat(null);
        AgoraHelper.getInstance().leaveSignalChannel(presenter.getChannelNameValue());
        AgoraHelper.getInstance().release();
        if (!keepAlive) {
            presenter.loadGeneralByKeyJ();
        }

        FRuntimeData.getInstance().setCurrentSeat(null);
        FRuntimeData.getInstance().setCurrentRoomId(0);
        AgChannelMsgManager.getInstance().setRoomId(0);
        // Users other than the left host drop this room's saved mic and speaker entries, so a
        // later visit starts from the defaults.
        if (presenter.getRoomType() != presenter.getCurrentUser().getId()) {
            if (FRuntimeData.getInstance().getMapMic().indexOfKey(presenter.getRoomId()) >= 0) {
                FRuntimeData.getInstance().getMapMic().remove(presenter.getRoomId());
            }
            if (FRuntimeData.getInstance().getMapSpeaker().indexOfKey(presenter.getRoomId()) >= 0) {
                FRuntimeData.getInstance().getMapSpeaker().remove(presenter.getRoomId());
            }
        }
        AgChannelMsgManager.getInstance().clearTopicMsg();
        AgChannelMsgManager.getInstance().clearGiftMsg();

        stopAgoraThread();
        MusicPlayer.getInstance().stop();
        presenter.stopAudioPlay();
        presenter.unregisterAgoraListener();
        releaseResources();
        // On BaseAppContext.X86 finishing is delayed by one second; elsewhere it happens at once.
        if (BaseAppContext.X86) {
            uiHandler.postDelayed(new FinishRunnable(this), 1000);
        } else {
            finish();
        }
    }

    /**
     * Opens the gift window with the chosen user first and marked as receiver, after removing that
     * user's earlier entry from the target list.
     */
    void handleGiftSend(int sendGiftType, int giftId, final LiveSeatB seat) {
        new HashMap<String, String>().put("src", "房间");
        List<LiveSeatB> list = buildGiftTargets();
        for (int i = 0; i < list.size(); i++) {
            if (seat.getUser_id() == list.get(i).getUser_id()) {
                list.remove(i);
            }
        }

        seat.setReceive_gift_uid(seat.getUser_id());
        list.add(0, seat);
        giftWindow.refreshSeats(list);
        giftWindow.show();
    }

    /**
     * Opens the gift store for the seat's user; the result comes back under
     * GIFT_STORE_REQUEST_CODE.
     */
    void openGiftStore(LiveSeatB seat) {
        UserForm form = new UserForm();
        form.user_id = seat.getUser_id();
        form.src = "room";
        goToForResult(GiftStoreActivity.class, form, GIFT_STORE_REQUEST_CODE);
    }

    @Override
    public void showGiftInfo(GiftInfoP giftInfoP, boolean newGift) {
        giftWindow.updateGiftInfo(giftInfoP, newGift);
    }

    /**
     * Handles the server's reply to a sent gift. A positive continue count shows the combo button,
     * inflated from its ViewStub once. The gift is then stamped with positions, room and totals
     * and broadcast, unless the server set not_signalling_notify.
     */
    @Override
    public void showGiftBack(GiftBackP giftBack) {
        if (giftBack != null) {
            if (giftBack.getContinue_num() > 0) {
                if (continueButtonView == null) {
                    continueButtonView = ((ViewStub) findViewById(R.id.view_continue_button)).inflate();
                }
                if (countdownView == null) {
                    countdownView = new CountdownView(continueButtonView);
                    countdownView.setListener(this);
                }
                if (continueButtonView.getVisibility() != View.VISIBLE) {
                    continueButtonView.setVisibility(View.VISIBLE);
                }
                countdownView.showCount(giftBack.getContinue_num());
            }
            giftWindow.onGiftSent(giftBack);
            GiftNotifyB giftNotifyB = giftBack.getData();
            if (giftNotifyB != null) {
                giftNotifyB.setPay_type(giftBack.getPay_type());
                giftNotifyB.setSend_position(getSeatPosition(presenter.getCurrentUser().getId()));
                giftNotifyB.setReceive_position(getSeatPosition(giftNotifyB.getUser_id()));
                giftNotifyB.setTotal_amount(giftBack.getTotal_amount());


                if (!TextUtils.isEmpty(giftBack.getGift_effect_image_url())) {
                    giftNotifyB.setGift_effect_image_url(giftBack.getGift_effect_image_url());
                }
                giftNotifyB.setImage_big_url("");
                // A plain GIF gift without an effect image is sent without avatar urls;
                // getRender_type must not be null here.
                if (giftNotifyB.getRender_type().equals("gif") && TextUtils.isEmpty(giftNotifyB.getGift_effect_image_url())) {
                    giftNotifyB.setSender_avatar_small_url("");
                    giftNotifyB.setUser_avatar_small_url("");
                }

                giftNotifyB.setRoom_id(presenter.getRoomId());
                GiftAgora giftAgora = new GiftAgora();
                giftAgora.action = AgroaMsg.ActionType.GIFT.getVelue();
                Gson giftGson = new Gson();
                // A Gson round trip copies the matching fields into the channel message type.
                giftAgora.gift = giftGson.fromJson(giftGson.toJson(giftNotifyB), SimpleGiftAgoraInfoB.class);
                giftAgora.service_time = giftBack.getService_time();
                Logger.debug("sendGiftSuccess", "getNot_signalling_notify==" + giftBack.getNot_signalling_notify());
                if (giftBack.getNot_signalling_notify() == 0) {
                    AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(giftAgora));
                }

            }
        }
    }

    /**
     * Builds gift receivers: the left and right hosts unless they are the current user, then every
     * occupied seat except the current user's. Seat entries are the live seat objects, whose
     * select and receiver fields are reset in place.
     */
    private List<LiveSeatB> buildGiftTargets() {
        List<LiveSeatB> list = new ArrayList<LiveSeatB>();
        if (presenter.getCurrentUser().getId() != presenter.getRoomType()) {
            LiveSeatB seatB = new LiveSeatB();
            seatB.setAvatar_small_url(liveRoomInfo.getAvatar_small_url());
            seatB.setUser_id(liveRoomInfo.getUser_id());
            seatB.setNickname(liveRoomInfo.getNickname());
            seatB.setSelect(false);
            seatB.setReceive_gift_uid(presenter.getRoomType());
            list.add(seatB);
        }
        if (presenter.getCurrentUser().getId() != presenter.getRoomStatus()) {
            if (liveRoomInfo.getOther_user() != null) {
                LiveSeatB seatB = new LiveSeatB();
                seatB.setAvatar_small_url(liveRoomInfo.getOther_user().getAvatar_small_url());
                seatB.setUser_id(presenter.getRoomStatus());
                seatB.setNickname(liveRoomInfo.getOther_user().getNickname());
                seatB.setSelect(false);
                seatB.setReceive_gift_uid(presenter.getRoomStatus());
                list.add(seatB);
            }
        }

        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i).getUser_id() > 0 && seats.get(i).getUser_id() != presenter.getCurrentUser().getId()) {
                seats.get(i).setSelect(false);
                seats.get(i).setReceive_gift_uid(seats.get(i).getUser_id());
                list.add(seats.get(i));
            }
        }

        return list;
    }

    /**
     * Routes screen results: a gift store result is broadcast as a gift, a theme store result
     * reloads the theme, and granted float permission under request 200 leaves the screen.
     * ThirdManager always receives the result for login and share flows.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GIFT_STORE_REQUEST_CODE) {
                // With RESULT_OK the gift store must return a GiftNotifyB under "data".
                GiftNotifyB giftNotifyB = (GiftNotifyB) data.getSerializableExtra("data");
                AgroaMsg agroaMsg = new AgroaMsg();
                agroaMsg.action = AgroaMsg.ActionType.GIFT.getVelue();
                giftNotifyB.setSend_position(getSeatPosition(giftNotifyB.getSender_id()));
                giftNotifyB.setReceive_position(getSeatPosition(giftNotifyB.getUser_id()));
                agroaMsg.gift = giftNotifyB;
                AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(),
                        new Gson().toJson(agroaMsg));
            } else if (requestCode == 10010) {
                presenter.setThemeType(presenter.getRoomId());
            }
        } else if (requestCode == 200 && FloatPermissionManager.getInstance().checkPermission(this)) {
            onBackPressed();
            presenter.unregisterAgoraListener();
            finish();
        }
        ThirdManager.getInstance().LoginResult(getApplicationContext(), requestCode, resultCode,
                data);
    }

    // 计算座位、主播头像、礼物图标和房间名的屏幕坐标

    final void collectSeatLocations() {
        for (int i = 0; i < liveSeatAdapter.getCount(); i++) {
            ItemPosition position = new ItemPosition();
            View view = seatGrid.getChildAt(i);
            int[] arr = new int[2];
            view.getLocationOnScreen(arr);
            position.translationX = arr[0];
            position.translationY = arr[1];
            position.index = i;
            itemPositions.add(position);
        }

        ItemPosition itemPositionHost = new ItemPosition();
        int[] ar1r = new int[2];
        hostAvatar.getLocationOnScreen(ar1r);
        itemPositionHost.translationX = ar1r[0];
        itemPositionHost.translationY = ar1r[1];
        itemPositionHost.index = liveSeatAdapter.getCount();
        itemPositions.add(itemPositionHost);
        ItemPosition itemPositionHost2 = new ItemPosition();
        int[] arg2 = new int[2];
        hostAvatarRight.getLocationOnScreen(arg2);
        itemPositionHost2.translationX = arg2[0];
        itemPositionHost2.translationY = arg2[1];
        itemPositionHost2.index = liveSeatAdapter.getCount() + 1;
        itemPositions.add(itemPositionHost2);


        ItemPosition position2 = new ItemPosition();
        int[] arr2 = new int[2];
        giftImageView.getLocationOnScreen(arr2);
        position2.index = liveSeatAdapter.getCount() + 2;
        position2.translationX = arr2[0];
        position2.translationY = arr2[1];
        itemPositions.add(position2);
        ItemPosition position3 = new ItemPosition();
        int[] ar3 = new int[2];
        // The room name uses window coordinates, unlike the others, and keeps ItemPosition's
        // default index.
        liveRoomNameView.getLocationInWindow(ar3);
        position3.translationX = ar3[0];
        position3.translationY = ar3[1];
        itemPositions.add(position3);
        positionsReady = true;
        itemPositionArray = new ItemPosition[itemPositions.size()];
        itemPositions.toArray(itemPositionArray);


    }

    /**
     * Each time the window gains focus the first-run guide may be shown; showGuideOverlay decides.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (giftImageView != null) {
                int[] arr2 = new int[2];
                giftImageView.getLocationOnScreen(arr2);
                showGuideOverlay();
            }
        }
    }

    /**
     * Maps a user id to an animation position: the seat index if seated, 4 for the left host, 5
     * for the right host, 7 otherwise. Example: a user on seat 2 gives 2; an id in no seat and not
     * a host gives 7.
     */
    int getSeatPosition(int id) {
        int position = 7;
        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i).getUser_id() == id) {
                position = i;
                break;
            }
        }

        if (id == presenter.getRoomType()) {

            position = 4;
        }

        if (id == presenter.getRoomStatus()) {
            position = 5;
        }
        return position;
    }

    /**
     * These callbacks may come from other threads, so each one moves its work onto the UI thread.
     */
    @Override
    public void onSeatRemoved(int uid) {
        runOnUiThread(new OnlineToggleTask(this, uid));
    }

    @Override
    public void onSeatLocked(int uid) {
        runOnUiThread(new OnlineAddTask(this, uid));
    }

    @Override
    public void showPrompt(String msg, int uid) {
        runOnUiThread(new RoomEnterTask(this, msg, uid));
    }

    /**
     * After joining, the current user's own seat is registered with the channel again, and
     * hasPendingGift signals that gifts may now be handled.
     */
    @Override
    public void onChannelJoined(String channelName) {
        hasPendingGift = true;
        for (LiveSeatB seatB : seats) {
            if (seatB.getUser_id() != 0 && seatB.getUser_id() == presenter.getCurrentUser().getId()) {
                presenter.setSeatAgora(presenter.getCurrentUser().getId(), seatB.getId());
            }
        }
    }

    /**
     * Logs into signalling again with the current user's id.
     */
    @Override
    public void refreshRoom() {
        AgoraHelper.getInstance().loginSignal("" + presenter.getCurrentUser().getId());

    }

    /**
     * Blocking dialog after a long disconnect; it cannot be cancelled and is not shown while the
     * screen is finishing.
     */
    final void showDisconnectDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("网络长时间未连接，已断开连接")
                .setPositiveButton("确定",
                        new LeaveRoomClickListener(this))
                .setCancelable(false).create();
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void showTimedMessage(String errorMessage, int uid) {
        showToast("onHostJoinAgoraFailed:..error===" + uid);
    }

    @Override
    public void showList(List<String> list) {

        runOnUiThread(new EmptyTask(this));
    }

    /**
     * Volume reports arrive from the RTC engine, so seat speaking indicators are updated on the UI
     * thread.
     */
    @Override
    public void updateVolume(List<IRtcEngineEventHandler.AudioVolumeInfo> volumeInfoModels) {
        runOnUiThread(new VolumeIndicatorTask(this, volumeInfoModels));
    }

    /**
     * Starts the gift queue thread if none is running; a dead thread is replaced with a new one.
     */
    private void startAgoraThread() {
        if (agoraThread == null || !agoraThread.isAlive()) {
            agoraThread = new CpRoomGiftQueueThread(this);
            agoraThread.start();
        }
    }

    /**
     * Swaps each gift whose sender is the current user into index 0 of the same list, in place,
     * and returns that list.
     */
    LinkedList<GiftNotifyB> moveSelfGiftFirst(LinkedList<GiftNotifyB> pendingGifts2) {
        // 先处理自己发的礼物

        int currentIndex = 0;
        for (int i = 0; i < pendingGifts2.size(); i++) {
            if (pendingGifts2.get(i).getSender_id() == presenter.getCurrentUser().getId()) {
                GiftNotifyB b = pendingGifts2.get(currentIndex);
                pendingGifts2.set(currentIndex, pendingGifts2.get(i));
                pendingGifts2.set(i, b);
            }

        }

        return pendingGifts2;
    }

    /**
     * Gifts offered before initViews created the queue are dropped.
     */
    void addGiftToQueue(GiftNotifyB giftBackP) {
        if (giftQueue != null) {
            giftQueue.add(giftBackP);
        }

    }

    void addGiftToPending(GiftNotifyB giftBackP) {
        if (pendingGifts != null) {
            pendingGifts.add(giftBackP);
        }

    }

    /**
     * Clears the loop flag first, then interrupts so a thread blocked in sleep or wait wakes and
     * sees it.
     */
    private void stopAgoraThread() {
        agoraRunning = false;
        if (agoraThread != null && agoraThread.isAlive()) {
            agoraThread.interrupt();
        }

    }

    /**
     * Plays an SVGA gift, filling the animation's named image and text slots with sender and
     * receiver data. An all-seat gift shows the all-seat label and image instead of one receiver.
     */
    void playSvgaGift(GiftNotifyB giftNotifyB) {
        HashMap<String, String> imageMap = new HashMap<String, String>();
        imageMap.put("sender_avatar", giftNotifyB.getSender_avatar_small_url());
        HashMap textMap = new HashMap();
        if (giftNotifyB.isAllSeat()) {
            textMap.put("receiver_nickname", "全麦");
            imageMap.put("receiver_avatar", GiftManager.ALLSEAT);
        } else {
            textMap.put("receiver_nickname", giftNotifyB.getUser_nickname());
            imageMap.put("receiver_avatar", giftNotifyB.getUser_avatar_small_url());
        }
        textMap.put("sender_nickname", giftNotifyB.getSender_nickname());
        textMap.put("sender_receiver",
                giftNotifyB.getSender_nickname() + "给" + giftNotifyB.getUser_nickname() + "送" + giftNotifyB.getName());
        Logger.debug("XX", "播放SVGA礼物：" + giftNotifyB.getName() + "," + giftNotifyB.getId());
        GiftManager.getIntance().showLocalGift(svgaView, giftNotifyB.getSvga_image_name(), giftNotifyB.getSvga_image_url(),
                imageMap, textMap, true, giftNotifyB.getMusic_url());
    }

    void postGiftOnUi(GiftNotifyB giftNotifyB) {
        runOnUiThread(new GiftDisplayTask(this, giftNotifyB));
    }

    /**
     * Chooses the particle effect from the gift's position: "up" sparkles over the room name,
     * "down" rains at the bottom, anything else bursts in the center. The position must not be
     * null.
     */
    public void showParticleEffect(GiftNotifyB giftNotifyB) {
        if (giftEffectLauncher != null) {
            if (giftNotifyB.getIon_effects_position().equals("up")) {
                giftEffectLauncher.playSparkleEffect(liveRoomNameView, giftNotifyB.getImage_small_url(), giftNotifyB.getIon_effects_num());
            } else if (giftNotifyB.getIon_effects_position().equals("down")) {
                giftEffectLauncher.playRainEffect(findViewById(R.id.view_particle_bottom), giftNotifyB.getImage_small_url(), giftNotifyB.getIon_effects_num());
            } else {
                giftEffectLauncher.playBurstEffect(findViewById(R.id.view_particle_center), giftNotifyB.getImage_small_url(), giftNotifyB.getIon_effects_num());
            }
        }
    }

    /**
     * Slide in from x 1100 to 0 in 200 ms, then out to -1100 in 200 ms after a 1600 ms delay, so
     * the banner stays about two seconds.
     */
    void initOneLightAnim() {
        slideInAnim = ObjectAnimator.ofFloat(oneLightLayout, "translationX", 1100, 0);
        slideInAnim.setDuration(200);
        slideOutAnim = ObjectAnimator.ofFloat(oneLightLayout, "translationX", 0, -1100);
        slideOutAnim.setDuration(200);
        slideOutAnim.setStartDelay(1600);
    }

    /**
     * Shows the one-light gift banner. The ViewStub is inflated on first use, a running animation
     * is cancelled, and fresh animators are played in sequence. The receiver name comes from
     * receiver_nickname when present, else user_nickname, because it is written last.
     */
    void showOneLight(GiftNotifyB giftNotifyB) {
        if (lightBg == null) {
            ((ViewStub) findViewById(R.id.viewstub_layout_onelight)).inflate();
            lightAccepterAvatar = (CircleImageView) findViewById(R.id.img_light_accepter_avatar);
            lightSenderAvatar = (CircleImageView) findViewById(R.id.img_light_sender_avatar);
            lightSenderName = (TextView) findViewById(R.id.txt_light_sender_name);
            lightAccepterName = (TextView) findViewById(R.id.txt_light_accepter_name);
            lightGiftImage = (ImageView) findViewById(R.id.img_send_gift);
            lightNumText = (TextView) findViewById(R.id.txt_send_nums);
            lightBg = (ImageView) findViewById(R.id.view_one_light_bg);
            oneLightLayout = findViewById(R.id.layout_one_light);
        }
        if (giftNotifyB != null) {
            if (oneLightSet != null && oneLightSet.isRunning()) {
                oneLightSet.cancel();
                oneLightSet = null;
                slideInAnim = null;
                slideOutAnim = null;
            }

            if (!TextUtils.isEmpty(giftNotifyB.getGift_effect_image_url()) && giftNotifyB.getGift_effect_image_url() != null) {
                imageLoader.displayImage(giftNotifyB.getGift_effect_image_url(), lightBg);
            }

            if (!TextUtils.isEmpty(giftNotifyB.getImage_small_url())) {
                imageLoader.displayImage(giftNotifyB.getImage_small_url(), lightGiftImage);
            }
            if (!TextUtils.isEmpty(giftNotifyB.getUser_nickname())) {
                lightAccepterName.setText(giftNotifyB.getUser_nickname());
            }
            if (!TextUtils.isEmpty(giftNotifyB.getReceiver_nickname())) {
                lightAccepterName.setText(giftNotifyB.getReceiver_nickname());
            }
            if (!TextUtils.isEmpty(giftNotifyB.getSender_nickname())) {
                lightSenderName.setText(giftNotifyB.getSender_nickname());
            }
            if (!TextUtils.isEmpty(giftNotifyB.getSender_avatar_small_url())) {
                imageLoader.displayImage(giftNotifyB.getSender_avatar_small_url(), lightSenderAvatar);
            }
            if (giftNotifyB.isAllSeat()) {
                lightAccepterAvatar.setImageResource(R.drawable.icon_all_seat_light);
            } else {
                if (!TextUtils.isEmpty(giftNotifyB.getUser_avatar_small_url())) {
                    imageLoader.displayImage(giftNotifyB.getUser_avatar_small_url(), lightAccepterAvatar);
                }
            }
            if (giftNotifyB.getNum() > 0) {
                lightNumText.setText("x" + giftNotifyB.getNum());
            }
            if (oneLightSet == null) {
                oneLightSet = new AnimatorSet();
            }
            initOneLightAnim();
            oneLightSet.play(slideInAnim).before(slideOutAnim);
            oneLightSet.setInterpolator(new LinearInterpolator());
            oneLightSet.addListener(new AnimationEndListener(this));

            oneLightSet.start();
            oneLightLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Brings the red packet layout above other views and shows it.
     */
    void showEffectView() {
        if (redPackLayout != null) {
            redPackLayout.bringToFront();
            redPackLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A "start" message with a URL shows the game icon; every other message hides it. A non-empty
     * URL is remembered either way.
     */
    void showWeexGame(AgroaMsg agroaMsg) {
        if (agroaMsg != null) {
            if (!TextUtils.isEmpty(agroaMsg.client_url)) {
                gameClientUrl = agroaMsg.client_url;
            }
            if (agroaMsg.type != null && agroaMsg.type.equals("start") && !TextUtils.isEmpty(agroaMsg.client_url)) {
                gameLaunchedIcon.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(agroaMsg.image_url)) {
                    imageLoader.displayImage(agroaMsg.image_url, gameLaunchedIcon);
                }
            } else {
                gameLaunchedIcon.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Resources are released before super.onBackPressed finishes the screen.
     */
    @Override
    public void onBackPressed() {
        releaseResources();
        super.onBackPressed();
    }

    /**
     * Slides in the latest-gift banner and writes who sent what. The animator is created once, so
     * later calls reuse the first start position. Nicknames longer than four characters are cut to
     * four plus "..": "Alexander" becomes "Alex..". The count is shown only above 1.
     */
    void showGiftBanner(GiftNotifyB gift) {
        if (giftShowLayout.getVisibility() == View.VISIBLE) {
            float start = giftShowLayout.getTranslationX();
            if (giftShowAnim == null) {
                giftShowAnim = ObjectAnimator.ofFloat(giftShowLayout, "translationX", start, -500, start);
            }
        } else {
            float start = giftShowLayout.getTranslationX();
            if (giftShowAnim == null) {
                giftShowAnim = ObjectAnimator.ofFloat(giftShowLayout, "translationX", -500, start);
            }
        }
        giftShowAnim.setDuration(1800);
        giftShowAnim.start();
        giftShowLayout.setVisibility(View.VISIBLE);
        giftShowLayout.setOnClickListener(this);
        StringBuffer buffer = new StringBuffer();
        String preNickName = gift.getSender_nickname();
        String postNickName = gift.getUser_nickname();

        // If either nickname is empty the banner still slides in, but its text keeps its previous
        // content.
        if (!TextUtils.isEmpty(preNickName) && !TextUtils.isEmpty(postNickName)) {
            if (preNickName != null && preNickName.length() > 4) {
                preNickName = preNickName.substring(0, 4) + "..";
            }
            if (postNickName != null && postNickName.length() > 4) {
                postNickName = postNickName.substring(0, 4) + "..";
            }
            buffer.append("<font color='#FFEB38'>").append(preNickName).append("</font>").append("送给").append("<font color='#FFEB38'>")
                    .append(postNickName)
                    .append("</font>").append(gift.getName());
            giftInfoText.setText(Html.fromHtml(buffer.toString()));
            if (gift.getNum() > 1) {
                giftNumText.setVisibility(View.VISIBLE);
                giftNumText.setText("X" + gift.getNum());
            } else {
                giftNumText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void startRequestData() {
        super.startRequestData();
    }

    /**
     * Starts a seat's frame animation and creates its timer, stored by seat id so updateSeat can
     * cancel it when the seat changes. GiftAnimationFrameListener receives the drawable, seat,
     * views, colors and position.
     */
    private synchronized void playSeatAnim(int pos, int res, final ImageView view, LiveSeatB seatB, final ImageView[] imageViews, final int[] colors) {
        final AnimationDrawable drawable = (AnimationDrawable) getResources()
                .getDrawable(res);
        view.setImageDrawable(drawable);
        view.setVisibility(View.VISIBLE);
        drawable.start();


        currentCountdown = new GiftCountdownTimer(seatB.getId(), 6000, 500, new GiftAnimationFrameListener(this, drawable, seatB, view, imageViews, colors, pos));
        if (seatCountdownTimers == null) {
            seatCountdownTimers = new SparseArray<GiftCountdownTimer>();
        }
        seatCountdownTimers.put(seatB.getId(), currentCountdown);

    }

    /**
     * Loads a seat's GIF in the background; SeatGifLoadCallback applies it.
     */
    @Override
    public synchronized void updateSeatGif(int pos, LiveSeatB seatB, GifImageView view) {
        new GifLoadTask(seatB.getGifPicUrl(), new SeatGifLoadCallback(this, view, seatB, pos)).execute(new String[]{""});
    }

    /**
     * @param pos        位置
     * @param seatB      麦上的用户，包含表情信息
     * @param imageViews 动画播放框
     * @param colors     彩色
     */
    @Override
    public void updateSeatAvatars(int pos, LiveSeatB seatB, ImageView view, ImageView[] imageViews, int[] colors) {
        if (CommonUtils.isTopActivity(this, getClass().getName())) {
            int resid = 0;
            if (seatB.getCode().equals(slotMachineCode)) {
                resid = R.drawable.anim_laohuji;
            } else if (seatB.getCode().equals(diceCode)) {
                resid = R.drawable.anim_pumping_number;
            } else if (seatB.getCode().equals(moraCode)) {
                resid = R.drawable.anim_mora;
            } else if (seatB.getCode().equals(flipcoinCode)) {
                resid = R.drawable.anim_coins;
            } else {
                resid = R.drawable.anim_sequence;
            }
            playSeatAnim(pos, resid, view, seatB, imageViews, colors);
        }
    }

    /**
     * Loads a GIF in the background; GiftGifLoadCallback applies it with the given scale.
     */
    void loadGifImage(String url, GifImageView view, float scale) {
        new GifLoadTask(url, new GiftGifLoadCallback(this, view, scale)).execute(new String[]{""});
    }

    /**
     * Runs the slot machine on the left for isSelf and on the right otherwise, each with its own
     * timer field; nothing happens while another activity is on top.
     */
    final void playLaohujiAnim(LiveSeatB user,
                               int res, int[] resColor, String type, boolean animate, List<Integer> stateList, boolean isSelf) {
        if (!CommonUtils.isTopActivity(this, getClass().getName())) {
            return;
        }

        if (isSelf) {
            laohujiView.setVisibility(View.VISIBLE);
            laohujiDrawable = (AnimationDrawable) getResources()
                    .getDrawable(res);
            laohujiIcon.setImageDrawable(laohujiDrawable);
            laohujiIcon.setVisibility(View.VISIBLE);
            laohujiDrawable.start();
            startGameTimerOne(user, resColor, type, animate, stateList, true);
        } else {
            laohujiViewRight.setVisibility(View.VISIBLE);
            laohujiDrawable = (AnimationDrawable) getResources()
                    .getDrawable(res);
            laohujiIconRight.setImageDrawable(laohujiDrawable);
            laohujiIconRight.setVisibility(View.VISIBLE);
            laohujiDrawable.start();
            startGameCountdown(user, resColor, type, animate, stateList, false);
        }
    }

    private void startGameTimerOne(LiveSeatB user,
                                   int[] resColor, String type, boolean animate, List<Integer> stateList, boolean isSelf) {
        gameTimerOne = new SeatCountdownTimerOne(this, 6000, 500, resColor, type, user, stateList, animate, isSelf).start();
    }

    private void startGameCountdown(LiveSeatB user,
                                    int[] resColor, String type, boolean animate, List<Integer> stateList, boolean isSelf) {
        gameTimerTwo = new SeatCountdownTimerTwo(this, 6000, 500, resColor, type, user, stateList, animate, isSelf).start();
    }

    /**
     * Binds the theme pager to the list with the room's current theme marked; an empty or null
     * list shows the no-homeland image instead.
     */
    private void applyThemes(List<ThemeB> themeBs) {
        if (themeBs != null && themeBs.size() > 0) {
            this.themes = themeBs;
            themesPager.setVisibility(View.VISIBLE);
            noHomelandImage.setVisibility(View.GONE);
            ThemePanel.getInstance().setListener(themeSelectionListener);
            ThemePanel.getInstance().bind(this, presenter,
                    themesZeroLayout, themesPager, themeBs,
                    liveRoomInfo.getTheme_image_url(), true);
        } else {
            themesPager.setVisibility(View.GONE);
            noHomelandImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True when called on the main thread, by comparing loopers.
     */
    public boolean isOnMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Emoji lists may arrive off the UI thread, so they go to uiHandler as what 1.
     */
    @Override
    public void showEmojis(List<EmojiB> emojis) {
        Message msg = new Message();
        msg.obj = emojis;
        msg.what = 1;
        uiHandler.sendMessage(msg);
    }

    /**
     * Broadcasts a seat emoji or game play. A null emoji means loading failed: a toast shows and
     * giftReady is reset. The message's randomNumber always ends as the array argument, and a slot
     * machine also gets colorRandomNumber as three values joined by underscores, like "a_b_c".
     * After sending, giftReady is false and the gray mask covers the controls until a seat update
     * clears it.
     */
    @Override
    public void showEmoji(EmojiB emoji, String array) {
        if (emoji == null) {
            showToast("请检查网络是否可用");
            giftReady = true;
        } else {
            AgroaMsg agroaMsg = new AgroaMsg();
            agroaMsg.action = AgroaMsg.ActionType.SENDGIF.getVelue();
            agroaMsg.isBySelf = true;
            agroaMsg.seatInfo = new LiveSeatB();
            agroaMsg.seatInfo.setCode(emoji.getCode());
            agroaMsg.seatInfo.setUser_id(presenter.getCurrentUser().getId());
            agroaMsg.seatInfo.setNickname(presenter.getCurrentUser().getNickname());
            agroaMsg.seatInfo.setGifPicUrl(emoji.getDynamic_image_url());
            agroaMsg.seatInfo.setSegment(presenter.getCurrentUser().getSegment());
            if (presenter.getCurrentUser().getMedal_image_urls() != null && presenter.getCurrentUser().getMedal_image_urls().size() > 0) {
                agroaMsg.seatInfo.setMedal_image_urls(presenter.getCurrentUser().getMedal_image_urls());
            } else if (!TextUtils.isEmpty(presenter.getCurrentUser().getMedal_image_url())) {
                agroaMsg.seatInfo.setMedal_image_url(presenter.getCurrentUser().getMedal_image_url());
            }
            agroaMsg.duration = emoji.getDuration();
            if (agroaMsg.seatInfo.getCode().equals(slotMachineCode)) {
                String colorType = CommonUtils.randomInRange(0, 8) + "_" + CommonUtils.randomInRange(0, 8) + "_" + CommonUtils.randomInRange(0, 8);
                String colorType2 = CommonUtils.randomInRange(0, 2) + "_" + CommonUtils.randomInRange(0, 2) + "_" + CommonUtils.randomInRange(0, 2);
                agroaMsg.randomNumber = array;
                agroaMsg.colorRandomNumber = colorType2;
            } else if (agroaMsg.seatInfo.getCode().equals(moraCode)) {
                agroaMsg.randomNumber = String.valueOf(CommonUtils.randomInRange(0, 2));
            } else if (agroaMsg.seatInfo.getCode().equals(pumpingNumberCode)) {
                agroaMsg.randomNumber = String.valueOf(CommonUtils.randomInRange(0, 8));
            } else if (agroaMsg.seatInfo.getCode().equals(diceCode)) {
                agroaMsg.randomNumber = String.valueOf(CommonUtils.randomInRange(0, 5));
            } else if (agroaMsg.seatInfo.getCode().equals(flipcoinCode)) {
                agroaMsg.randomNumber = String.valueOf(CommonUtils.randomInRange(0, 1));
            }
            agroaMsg.randomNumber = array;

            AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agroaMsg));
            giftReady = false;
            emojiContentLayout.setVisibility(View.GONE);
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            grayMaskView.setVisibility(View.VISIBLE);
            grayMaskView.setBackgroundColor(getResources().getColor(R.color.color_view_mask));
            MobclickAgent.onEvent(getActivity(), "10009", new HashMap<String, String>());

        }

    }

    @Override
    public void dismissDialogs() {
    }

    @Override
    public void dismissGift() {
        giftWindow.dismiss();
    }

    @Override
    public void onExit() {
    }

    @Override
    public void showShare(ShareDetailsP sheets) {
        shareDetails = sheets;
        showShareDialog();
    }

    /**
     * First call builds the share popup; later calls reuse it through showSharePop.
     */
    private void showShareDialog() {
        if (sharePopup == null) {
            sharePopup = new RoomSharePopup(this, this, totalView, shareDetails, presenter.getRoomId());
        } else {
            sharePopup.showSharePop();
        }
    }

    /**
     * Reopens the music popup when music is playing or paused and a track is known, with the play
     * icon matching the state.
     */
    private void checkMusicState() {
        if (MusicPlayer.getInstance().isPlaying() || MusicPlayer.getInstance().isPaused()) {
            Music music = MusicPlayer.getInstance().getCurrentMusic();
            if (music != null) {
                showMusicPopup(music);
                musicPopup.setPlayIconSelected(MusicPlayer.getInstance().isPlaying());
            }
        }
    }

    /**
     * Creates the popup once, anchored to the root view, and shows it only while the screen is not
     * finishing. A visible popup only gets its progress updated. A different Music object,
     * compared by reference, updates the title.
     */
    private void showMusicPopup(Music music) {
        if (musicPopup == null) {
            musicPopup = new MusicPopup(getApplicationContext(), totalView.getRootView(), music);
            Logger.info("rooms", "showMusicPop");
            if (!isFinishing()) {
                musicPopup.showAtAnchor();
            }
            musicPopup.setPlayIconSelected(MusicPlayer.getInstance().isPlaying());
        } else {

            if (!musicPopup.isShowing() && !isFinishing()) {
                musicPopup.showAtAnchor();
            } else {
                musicPopup.setProgress((int) MusicPlayer.getInstance().getPosition());
            }
        }
        if (music != musicPopup.getMusic()) {
            musicPopup.setMusic(music);
            musicPopup.showMusicName();
        }
    }

    @Override
    public void onMusicChanged(Music music) {
        showMusicPopup(music);
        Logger.info("rooms", "isplaying:" + MusicPlayer.getInstance().isPlaying());
    }

    @Override
    public void onPlayStarted() {
        Logger.info("rooms", "onPlayerStart:");
        if (musicPopup != null && musicPopup.isShowing()) {
            musicPopup.setPlayIconSelected(true);
            musicPopup.init();
        }
    }

    @Override
    public void onPlayPaused() {
        Logger.info("rooms", "onPlayerPause:");
        if (musicPopup != null && musicPopup.isShowing()) {
            musicPopup.setPlayIconSelected(false);
            musicPopup.startRotation();
        }
    }

    @Override
    public void onPositionUpdated(int position) {
    }

    @Override
    public void onPlayStopped() {
        // Any stop closes the popup.
        if (musicPopup != null) {
            musicPopup.dismiss();
        }
    }

    /**
     * Announces a seat role change through the app controller with the action.user.role.change
     * intent.
     */
    final void sendUserRoleChange(final int stateRole) {
        Intent intent = new Intent("action.user.role.change");
        UserRoleForm form = new UserRoleForm();
        form.setRolestate(stateRole);
        presenter.getAppController().handleIntentForm(intent, form);
    }

    /**
     * Posts a game result as a chat entry of type 2, copying identity and medals. The entry is
     * cached in AgChannelMsgManager so fillRoomViews can replay it, and the original seat is
     * marked with the same result.
     */
    void sendGameResult(LiveSeatB seatB, int[] worldInts) {
        LiveSeatB seatB2 = new LiveSeatB();
        seatB2.setUser_id(seatB.getUser_id());
        seatB2.setNickname(seatB.getNickname());
        seatB2.setGameResult(worldInts);
        seatB2.setCode(seatB.getCode());
        seatB2.setSegment(seatB.getSegment());
        if (seatB.getMedal_image_urls() != null && seatB.getMedal_image_urls().size() > 0) {
            seatB2.setMedal_image_urls(seatB.getMedal_image_urls());
        } else if (!TextUtils.isEmpty(seatB.getMedal_image_url())) {
            seatB2.setMedal_image_url(seatB.getMedal_image_url());
        }
        seatB2.setMsgType(2);
        seatB.setGameResult(worldInts);
        seatB.setMsgType(2);
        AgChannelMsgManager.getInstance().addTopicMsg(seatB2);
        addChatMessage(seatB2);
    }

    /**
     * Relays a chat line to the channel unless the server set not_signalling_notify.
     */
    @Override
    public void showLiveMessage(SimpleLiveMsgAgora agoraInfoB) {
        if (agoraInfoB.not_signalling_notify == 0) {
            AgoraHelper.getInstance().sendChannelMessage("" + presenter.getChannelNameValue(), new Gson().toJson(agoraInfoB));
        }

    }

    @Override
    public List<int[]> getSeatPositions() {
        return seatColorArrays;
    }

    /**
     * Builds the action menu. Server items are marked menuType 1 and kept only if isShow. Both
     * hosts get homeland and music entries; others get music only if they hold a seat that can
     * play music, read from the room's full seat list.
     */
    private void updateActionMenu(List<MenuActionItemB> menuConfig) {
        List<MenuActionItemB> list = new ArrayList<MenuActionItemB>();
        if (menuConfig != null && menuConfig.size() > 0) {
            for (int i = 0; i < menuConfig.size(); i++) {
                MenuActionItemB model = menuConfig.get(i);
                model.menuType = 1;
                if (model.isShow()) {
                    list.add(model);
                }
            }
        }
        if (presenter.getRoomType() == presenter.getCurrentUser().getId() || presenter.getRoomStatus() == presenter.getCurrentUser().getId()) {
            MenuActionItemB item = new MenuActionItemB();
            item.action = "action_muisc";
            item.menuType = 0;
            MenuActionItemB item2 = new MenuActionItemB();
            item2.action = "homeland";
            item.menuType = 0;

            MenuActionItemB item3 = new MenuActionItemB();
            item3.action = "roomownercertificate";
            item.menuType = 0;
            list.add(item2);
            list.add(item);

        } else {

            for (int i = 0; i < liveRoomInfo.getRoom_seats().size(); i++) {
                if (liveRoomInfo.getRoom_seats().get(i).getUser_id() != 0 && liveRoomInfo.getRoom_seats().get(i).getUser_id() == presenter.getCurrentUser().getId()) {
                    if (liveRoomInfo.getRoom_seats().get(i).isCan_play_music()) {
                        MenuActionItemB item = new MenuActionItemB();
                        item.action = "action_muisc";
                        item.menuType = 0;
                        list.add(item);
                    }
                }
            }

        }
        if (liveRoomInfo.getUser_role() == 10) {
        }
        actionMenuAdapter.replaceItems(list);
    }

    /**
     * Runs a menu action. Theme and homeland swap the grid for the theme view. Music is refused
     * for a user other than the left host whose seat has the mic disabled. Audio profile asks for
     * quality 3 when the current quality is 1, otherwise 1.
     */
    @Override
    public void showMenuAction(MenuActionItemB model) {
        if ("action_theme".equals(model.action)) {
            actionMenuGrid.setVisibility(View.GONE);
            themesView.setVisibility(View.VISIBLE);
        } else if ("action_muisc".equals(model.action)) {
            emojiContentLayout.setVisibility(View.GONE);
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            if (presenter.getCurrentUser().getId() != presenter.getRoomType()) {

                for (LiveSeatB seatB : seats) {
                    if (seatB.getUser_id() != presenter.getCurrentUser().getId()) {
                        continue;
                    }
                    if (!seatB.isMicrophone()) {
                        ToastHelper.show(this, "当前麦位处于禁麦状态，不能播放音乐", 1);
                        return;
                    }
                }
            }
            goTo(MusicLibraryActivity.class);
        } else if ("action_manager".equals(model.action)) {
            emojiContentLayout.setVisibility(View.GONE);
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            UserForm form = new UserForm();
            form.room_id = presenter.getRoomId();
            goTo(RoomManagerActivity.class, form);
        } else if ("homeland".equals(model.action)) {
            actionMenuGrid.setVisibility(View.GONE);
            themesView.setVisibility(View.VISIBLE);

        } else if ("audio_profile".equals(model.action)) {
            if (liveRoomInfo.getSound_quality() == 1) {
                presenter.sendMenuAction(3, model);
            } else {
                presenter.sendMenuAction(1, model);
            }
        }
    }

    /**
     * Closes the bottom panel via the more button's toggle, saves the current seats and opens the
     * PK setup screen.
     */
    @Override
    public void onRoomStart() {
        moreIcon.performClick();
        syncRoomSeats();
        goTo(CreatPkActivity.class);

    }

    @Override
    public void onRoomEnd() {
        moreIcon.performClick();
    }

    /**
     * Writes the live seat list into the room info and stores it in FRuntimeData for other screens
     * to read.
     */
    private void syncRoomSeats() {
        if (liveRoomInfo != null) {

            liveRoomInfo.setRoom_seats(seats);
        }

        FRuntimeData.getInstance().setLiveRoomInfoP(liveRoomInfo);

    }

    /**
     * Opens a menu for a PK participant. The left host sees their own profile; others tapping the
     * left host get position 8, and other participants get their seat position. Tapping yourself
     * does nothing.
     */
    @Override
    public void showPkUser(PkUserB user) {
        selectedSeat = new LiveSeatB();
        selectedSeat.setUser_id(user.getId());
        selectedSeat.setNickname(user.getNickname());
        selectedSeat.setAvatar_small_url(user.getAvatar_small_url());
        if (user.getId() == presenter.getRoomType()) {
            if (presenter.getCurrentUser().getId() == presenter.getRoomType()) {
                UserForm userForm = new UserForm();
                userForm.room_src = 1;
                ControllerHub2.getEventDispatcher().goToUserDeatails(userForm);
            } else {
                showNormalUserPopup(8);
            }
        } else if (presenter.getCurrentUser().getId() != user.getId()) {
            showNormalUserPopup(getSeatPosition(user.getId()));
        }

    }

    /**
     * Adds a PK message to chat as message type 4.
     */
    @Override
    public void showPkUserName(String msg) {
        LiveSeatB seat = new LiveSeatB();
        seat.setMsgType(4);
        seat.setLiveMsg(msg);
        addChatMessage(seat);
    }

    /**
     * Applies room activity data: banner, rocket gift, game icon, PK state (actionType 1), red
     * packet count and family rank. A red packet with num 0 or missing hides its layout.
     */
    @Override
    public void showActivities(RoomActivitiesP roomActivitiesP) {
        showActivityBanner(roomActivitiesP);
        if (roomActivitiesP.getBoom_gift() != null) {
            rocketView.updateGift(roomActivitiesP.getBoom_gift(), true);
        }

        if (roomActivitiesP.getGame() != null && !TextUtils.isEmpty(roomActivitiesP.getGame().getIcon())) {
            if (!TextUtils.isEmpty(roomActivitiesP.getGame().getUrl())) {
                gameClientUrl = roomActivitiesP.getGame().getUrl();
            }
            gameLaunchedIcon.setVisibility(View.VISIBLE);
            imageLoader.displayImage(roomActivitiesP.getGame().getIcon(), gameLaunchedIcon);
        }
        PkActionInfoP pkActionInfoP = roomActivitiesP.getPk_history();
        if (pkActionInfoP != null) {
            pkActionInfoP.actionType = 1;
            pkController.update(roomActivitiesP.getPk_history());
        }
        Red_packet red_packet = roomActivitiesP.getRed_packet();
        if (red_packet != null && red_packet.num > 0) {
            redPacket = red_packet;
            redPackLayout.setVisibility(View.VISIBLE);
            redPackNumView.setText("" + red_packet.num);
        } else {
            redPackLayout.setVisibility(View.GONE);
        }
        if (roomActivitiesP.getRank_list_notice() != null && roomActivitiesP.getRank_list_notice().getRank_info() != null && !TextUtils.isEmpty(roomActivitiesP.getRank_list_notice().getUrl())) {
            familyRankView.showRankInfo(roomActivitiesP.getRank_list_notice().getRank_info(), roomActivitiesP.getRank_list_notice().getUrl());
        }
    }

    /**
     * 按麦位的麦状态设置远端音频
     */
    private void updateMicSubscriptions() {

        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i).getUser_id() <= 0) {
                continue;
            }
            if (seats.get(i).isMicrophone()) {
                AgoraHelper.getInstance().muteRemoteAudio(seats.get(i).getUser_id(), false);
            } else {
                AgoraHelper.getInstance().muteRemoteAudio(seats.get(i).getUser_id(), true);
            }
        }
    }

    /**
     * True for either host or any seated user; uid 0 also returns true because sUid is 0.
     */
    final boolean isUserInSeat(int uid) {
        int sUid = 0;
        boolean same = false;
        if (uid == presenter.getRoomType()
                || uid == presenter.getRoomStatus()
                || uid == sUid) {
            same = true;
        } else {
            for (int i = 0; i < seats.size(); i++) {
                if (seats.get(i).getUser_id() != 0
                        && seats.get(i).getUser_id() == uid) {
                    same = true;
                    break;
                }
            }
        }

        return same;
    }

    /**
     * Passes pos to Agora as the remote user id to mute or unmute.
     */
    @Override
    public void setSeatState(int pos, boolean locked) {
        AgoraHelper.getInstance().muteRemoteAudio(pos, locked);
    }

    @Override
    public void requestDataFail(String errorMessage) {
        if (errorMessage != null) {
            showToast(errorMessage);
        }
    }

    @Override
    public void showNotice(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    /**
     * Broadcasts that the room is now locked and updates the local lock flag.
     */
    @Override
    public void onRoomClose() {
        MobclickAgent.onEvent(getActivity(), "10017", new HashMap<String, String>());
        AgroaMsg agroaMsg = new AgroaMsg();
        agroaMsg.action = AgroaMsg.ActionType.ROOMLOCK.getVelue();
        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agroaMsg));
        ToastHelper.show(this, "房间已加密", 1);
        roomLocked = true;
    }

    @Override
    public void showThemes(List<ThemeB> themeList) {
        applyThemes(themeList);
    }

    /**
     * Broadcasts the seat hide flag to the channel.
     */
    @Override
    public void onSeatUnlocked(int state3) {
        AgroaMsg agroaMsg = new AgroaMsg();
        agroaMsg.action = AgroaMsg.ActionType.HIDDENALLSEAT.getVelue();
        agroaMsg.hide_room_seat = state3;
        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agroaMsg));
    }

    /**
     * Hide flag 1 uses a 250 dp top margin and makes the grid INVISIBLE, so it keeps its space;
     * any other value uses 300 dp and shows it. Popups test the grid's visibility to offer the
     * invite action.
     */
    final void setSeatLayout(int state3) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) seatGrid.getLayoutParams();
        if (state3 == 1) {
            layoutParams.setMargins(0, (int) CommonUtils.dpToPx(this, 250), 0, 0);
        } else {
            layoutParams.setMargins(0, (int) CommonUtils.dpToPx(this, 300), 0, 0);
        }
        seatGrid.setLayoutParams(layoutParams);
        seatGrid.setVisibility(state3 == 1 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Shows the full-screen CP room guide once per install, only on API level 21 and only to
     * hosts. The preference is written as soon as it shows.
     */
    private void showGuideOverlay() {
        if (PreferenceUtil.getInstance().getBoolean("cp_room_guide")) {
            return;
        }
        if (ScreenUtils.getApiLevel(this) != 21) {
            return;
        }
        if (presenter.getCurrentUser().getId() != presenter.getRoomStatus() && presenter.getCurrentUser().getId() != presenter.getRoomType()) {
            return;
        }
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new ViewGroup.LayoutParams(LocationStore.screenWidth, LocationStore.screenHeight));
        PopupWindow popupWindow = new PopupWindow(this);
        image.setImageResource(R.drawable.guide_cp_room);
        popupWindow.setContentView(image);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        image.setOnClickListener(new DismissPopupClickListener(this, popupWindow));
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        PreferenceUtil.getInstance().putBoolean("cp_room_guide", true);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Opens the rename dialog with the current name as hint and a length counter out of 10; a
     * ten-character name shows "10/10". Without room info the hint and counter stay empty.
     */
    final void showModifyNameDialog() {
        modifyNameDialog = new Dialog(this, R.style.myDialogTheme);
        modifyNameDialog.setContentView(R.layout.dialog_modify_room_name);
        ImageView closeImageView = (ImageView) modifyNameDialog.findViewById(R.id.img_close);
        EditText roomNameText = (EditText) modifyNameDialog.findViewById(R.id.edt_room_name);
        TextView watherText = (TextView) modifyNameDialog.findViewById(R.id.tv_room_name_wather);
        Button submit = (Button) modifyNameDialog.findViewById(R.id.btn_submit);
        if (liveRoomInfo != null) {
            roomNameText.setHint(liveRoomInfo.getName());
            watherText.setText(liveRoomInfo.getName().length() + "/10");
        }
        roomNameText.addTextChangedListener(new RoomNameTextWatcher(this, watherText));
        closeImageView.setOnClickListener(new RoomNameDialogCloseListener(this));
        submit.setOnClickListener(new RoomNameSubmitClickListener(this, roomNameText));
        modifyNameDialog.show();
    }

    private void emptyHook() {
    }

    @Override
    public void showTopic(TopicDetailsP topic) {
    }

    @Override
    public void showPkAction(PkActionInfoP pkAction) {

    }

    @Override
    public void removeSeat(LiveSeatB seatInfo) {

    }

    /**
     * Repeats the last gift for the combo button: one receiver uses sendGift with the uid parsed
     * as an int, several use the batch call. A non-numeric uid makes parseInt throw.
     */
    @Override
    public void onContinue() {
        if (presenter.getContinueGift() != null) {
            ContinueGiftB continueGiftB = presenter.getContinueGift();
            if (continueGiftB.getUids().size() == 1) {
                presenter.sendGift(continueGiftB.getGift_id(), continueGiftB.getNums(), Integer.parseInt(continueGiftB.getUids().get(0)), continueGiftB.getPay_type());
            } else {
                presenter.sendGiftBatch(continueGiftB.getGift_id(), continueGiftB.getNums(), continueGiftB.getPay_type(), continueGiftB.getUids());
            }
        }
    }

    // 顺序游戏结果

    void sendSequenceResult(LiveSeatB seatB, int worldInt) {
        String result = getResources().getStringArray(R.array.sequence_game_result_des)[worldInt];
        LiveSeatB seatB2 = new LiveSeatB();
        seatB2.setUser_id(seatB.getUser_id());
        seatB2.setNickname(seatB.getNickname());
        seatB2.setLiveMsg(result);
        seatB2.setCode(seatB.getCode());
        if (seatB.getMedal_image_urls() != null && seatB.getMedal_image_urls().size() > 0) {
            seatB2.setMedal_image_urls(seatB.getMedal_image_urls());
        } else {

            if (!TextUtils.isEmpty(seatB.getMedal_image_url())) {
                seatB2.setMedal_image_url(seatB.getMedal_image_url());
            }
            if (!TextUtils.isEmpty(seatB.getMedal_image_url())) {
                seatB2.setMedal_image_url(seatB.getMedal_image_url());
            }
        }
        seatB2.setSegment(seatB.getSegment());
        seatB2.setMsgType(6);
        if (!TextUtils.isEmpty(seatB.getSegment_image_small_url())) {
            seatB2.setSegment_image_small_url(seatB.getSegment_image_small_url());
        }
        AgChannelMsgManager.getInstance().addTopicMsg(seatB2);
        addChatMessage(seatB2);
    }

    /**
     * Asks a user moved onto a seat by the host whether to accept; CpRoomSeatInviteConfirmListener
     * handles the answer.
     */
    private void showInviteToSeatDialog(final LiveSeatB seat2) {
        DialogManager.getInstance().showCommonDialog(this,
                "温馨提示", "主播邀请你上麦", "拒绝", "开始聊天", new CpRoomSeatInviteConfirmListener(this, seat2));
    }

    /**
     * Returns the last seat held by the current user, skipping all others, or null if the user
     * holds none.
     */
    final LiveSeatB findLastNonSelfSeat() {
        LiveSeatB seat = null;
        for (LiveSeatB seat2 : seats) {
            if (seat2.getUser_id() != presenter.getCurrentUser().getId()) {
                continue;
            }
            seat = seat2;
        }
        return seat;
    }

    /**
     * Exits the live screen without keeping state, then drops the reference; it does nothing
     * before showRoomInfo or after release.
     */
    public static void endLiveRoomStatic() {
        if (instanceRef != null && instanceRef.get() != null) {
            instanceRef.get().exitRoom(false);
            instanceRef = null;
        }
    }

    /**
     * 销毁资源
     */
    private void releaseResources() {
        instanceRef = null;
        if (musicPopup != null && musicPopup.isShowing()) {
            musicPopup.dismiss();
        }
        if (svgaView != null) {
            svgaView.stopAnimation();
        }

        presenter.onDestroy();
        if (roomActionReceiver != null) {
            localBroadcastManager.unregisterReceiver(roomActionReceiver);
            roomActionReceiver = null;
        }
        stopAgoraThread();
        if (gameTimerOne != null) {
            gameTimerOne.cancel();
            gameTimerOne = null;
        }
        if (oneLightSet != null) {
            oneLightSet.cancel();
            oneLightSet = null;
            slideOutAnim = null;
            slideInAnim = null;
        }

        if (currentCountdown != null) {
            currentCountdown.cancel();
            currentCountdown = null;
        }
        // Timers are cleared from the map here; each one was cancelled earlier by updateSeat or
        // stays with its own listener.
        if (seatCountdownTimers != null) {
            seatCountdownTimers.clear();
        }

        seatCountdownTimers = null;
        musicPopup = null;
        EmojiPager.getInstance().release();
        ThemePanel.getInstance().release();
        ThirdManager.getInstance().releaseManager(this);
        MusicPlayer.getInstance().removeListener(this);
        MobclickAgent.onEvent(this, "chatroom");
        LiveSeatDispatcher.getInstance().clearListener();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (pendingCounts != null) {
            pendingCounts.clear();
        }
        if (giftShowLayout != null) {
            if (giftShowAnim != null) {
                giftShowAnim.cancel();
            }
            giftShowLayout.clearAnimation();
        }


    }

    /**
     * Confirms an audio profile change: mode 3 marks the item selected and stores the quality.
     * Example: quality 1, a click sends 3, this reply selects it, and the next click sends 1.
     */
    @Override
    public void showMenuAction(int mode, MenuActionItemB seatB) {
        if (mode == 3) {
            seatB.select = true;
        } else {
            seatB.select = false;
        }
        liveRoomInfo.setSound_quality(mode);
        actionMenuAdapter.notifyDataSetChanged();
    }

    /**
     * 网络状态变化监听
     */
    class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                if (!com.app.hx.chat.CommonUtils.isNetWorkConnected(context)) {
                    networkLost = true;
                    lastNetworkTime = (int) (System.currentTimeMillis() / 1000);
                    showToast("网络已断开，请重新连接网络");
                    MusicPlayer.getInstance().pause();
                } else {
                    if (!AgoraHelper.getInstance().isLoggedIn()) {
                        if (presenter.getChannelNameValue() != null) {
                            AgoraHelper.getInstance().setChannelName(
                                    presenter.getChannelNameValue());

                        }
                        if (!TextUtils.isEmpty("" + presenter.getCurrentUser().getId())) {
                            AgoraHelper.getInstance().loginSignal(
                                    "" + presenter.getCurrentUser().getId());
                        }
                    }
                    if ((int) (System.currentTimeMillis() / 1000) - lastNetworkTime > 35 && networkLost) {
                        AgoraHelper.getInstance().logout();
                        uiHandler.postDelayed(new ActivityRefRunnable(CpRoomActivity.this), 2000);
                    } else {
                        lastNetworkTime = (int) (System.currentTimeMillis() / 1000);
                    }

                }
            }
        }

    }

    /**
     * Handles local broadcasts from profile edits, room switches and the websocket. Relayed forms
     * become channel messages marked with MSG_FROM 1, the websocket action in reprotAction, and
     * the current user as webform_receive_uid. Point-to-point forms are applied locally instead.
     */
    class RoomActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if ("editProflie".equals(action)) {
                    UserDetailP userDetailP = ControllerHub2.getChatManager().getUserDetail();
                    if (userDetailP != null) {
                        presenter.setCurrentUser(userDetailP);
                        presenter.getCurrentUser().setAvatar_url(userDetailP.getAvatar_url());
                        // Only the left host's own profile change updates the host avatar and
                        // ornament; a GIF ornament is loaded as animation, anything else as a
                        // still image.
                        if (userDetailP.getId() == presenter.getRoomType()) {
                            presenter.setChannelIdText(userDetailP.getAvatar_url());
                            imageLoader.displayImage(userDetailP.getAvatar_url(), hostAvatar, R.drawable.img_load_default);
                            if (!TextUtils.isEmpty(userDetailP.getOrnament_dynamic_image_url())) {
                                if (userDetailP.getOrnament_dynamic_image_url().endsWith(".gif")) {
                                    GifLoader.loadGif(userDetailP.getOrnament_dynamic_image_url(), hostOrnamentView, null);
                                } else {
                                    imageLoader.displayImage(userDetailP.getOrnament_dynamic_image_url(), hostOrnamentView);
                                }
                            }
                        }
                    }
                } else if ("enterchatroom from chatroom".equals(action)) {
                    // Switching to another chat room keeps state (keepAlive true); the finish
                    // action exits fully.
                    exitRoom(true);
                } else if ("action.finish.liveroom".equals(action)) {
                    exitRoom(false);
                } else if ("websocket game_start_or_over".equals(action)) {
                    WebSocketMsgForm webform = intent.getParcelableExtra("parcel");
                    if (webform != null) {
                        AgroaMsg agroaMsg = new AgroaMsg();
                        agroaMsg.content = webform.content;
                        agroaMsg.reprotAction = webform.action;
                        agroaMsg.MSG_FROM = 1;
                        agroaMsg.webform_receive_uid = presenter.getCurrentUser().getId();
                        agroaMsg.type = webform.type;
                        agroaMsg.image_url = webform.image_url;
                        agroaMsg.client_url = webform.client_url;
                        agroaMsg.action = AgroaMsg.ActionType.GAMENOTICE.getVelue();
                        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agroaMsg));
                    }

                } else if ("websocket exit_room".equals(action)) {
                    // A server removal is relayed as LEAVEROOM for the removed user id, with the
                    // current user as proxy.
                    WebSocketMsgForm webform = intent.getParcelableExtra("parcel");
                    if (webform != null) {
                        kickedUserId = webform.user_id;
                        AgroaMsg agroaMsg = new AgroaMsg();
                        agroaMsg.reprotAction = webform.action;
                        agroaMsg.MSG_FROM = 1;
                        agroaMsg.webform_receive_uid = presenter.getCurrentUser().getId();
                        agroaMsg.action = AgroaMsg.ActionType.LEAVEROOM.getVelue();
                        agroaMsg.user_id = kickedUserId;
                        agroaMsg.proxy_id = presenter.getCurrentUser().getId();
                        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agroaMsg));
                    }
                } else if ("continuous_send_gift_notice".equals(action)) {
                    WebSocketMsgForm webform = intent.getParcelableExtra("parcel");
                    if (webform != null) {
                        GiftNotifyB giftNotifyB = webform.getGift();
                        if (giftNotifyB == null) {
                            giftNotifyB = new GiftNotifyB();
                        }

                        giftNotifyB.setKey(webform.getKey());
                        giftNotifyB.setReplace_key(webform.getReplace_key());
                        if (!TextUtils.isEmpty(webform.getReplace_key())) {
                            Logger.debug("combo..replace_key==" + webform.getReplace_key());
                        }


                        giftNotifyB.setType(webform.type);

                        if (webform.getContinue_start_num() > 1) {
                            giftNotifyB.setHitCombo(webform.getContinue_start_num());
                        }
                        giftNotifyB.setCurrentStart(true);
                        giftNotifyB.setJumpCombo(webform.getContinue_end_num());
                        giftNotifyB.setContinue_end_num(webform.getContinue_end_num());
                        giftNotifyB.setContinue_start_num(webform.getContinue_start_num());
                        Logger.debug("combo..gift double==" + new Gson().toJson(giftNotifyB));
                        giftControl.loadGift(giftNotifyB);

                    } else {
                        Logger.warn("XX", "连击动画:服务器数据有问题,form为null");

                    }
                } else {
                    // All other registered actions carry a form whose own action selects the
                    // handling below.
                    WebSocketMsgForm webform = intent.getParcelableExtra("parcel");

                    if (webform != null && webform.action != null) {
                        Logger.info("XX", "" + webform.toString());
                        switch (webform.action) {
                            // Announces the entry, then adds the join line locally for
                            // point-to-point forms or relays it. A car gift is queued locally when
                            // the notify type is "ptp", otherwise relayed as a CAR message.
                            case "enter_room": {
                                AgroaMsg newCreateRoomMsg = new AgroaMsg();
                                newCreateRoomMsg.action = AgroaMsg.ActionType.ENTER_ROOM.getVelue();
                                AgoraHelper.getInstance().sendChannelMessage("" + presenter.getChannelNameValue(), new Gson().toJson(newCreateRoomMsg));

                                AgroaMsg newLiveList = new AgroaMsg();
                                newLiveList.action = AgroaMsg.ActionType.SENDTOPICMSG.getVelue();
                                newLiveList.seatInfo = new LiveSeatB();
                                newCreateRoomMsg.MSG_FROM = 1;
                                newCreateRoomMsg.webform_receive_uid = presenter.getCurrentUser().getId();
                                newCreateRoomMsg.reprotAction = webform.action;
                                newLiveList.user_id = webform.user_id;
                                newLiveList.seatInfo.setMsgType(1);
                                newLiveList.seatInfo.setLiveMsg("加入房间");
                                newLiveList.seatInfo.setNickname(webform.getNickname());
                                newLiveList.seatInfo.setUser_id(webform.getUser_id());
                                newLiveList.seatInfo.setSegment(webform.getSegment());
                                newLiveList.room_id = webform.room_id;
                                if (webform.isptpTypeMsg()) {
                                    addChatMessage(newLiveList.seatInfo);
                                } else {
                                    AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(newLiveList));
                                }

                                if (webform.getUser_car_gift() != null) {
                                    GiftAgora giftAgora = new GiftAgora();
                                    GiftNotifyB gift = webform.getUser_car_gift();
                                    gift.setGift_type(2);
                                    newCreateRoomMsg.MSG_FROM = 1;
                                    giftAgora.room_id = webform.room_id;
                                    newCreateRoomMsg.reprotAction = webform.action;
                                    newCreateRoomMsg.webform_receive_uid = presenter.getCurrentUser().getId();
                                    giftAgora.action = AgroaMsg.ActionType.CAR.getVelue();
                                    Gson userCarGson = new Gson();
                                    giftAgora.gift = userCarGson.fromJson(userCarGson.toJson(gift), SimpleGiftAgoraInfoB.class);
                                    if (webform.getNotify_type() != null && webform.getNotify_type().equals("ptp")) {
                                        addGiftToQueue(gift);
                                        break;
                                    }
                                    AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(giftAgora));
                                }
                                break;
                            }
                            case "send_topic_msg": {
                                String msg = webform.getContent();
                                if (!TextUtils.isEmpty(msg)) {
                                    AgroaMsg newTopicMsg = new AgroaMsg();
                                    newTopicMsg.action = AgroaMsg.ActionType.SENDTOPICMSG.getVelue();
                                    newTopicMsg.MSG_FROM = 1;
                                    newTopicMsg.reprotAction = webform.action;
                                    newTopicMsg.webform_receive_uid = presenter.getCurrentUser().getId();
                                    newTopicMsg.user_id = webform.user_id;
                                    newTopicMsg.room_id = webform.room_id;
                                    LiveSeatB seatB = new LiveSeatB();
                                    seatB.setUser_id(webform.getUser_id());
                                    seatB.setNickname(webform.getNickname());
                                    // A red_packet content type is marked as message type 5; other
                                    // types are copied onto the seat.
                                    if (!TextUtils.isEmpty(webform.content_type)) {
                                        // content_type为red_packet时为红包消息，用msgType标识
                                        if (webform.content_type.equals("red_packet")) {
                                            seatB.setMsgType(5);
                                        } else {
                                            seatB.content_type = webform.content_type;
                                        }
                                    }
                                    seatB.setLiveMsg(msg);
                                    seatB.setSegment(webform.getSegment());
                                    newTopicMsg.seatInfo = seatB;
                                    if (webform.isptpTypeMsg()) {
                                        addChatMessage(seatB);
                                        break;
                                    }
                                    AgoraHelper.getInstance().sendChannelMessage("" + presenter.getChannelNameValue(), new Gson().toJson(newTopicMsg));
                                }
                                break;
                            }
                            // Relays a gift, computing the receive position: 8 for the left host,
                            // otherwise the index of the receiver's seat. A receiver id below 0
                            // skips this, and a null gift stops here.
                            case "send_gift": {
                                final GiftAgora agora = new GiftAgora();
                                agora.action = AgroaMsg.ActionType.GIFT.getVelue();
                                Gson giftGson = new Gson();
                                agora.gift = giftGson.fromJson(giftGson.toJson(webform.getGift()), SimpleGiftAgoraInfoB.class);
                                agora.MSG_FROM = 1;
                                agora.reprotAction = webform.action;
                                agora.webform_receive_uid = presenter.getCurrentUser().getId();

                                if (webform.room_id > 0) {
                                    agora.room_id = webform.room_id;
                                    if (agora.gift != null) {
                                        agora.gift.setRoom_id(webform.room_id);
                                    }
                                }

                                if (agora.gift == null) {
                                    Logger.warn("XX", "虚拟用户::送礼物:gift为null");
                                    break;
                                }
                                if (webform.getGift().getReceiver_id() > -1) {
                                    if (webform.getGift().getReceiver_id() == presenter.getRoomType()) {
                                        agora.gift.setReceive_position(8);
                                    } else {
                                        for (int i = 0; i < seats.size(); i++) {
                                            if (webform.getGift().getReceiver_id() == seats.get(i).getUser_id()) {
                                                agora.gift.setReceive_position(i);
                                            }
                                        }
                                    }
                                }
                                agora.gift.setUser_id(agora.gift.getReceiver_id());
                                agora.gift.setUser_nickname(agora.gift.getReceiver_nickname());
                                // 点对点消息直接加入本地礼物队列
                                if (webform.isptpTypeMsg()) {
                                    GiftNotifyB gift = webform.getGift();
                                    if (gift != null) {
                                        gift.setUser_id(gift.getReceiver_id());
                                        gift.setUser_nickname(gift.getReceiver_nickname());

                                        if (webform.room_id > 0 && webform.room_id != presenter.getRoomId()) {
                                            gift.setSame_room(false);
                                        }
                                        // Point-to-point gifts get an absolute expiry: server
                                        // seconds times 1000 added to now, or 120 s by default.
                                        // Example: 30 gives now + 30,000 ms.
                                        if (gift.getExpire_time() > 0) {
                                            gift.setExpire_time(System.currentTimeMillis() + gift.getExpire_time() * 1000);
                                        } else {
                                            gift.setExpire_time(System.currentTimeMillis() + 120 * 1000);
                                        }
                                        addGiftToQueue(gift);
                                    }
                                    break;
                                }
                                AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agora));
                                break;
                            }
                            // A user taking a seat is relayed as a seat change carrying the
                            // server's seat info.
                            case "up": {
                                SimpleSeatAgoraInfoB userInfo = webform.room_seat;
                                if (userInfo == null) {
                                    Logger.debug("XX", "虚拟用户:null:上麦");
                                    break;
                                }
                                Logger.debug("XX",
                                        "虚拟用户:" + userInfo.getId() + "," + userInfo.getNickname() + ":上麦");
                                final SeatAgora messageSeat = new SeatAgora();
                                messageSeat.MSG_FROM = 1;
                                messageSeat.reprotAction = webform.action;
                                messageSeat.webform_receive_uid = presenter.getCurrentUser().getId();
                                messageSeat.user_id = userInfo.getUser_id();
                                messageSeat.action = AgroaMsg.ActionType.MODIFYRSEAT.getVelue();
                                messageSeat.seatInfo = userInfo;
                                AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(messageSeat));
                                break;
                            }
                            case "down": {
                                SimpleSeatAgoraInfoB seatinfo = webform.room_seat;
                                if (seatinfo != null) {
                                    Logger.debug("XX",
                                            "虚拟用户:" + seatinfo.getId() + "," + seatinfo.getNickname() + ":下麦");
                                    SeatAgora messageSeat2 = new SeatAgora();
                                    messageSeat2.MSG_FROM = 1;
                                    messageSeat2.reprotAction = webform.action;
                                    messageSeat2.webform_receive_uid = presenter.getCurrentUser().getId();
                                    messageSeat2.user_id = seatinfo.getUser_id();
                                    messageSeat2.action = AgroaMsg.ActionType.MODIFYRSEAT.getVelue();
                                    messageSeat2.room_id = webform.room_id;
                                    // The seat's user id is zeroed so receivers see the seat
                                    // empty, while messageSeat2.user_id still names who left.
                                    seatinfo.setUser_id(0);
                                    messageSeat2.seatInfo = seatinfo;
                                    AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(messageSeat2));
                                }
                                break;
                            }
                            case "room_notice": {
                                SimpleAgoraMsg simpleAgoraMsg = new SimpleAgoraMsg();
                                simpleAgoraMsg.room_id = webform.room_id;
                                simpleAgoraMsg.MSG_FROM = 1;
                                simpleAgoraMsg.reprotAction = webform.action;
                                simpleAgoraMsg.webform_receive_uid = presenter.getCurrentUser().getId();
                                // Room notices are relayed only when they have content.
                                if (!TextUtils.isEmpty(webform.getContent())) {
                                    simpleAgoraMsg.content = webform.getContent();
                                    simpleAgoraMsg.action = AgroaMsg.ActionType.ROOMNOTICE.getVelue();
                                    simpleAgoraMsg.expire_time = webform.expire_time;
                                    simpleAgoraMsg.client_url = webform.client_url;
                                    AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(simpleAgoraMsg));
                                }
                                break;
                            }
                            case "boom_gift": {
                                // Blast gifts from other rooms are ignored.
                                if (webform.getBoom_gift() != null && presenter != null
                                        && webform.getBoom_gift().room_id != presenter.getRoomId()) {
                                    Logger.warn("XX", "爆礼物不是本房间:" + webform.getBoom_gift().room_id + ",本房间:" + presenter.getRoomId());
                                    break;
                                }
                                SimpleAgoraMsg boomAgoraMsg = new SimpleAgoraMsg();
                                boomAgoraMsg.MSG_FROM = 1;
                                boomAgoraMsg.reprotAction = webform.action;
                                boomAgoraMsg.webform_receive_uid = presenter.getCurrentUser().getId();
                                boomAgoraMsg.action = AgroaMsg.ActionType.BOOM_GIFT.getVelue();
                                boomAgoraMsg.boom_gift = webform.getBoom_gift();
                                boomAgoraMsg.room_id = webform.room_id;
                                AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(boomAgoraMsg));
                                break;
                            }
                            case "pk": {
                                PkAgora pkAgora = new PkAgora();
                                pkAgora.MSG_FROM = 1;
                                pkAgora.room_id = webform.room_id;
                                pkAgora.reprotAction = webform.action;
                                pkAgora.webform_receive_uid = presenter.getCurrentUser().getId();
                                pkAgora.action = AgroaMsg.ActionType.INITIATE_PK.getVelue();
                                pkAgora.pkInfo = webform.getPk_history();
                                // actionType 2 marks a live PK update, whereas showActivities uses
                                // 1 for PK history.
                                if (pkAgora.pkInfo != null) {
                                    pkAgora.pkInfo.actionType = 2;
                                }
                                // Point-to-point PK forms update the current PK's scores and
                                // refresh the view only when the ids match.
                                if (webform.getNotify_type() != null && webform.getNotify_type().equals("ptp")) {
                                    if (currentPk != null && pkAgora.pkInfo != null) {
                                        currentPk.getLeft_pk_user().setScore(pkAgora.pkInfo.getLeft_pk_user().getScore());
                                        currentPk.getRight_pk_user().setScore(pkAgora.pkInfo.getRight_pk_user().getScore());
                                    }

                                    if (currentPk != null && pkAgora.pkInfo != null && currentPk.getId() == pkAgora.pkInfo.getId()) {
                                        pkController.update(pkAgora.pkInfo);
                                    }
                                    break;
                                }
                                AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(pkAgora));
                                break;
                            }
                            case "red_packet": {
                                final SimpleAgoraMsg simpleRedPacket = new SimpleAgoraMsg();
                                simpleRedPacket.MSG_FROM = 1;
                                simpleRedPacket.reprotAction = webform.action;
                                simpleRedPacket.webform_receive_uid = presenter.getCurrentUser().getId();
                                simpleRedPacket.action = AgroaMsg.ActionType.RED_PACKET.getVelue();
                                simpleRedPacket.red_packet = webform.getRed_packet();
                                simpleRedPacket.room_id = webform.room_id;
                                // Point-to-point red packets update the counter directly; a count
                                // of 0 or a missing packet hides the layout.
                                if (webform.getNotify_type() != null && webform.getNotify_type().equals("ptp")) {
                                    Red_packet packet = simpleRedPacket.red_packet;
                                    if (packet != null && packet.num > 0) {
                                        redPacket = packet;
                                        showEffectView();
                                        redPackNumView.setText(String.valueOf(packet.num));
                                        break;
                                    }
                                    redPackLayout.setVisibility(View.GONE);
                                    break;
                                }
                                AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(simpleRedPacket));
                                break;
                            }
                            case "room_rank_list_notice":
                                if (webform.rank_info != null && !TextUtils.isEmpty(webform.getUrl()) && familyRankView != null) {
                                    familyRankView.showRankInfo(webform.rank_info, webform.getUrl());
                                }
                                break;
                            case "light_send_gift_notice":
                                if (webform.getGift() != null) {
                                    showOneLight(webform.getGift());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Callback carrying a single int value.
     */
    private interface IntCallback {
        void onValue(int value);
    }

}
