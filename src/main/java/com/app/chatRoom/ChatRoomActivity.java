/*
 * Runs the voice chat room screen: it builds the seat grid, public chat list and gift views, then
 * keeps them in step with room events. Server pushes arrive as local broadcasts in
 * WebSocketReceiver and are mostly re-sent as channel messages through AgoraHelper; point-to-point
 * forms are applied on this device only. Every seat change ends in modifySeat, which rewrites
 * seatList, refreshes the adapter, sets remote audio mutes and recomputes this user's role, mic
 * and music rights. Setup runs from onCreateContent through setupActivity and the MSG_INIT_VIEWS
 * handler message, which builds the adapters and asks the presenter for the room; showRoomInfo
 * then applies the room data. Shared state lives in FRuntimeData and AgChannelMsgManager, so a
 * later visit to the same room can restore mic state and replay cached chat and gifts.
 */
package com.app.chatRoom;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.adapter.ActionMenuAdapter;
import com.app.chatRoom.adapter.LiveSeatAdapter;
import com.app.chatRoom.adapter.RoomMessageAdapter;
import com.app.chatRoom.medal.ChatInputDialog;
import com.app.chatRoom.medal.CountdownView;
import com.app.chatRoom.medal.PkController;
import com.app.chatRoom.component.SeatUpdateDispatcher;
import com.app.chatRoom.egg.EggDialog;
import com.app.chatRoom.manager.EmojiPager;
import com.app.chatRoom.EmojiSelectListener;
import com.app.chatRoom.manager.MusicPopup;
import com.app.chatRoom.manager.GiftCountdownTimer;
import com.app.chatRoom.manager.ThemePanel;
import com.app.chatRoom.manager.OnSelectionListener;
import com.app.chatRoom.view.RoomView;
import com.app.chatRoom.view.PkUserView;
import com.app.chatRoom.presenter.RoomPresenter;
import com.app.chatRoom.views.banner.BannerController;
import com.app.chatRoom.views.banner.GiftWindow;
import com.app.chatRoom.views.family.FamilyRankView;
import com.app.chatRoom.views.gifdoublehit.DefaultGiftAnimation;
import com.app.chatRoom.views.gifdoublehit.GiftControl;
import com.app.chatRoom.views.newguide.materialshowcaseview.MaterialShowcaseView;
import com.app.chatRoom.views.newguide.materialshowcaseview.target.ViewTarget;
import com.app.chatRoom.views.seat.SeatSelectController;
import com.app.chatRoom.views.rocket.RocketView;
import com.app.chatroomwidget.R;
import com.app.controller.ControllerHub2;
import com.app.animation.NoticeAnimator;
import com.app.animation.ItemPosition;
import com.app.form.UserForm;
import com.app.form.UserRoleForm;
import com.app.presenter.ImageLoadPresenter;
import com.app.model.AgChannelMsgManager;
import com.app.model.BaseAppContext;
import com.app.model.BindEventModel;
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
import com.app.model.protocol.bean.RankNoticeB;
import com.app.model.protocol.bean.Red_packet;
import com.app.model.protocol.bean.RoomNotice;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.model.protocol.bean.SimpleGiftAgoraInfoB;
import com.app.model.protocol.bean.SimpleLiveMsg;
import com.app.model.protocol.bean.SimpleSeatAgoraInfoB;
import com.app.model.protocol.bean.ThemeB;
import com.app.util.ToastHelper;
import com.app.utils.LocationStore;
import com.app.utils.GifLoadTask;
import com.app.utils.GifLoader;
import com.app.views.MarqueeTextView;
import com.app.widget.CircleImageView;
import com.app.widget.DialogManager;
import com.app.widget.GiftManager;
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

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

import com.app.utils.CommonUtils;
import com.app.util.ScreenUtils;
/**
 * 直播间界面负责房间内UI显示,聊天室直播间;
 */
public class ChatRoomActivity
        extends YWBaseActivity
        implements View.OnClickListener, RoomView, PkUserView, CountdownView.OnContinueListener, ChatInputDialog.OnSendListener, RocketView.BlastListener, MusicPlaybackListener {
    /**
     * 选择礼物打开礼物商店请求码
     */
    private static final int REQUEST_CODE_GIFT_STORE = 10086;

    /**
     * 麦位游戏表情编码
     */
    public static String MORA_CODE = "mora";
    /**
     * Each code is compared with a seat's getCode() in updateSeatAvatars and showEmoji to pick the
     * seat animation and the random range sent with the emoji.
     */
    public static String DICE_CODE = "dice";
    public static String SLOT_MACHINE_CODE = "slot_machine";
    public static String PUMPING_NUMBER_CODE = "pumping_number";
    public static String FLIPCOIN_CODE = "flipcoin";

    /**
     * Set in showRoomInfo and cleared by cleanupOnDestroy and exitCurrentRoom, so the static
     * exitCurrentRoom only reaches a room screen that has loaded its data and not yet cleaned up.
     */
    public static WeakReference<ChatRoomActivity> currentInstance = null;

    TextView userNumText;
    TextView topicText;
    View topicLayout;
    private TextView topicContentText;
    private ImageView copyTopicIcon;
    private TextView followButton;
    private View contributionView;
    View redpackView;
    TextView redpackNumText;
    ImageView giftImage;
    ViewGroup giftGroupView;
    LiveSeatAdapter seatAdapter;
    RoomMessageAdapter danmuAdapter;
    ImageLoadPresenter imageLoader;
    RoomPresenter presenter;
    private View topCenterLayout;
    private View giftShowLayout;
    private TextView giftInfoText;
    private TextView giftNumText;
    RocketView rocketView;
    private SVGAImageView svgaImage;
    private WebSocketReceiver webSocketReceiver;
    private ConnectivityReceiver connectivityReceiver;
    private LocalBroadcastManager localBroadcastManager;
    GifImageView hostEmojiView;
    private ImageView moreIcon;
    private ImageView emojiIcon;
    View emojiContentLayout;
    private View emojiViewLayout;
    private View moreSelectorLayout;
    View totalViewLayout;
    private ViewPager emojiPager;
    private LinearLayout emojiZeroLayout;
    View laohujiLayout;
    ImageView laohujiMainIcon;
    ImageView laohujiIcon1;
    ImageView laohujiIcon2;
    ImageView laohujiIcon3;
    /**
     * Frame resource ids read from typed arrays in initViews; the red, green and gold sets are
     * also collected, in that order, into colorArrays, which getSeatPositions returns.
     */
    int[] redColors;
    int[] greenColors;
    int[] goldColors;
    /**
     * Result image ids for each seat game, read in initViews; seat animations receive one of these
     * arrays together with laohujiIcons.
     */
    int[] moraResults;
    int[] diceResults;
    int[] sequenceResults;
    int[] coinResults;
    ImageView[] laohujiIcons;
    /**
     * The PK currently shown. showActivities and showPkAction set it; a point-to-point pk
     * broadcast copies scores into it and refreshes the PK bar only when the ids match;
     * onRoomStart stores it in runtime data.
     */
    PkActionInfoP pkInfo;
    TextView carInfoText;
    View grayMaskView;
    View bottomLayout;
    private ViewPager themePager;
    private TextView closeThemesText;
    private View themesLayout;
    private LinearLayout themesZeroLayout;
    private ImageView shareIcon;
    PkController bottomPresenter;
    private SVGACallback svgaCallback;
    private AudioManager audioManagerSystem;
    ClipboardManager clipboardManager;
    GiftWindow giftPanel;
    private GridView actionMenuGrid;
    private ActionMenuAdapter menuAdapter;
    private View lightGiftView;
    private View bigGiftView;
    private Banner roomBanner;
    private GiftControl giftControl;
    private ImageView eggButton;
    /**
     * Room data set in showRoomInfo. getGiftTargets, buildMenuActions, setMic with server sync and
     * several menu handlers read it without a null check, so they have to run after room data has
     * arrived.
     */
    LiveRoomInfoP liveRoomInfo;
    private BannerController activityBannerAdapter;
    boolean roomReady;
    /**
     * User id from the last websocket exit_room broadcast; it is copied into the LEAVEROOM message
     * sent on that user's behalf.
     */
    int exitUserId;
    /**
     * Game animation timers keyed by seat id. playSeatAnimation creates the array lazily and adds
     * to it; modifySeat cancels and removes a seat's timer when that seat changes, so a new
     * occupant does not inherit a running game; cleanupOnDestroy sets it back to null.
     */
    SparseArray<GiftCountdownTimer> seatCountDowns;
    private Runnable afterCreateRunnable;
    Red_packet redPacket;
    GridView seatGrid;
    private ListView danmuList;
    /**
     * Seat models in grid order: index i is seat position i. seatAdapter is built over this list
     * in the MSG_INIT_VIEWS step, modifySeat replaces entries in place, and getSeatPosition,
     * getGiftTargets and the popups search it linearly by user id.
     */
    List<LiveSeatB> seatList;
    /**
     * Backing list for danmuAdapter, the public chat list; allocated in initViews before the
     * adapter is built over it.
     */
    private List<LiveSeatB> systemTipList;
    private ImageView speakerButton;
    private ImageView micButton;
    ImageView chatButton;
    ImageView roomGiftButton;
    private ImageView topLeftButton;
    private ImageView topRightButton;
    CircleImageView hostAvatar;
    View voiceBorderView;
    GifImageView hostOrnament;
    private TextView hostNameText;
    TextView roomNameText;
    SparseIntArray seatStates = new SparseIntArray();
    HashSet<Integer> handledSeatIds = new HashSet<>();
    /**
     * Gifts waiting for playback. Both queues stay null until initViews allocates them, which is
     * why enqueueGift and enqueueTopicGift check for null; onBlast, car gifts and point-to-point
     * gift broadcasts add to giftQueue.
     */
    LinkedList<GiftNotifyB> giftQueue = null;
    LinkedList<GiftNotifyB> topicGiftQueue = null;
    /**
     * User ids checked by showHostSeatPop to decide whether the mute-chat or the allow-chat button
     * is offered for the selected user.
     */
    List<Integer> mutedUserIds = new ArrayList<>();
    private ShareDetailsP shareDetails = null;
    /**
     * Handler message codes for MessageHandler. What value 1 is used by showEmojis for the emoji
     * list, so these codes must stay distinct from 1.
     */
    private final int MSG_INIT_VIEWS = 450;
    private final int MSG_SHOW_GUIDE = 451;
    /**
     * Both start from the room's service time in showRoomInfo; modifySeat moves roomStartTime
     * forward whenever a seat message carries a positive service_time.
     */
    long roomStartTime = 0L;
    long roomEndTime = 0L;
    MessageHandler messageHandler = null;
    private FamilyRankView familyRankView = null;
    private int currentIndex = -1;
    ChatInputDialog inputDialog = null;
    /**
     * Set once onChannelJoined reports that the voice channel was joined.
     */
    boolean channelJoined = false;
    boolean giftPlaying = false;
    /**
     * Set together with disconnectTime, in whole seconds since the epoch, when connectivity drops;
     * ConnectivityReceiver compares the two on reconnection to choose between a full refresh and a
     * timestamp update.
     */
    private boolean disconnected = false;
    private int disconnectTime = 0;
    private GiftCountdownTimer seatCountDown = null;
    /**
     * showEmoji sets this false after broadcasting an emoji; a failed emoji request and any
     * modifySeat that clears a seat game set it back to true and clear the gray mask.
     */
    boolean sendingGif = true;
    AnimationDrawable laohujiAnimation = null;
    CountDownTimer gameResultTimer = null;
    /**
     * Both listeners are built with this activity; themeSelectListener is handed to ThemePanel in
     * showThemes and inputListener to EmojiPager when the emoji list message arrives.
     */
    private OnSelectionListener themeSelectListener = new SeatStateListener(this);
    private EmojiSelectListener inputListener = new EmojiSelectListener(this);
    private SharePopwindow sharePop = null;
    MusicPopup musicPop = null;
    LinkedList<RoomNotice> roomNoticeQueue = new LinkedList<>();

    /**
     * socket广播接收
     */
    class WebSocketReceiver extends BroadcastReceiver {

        /**
         * Delivered on the main thread for each action registered in setupActivity. A form tagged
         * with another room's id is dropped up front; a form with room_id 0, or no parcel at all,
         * passes through to the action checks.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // The parcel is read once here for the room filter and read again in the branches
            // below that need it.
            WebSocketMsgForm form = intent.getParcelableExtra("parcel");
            if (form != null && form.room_id > 0) {
                if (form.room_id != presenter.getRoomId()) {
                    return;
                }
            }
            //编辑资料
            if ("editProflie".equals(action)) {
                // A profile edit refreshes the cached user. When the editor owns the room
                // (presenter.getRoomType() holds the owner's user id) the host avatar and ornament
                // are redrawn; ornament URLs ending in .gif go through GifLoader, others through
                // the image loader.
                UserDetailP user = ControllerHub2.getChatManager().getUserDetail();

                if (user != null) {
                    presenter.setCurrentUser(user);
                    presenter.getCurrentUser().setAvatar_url(user.getAvatar_url());
                    if (user.getId() == presenter.getRoomType()) {
                        presenter.setChannelIdText(user.getAvatar_url());
                        imageLoader.displayImage(user.getAvatar_url(), hostAvatar, R.drawable.img_load_default);

                        if (!TextUtils.isEmpty(user.getOrnament_dynamic_image_url())) {
                            if (user.getOrnament_dynamic_image_url().endsWith(".gif")) {
                                GifLoader.loadGif(user.getOrnament_dynamic_image_url(), hostOrnament, null);
                            } else {
                                imageLoader.displayImage(user.getOrnament_dynamic_image_url(), hostOrnament);
                            }
                        }
                    }
                }
            } else {
                // This action returns without doing anything.
                if ("enterchatroom from chatroom".equals(action)) {
                    return;
                }
                //房主关闭房间
                if ("action.finish.liveroom".equals(action)) {
                    // The owner closed the room, so this screen leaves with skipServerExit false,
                    // which still lets exitRoom call presenter.loadGeneralByKeyJ.
                    exitRoom(false);
                }

                else if("websocket game_start_or_over".equals(action)){
                    // Relayed to the channel as a GAMENOTICE carrying the form's type, image and
                    // client URL. MSG_FROM 1, reprotAction and webform_receive_uid are set on
                    // every message this receiver relays, carrying the source flag, the original
                    // action and this user's id.
                    WebSocketMsgForm webSocketMsgForm = intent.getParcelableExtra("parcel");

                    if (webSocketMsgForm !=  null){
                        AgroaMsg agroaMsg = new AgroaMsg();
                        agroaMsg.content = webSocketMsgForm.content;
                        agroaMsg.reprotAction=webSocketMsgForm.action;
                        agroaMsg.MSG_FROM = 1;
                        agroaMsg.webform_receive_uid = presenter.getCurrentUser().getId();
                        agroaMsg.type = webSocketMsgForm.type;
                        agroaMsg.image_url = webSocketMsgForm.image_url;
                        agroaMsg.client_url = webSocketMsgForm.client_url;
                        agroaMsg.action = AgroaMsg.ActionType.GAMENOTICE.getVelue();
                        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agroaMsg));
                    }
                }
                //websocket退出房间广播
                else if ("websocket exit_room".equals(action)) {
                    // Another user dropped out: a LEAVEROOM message naming that user is sent with
                    // this user as proxy_id and the content 异常退出 (abnormal exit).
                    WebSocketMsgForm webSocketMsgForm = intent.getParcelableExtra("parcel");
                    if (webSocketMsgForm != null) {
                        exitUserId = webSocketMsgForm.user_id;
                        AgroaMsg agroa = new AgroaMsg();

                        agroa.reprotAction=webSocketMsgForm.action;
                        agroa.MSG_FROM = 1;
                        agroa.webform_receive_uid = presenter.getCurrentUser().getId();
                        agroa.action = AgroaMsg.ActionType.LEAVEROOM.getVelue();
                        agroa.content = "异常退出";
                        agroa.user_id = exitUserId;
                        agroa.proxy_id = presenter.getCurrentUser().getId();
                        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agroa));
                    }
                }


                else if (("continuous_send_gift_notice").equals(action)) {
                    // Combo gifts skip the channel and go straight to giftControl. A missing gift
                    // payload is replaced by an empty GiftNotifyB so the key and combo range still
                    // animate.
                    WebSocketMsgForm webSocketMsgForm = intent.getParcelableExtra("parcel");
                    if (webSocketMsgForm != null) {
                        //websocket连击动画
                        GiftNotifyB gift = webSocketMsgForm.getGift();
                        if (gift == null) {
                            gift = new GiftNotifyB();
                        }
                        gift.setKey(webSocketMsgForm.getKey());
                        gift.setReplace_key(webSocketMsgForm.getReplace_key());
                        if (!TextUtils.isEmpty(webSocketMsgForm.getReplace_key())){
                            com.app.util.Logger.debug("ljx..replace_key=="+ webSocketMsgForm.getReplace_key());
                        }
                        gift.setType(webSocketMsgForm.type);
                        // Only a start count above 1 becomes hitCombo; the end count is always
                        // used as jumpCombo. Example: start 3, end 10 gives hitCombo 3 and
                        // jumpCombo 10, while start 1 leaves hitCombo at its default.
                        if (webSocketMsgForm.getContinue_start_num()>1) {
                            gift.setHitCombo(webSocketMsgForm.getContinue_start_num());
                        }
                        gift.setCurrentStart(true);
                        gift.setJumpCombo(webSocketMsgForm.getContinue_end_num());
                        gift.setContinue_end_num(webSocketMsgForm.getContinue_end_num());
                        gift.setContinue_start_num(webSocketMsgForm.getContinue_start_num());
                        com.app.util.Logger.debug("ljx..gift double=="+new Gson().toJson(gift));
                        giftControl.loadGift(gift);
                    } else {
                        com.app.util.Logger.warn("XX", "连击动画:服务器数据有问题,form为null");
                    }


                } else {
                    // Every other registered action, websocket_normal included, is dispatched on
                    // form.action; a form without an action is ignored.
                    form = intent.getParcelableExtra("parcel");
                    if (form == null || form.action == null) {
                        return;
                    }

                    com.app.util.Logger.info("XX", ""+form.toString());
                    switch (form.action) {
                        // Two messages result: a bare ENTER_ROOM to the channel and a
                        // public-screen line 加入房间 (joined the room) for the entering user. A
                        // point-to-point form only adds that line to this device's chat list.
                        case "enter_room":
                            //加入房间
                            AgroaMsg agora = new AgroaMsg();
                            agora.action = AgroaMsg.ActionType.ENTER_ROOM.getVelue();
                            AgoraHelper.getInstance().sendChannelMessage("" + presenter.getChannelNameValue(), new Gson().toJson(agora));


                            AgroaMsg agora2 = new AgroaMsg();
                            agora2.action = AgroaMsg.ActionType.SENDTOPICMSG.getVelue();
                            agora2.seatInfo = new LiveSeatB();

                            agora.MSG_FROM = 1;
                            agora.webform_receive_uid = presenter.getCurrentUser().getId();
                            agora.reprotAction=form.action;
                            agora2.user_id = form.user_id;
                            agora2.seatInfo.setMsgType(1);
                            agora2.seatInfo.setLiveMsg("加入房间");
                            agora2.seatInfo.setNickname(form.getNickname());
                            agora2.seatInfo.setUser_id(form.getUser_id());
                            agora2.seatInfo.setSegment(form.getSegment());
                            agora2.room_id = form.room_id;

                            if (form.isptpTypeMsg()) {
                                addSeatMsg(agora2.seatInfo);
                            } else {
                                AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agora2));
                            }
                            // A car gift is marked gift_type 2 and sent to the channel as CAR;
                            // when the notify type is ptp it goes onto this device's gift queue
                            // instead.
                            if (form.getUser_car_gift() != null) {
                                GiftAgora agoraGift = new GiftAgora();
                                GiftNotifyB gift = form.getUser_car_gift();
                                gift.setGift_type(2);
                                agora.MSG_FROM = 1;
                                agoraGift.room_id = form.room_id;
                                agora.reprotAction=form.action;
                                agora.webform_receive_uid = presenter.getCurrentUser().getId();
                                agoraGift.action = AgroaMsg.ActionType.CAR.getVelue();
                                Gson gson = new Gson();
                                // Serialising with Gson and parsing back copies the fields that
                                // GiftNotifyB and SimpleGiftAgoraInfoB share; fields the target
                                // class lacks are dropped.
                                agoraGift.gift = gson.fromJson(gson.toJson(gift), SimpleGiftAgoraInfoB.class);
                                if (form.getNotify_type() == null || !form.getNotify_type().equals("ptp")) {
                                    AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agoraGift));
                                } else {
                                    enqueueGift(gift);
                                }
                            }

                            break;

                        // Empty content is ignored. A red_packet content type turns the line into
                        // msgType 5; any other non-empty content type is copied onto the line as
                        // content_type.
                        case "send_topic_msg":
                            //聊天公屏发公屏消息
                            String content = form.getContent();
                            if (!TextUtils.isEmpty(content)) {
                                AgroaMsg agroaMsg = new AgroaMsg();
                                agroaMsg.action = AgroaMsg.ActionType.SENDTOPICMSG.getVelue();
                                agroaMsg.MSG_FROM = 1;

                                agroaMsg.reprotAction=form.action;
                                agroaMsg.webform_receive_uid = presenter.getCurrentUser().getId();
                                agroaMsg.user_id = form.user_id;
                                agroaMsg.room_id = form.room_id;
                                LiveSeatB bean = new LiveSeatB();
                                bean.setUser_id(form.getUser_id());
                                bean.setNickname(form.getNickname());
                                if (!TextUtils.isEmpty(form.content_type)) {
                                    if (form.content_type.equals("red_packet")) {
                                        bean.setMsgType(5);
                                    }else {
                                        bean.content_type = form.content_type;
                                    }
                                }
                                bean.setLiveMsg(content);
                                bean.setSegment(form.getSegment());
                                agroaMsg.seatInfo = bean;
                                if (form.isptpTypeMsg()) {
                                    addSeatMsg(bean);
                                } else {
                                    AgoraHelper.getInstance().sendChannelMessage("" + presenter.getChannelNameValue(), new Gson().toJson(agroaMsg));
                                }
                            }
                            break;

                        // The gift is copied into the channel form and tagged with the form's room
                        // id when that id is positive, on both the message and the gift.
                        case "send_gift":
                            //发礼物
                            GiftAgora agora3 = new GiftAgora();
                            agora3.action = AgroaMsg.ActionType.GIFT.getVelue();
                            Gson gson = new Gson();
                            agora3.gift = gson.fromJson(gson.toJson(form.getGift()), SimpleGiftAgoraInfoB.class);
                            agora3.MSG_FROM = 1;
                            agora3.reprotAction=form.action;
                            agora3.webform_receive_uid = presenter.getCurrentUser().getId();
                            if (form.room_id > 0) {
                                agora3.room_id = form.room_id;
                                if (agora3.gift != null) {
                                    agora3.gift.setRoom_id(form.room_id);
                                }
                            }

                            // A gift that failed to convert ends the case here after logging, so
                            // nothing below sees a null gift.
                            if (agora3.gift == null) {
                                com.app.util.Logger.warn("XX", "虚拟用户::送礼物:gift为null");
                                break;
                            }


                            // Receive position is 8 for the owner, else the seatList index holding
                            // the receiver; a receiver not on any seat keeps the default. The loop
                            // has no break, so a duplicate id resolves to the last index. Example:
                            // receiver on index 2 gives position 2.
                            if (form.getGift().getReceiver_id() > -1) {
                                if (form.getGift().getReceiver_id() == presenter.getRoomType()) {
                                    agora3.gift.setReceive_position(8);
                                } else {
                                    for (int i = 0; i < seatList.size(); i++) {
                                        if (form.getGift().getReceiver_id() == seatList.get(i).getUser_id()) {
                                            agora3.gift.setReceive_position(i);
                                        }
                                    }
                                }
                            }
                            // The display fields user_id and user_nickname are filled from the
                            // receiver's values.
                            agora3.gift.setUser_id(agora3.gift.getReceiver_id());
                            agora3.gift.setUser_nickname(agora3.gift.getReceiver_nickname());


                            // Point-to-point gifts are played locally. A gift from another room is
                            // flagged same_room false. A server expire_time in seconds becomes an
                            // absolute millisecond deadline; without one the gift expires two
                            // minutes from now. Example: expire_time 30 at time T gives T + 30000
                            // ms.
                            if (form.isptpTypeMsg()) {
                                GiftNotifyB gift = form.getGift();
                                if (gift != null) {
                                    gift.setUser_id(gift.getReceiver_id());
                                    gift.setUser_nickname(gift.getReceiver_nickname());
                                    if (form.room_id > 0) {
                                        if (form.room_id != presenter.getRoomId()) {
                                            gift.setSame_room(false);
                                        }
                                    }
                                    if (gift.getExpire_time() > 0) {
                                        gift.setExpire_time(System.currentTimeMillis() + gift.getExpire_time() * 1000L);
                                    }else {
                                        gift.setExpire_time(System.currentTimeMillis() + 2 * 60 * 1000L);
                                    }
                                    enqueueGift(gift);
                                }
                            } else {
                                AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agora3));
                            }


                            break;
                        // A seat-up event is re-sent as MODIFYRSEAT so that modifySeat applies it
                        // on every client; a missing seat is only logged.
                        case "up":
                            //上麦
                            SimpleSeatAgoraInfoB seatInfo = form.room_seat;
                            if (seatInfo == null) {
                                com.app.util.Logger.debug("XX", "虚拟用户:null:上麦");
                                break;
                            }

                            com.app.util.Logger.debug("XX", "虚拟用户:" + seatInfo.getId() + "," + seatInfo.getNickname() + ":上麦");
                            SeatAgora agoraSeat1 = new SeatAgora();
                            agoraSeat1.MSG_FROM = 1;

                            agoraSeat1.reprotAction=form.action;
                            agoraSeat1.webform_receive_uid = presenter.getCurrentUser().getId();
                            agoraSeat1.user_id = seatInfo.getUser_id();
                            agoraSeat1.action = AgroaMsg.ActionType.MODIFYRSEAT.getVelue();
                            agoraSeat1.seatInfo = seatInfo;
                            AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agoraSeat1));
                            break;
                        // Seat-down also uses MODIFYRSEAT: the leaving user's id goes into the
                        // message first, then the seat's user id is set to 0 so modifySeat treats
                        // the seat as empty.
                        case "down":
                            //下麦
                            SimpleSeatAgoraInfoB seatInfo2 = form.room_seat;
                            if (seatInfo2 != null) {
                                com.app.util.Logger.debug("XX", "虚拟用户:" + seatInfo2.getId() + "," + seatInfo2.getNickname() + ":下麦");
                                SeatAgora agoraSeat0 = new SeatAgora();
                                agoraSeat0.MSG_FROM = 1;
                                agoraSeat0.reprotAction=form.action;
                                agoraSeat0.webform_receive_uid = presenter.getCurrentUser().getId();
                                agoraSeat0.user_id = seatInfo2.getUser_id();
                                agoraSeat0.action = AgroaMsg.ActionType.MODIFYRSEAT.getVelue();
                                agoraSeat0.room_id = form.room_id;

                                seatInfo2.setUser_id(0);
                                agoraSeat0.seatInfo = seatInfo2;
                                AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agoraSeat0));
                            }
                            break;


                        // A notice is sent only when it has content, together with its expiry time
                        // and client URL.
                        case "room_notice":
                            //房间公告
                            SimpleAgoraMsg notice = new SimpleAgoraMsg();
                            notice.room_id = form.room_id;
                            notice.MSG_FROM = 1;
                            notice.reprotAction = form.action;
                            notice.webform_receive_uid = presenter.getCurrentUser().getId();
                            if (!TextUtils.isEmpty(form.getContent())) {
                                notice.content = form.getContent();
                                notice.action = AgroaMsg.ActionType.ROOMNOTICE.getVelue();
                                notice.expire_time = form.expire_time;
                                notice.client_url = form.client_url;
                                AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(notice));
                            }
                            break;
                        // A blast for a different room is logged and dropped; otherwise the boom
                        // data is relayed unchanged as BOOM_GIFT.
                        case "boom_gift":
                            if (form.getBoom_gift() != null && presenter != null && form.getBoom_gift().room_id != presenter.getRoomId()) {
                                com.app.util.Logger.warn("XX", "爆礼物不是本房间:" + form.getBoom_gift().room_id + ",本房间:" + presenter.getRoomId());
                                break;
                            }
                            SimpleAgoraMsg boomMsg = new SimpleAgoraMsg();
                            boomMsg.MSG_FROM = 1;

                            boomMsg.reprotAction=form.action;
                            boomMsg.webform_receive_uid = presenter.getCurrentUser().getId();
                            boomMsg.action = AgroaMsg.ActionType.BOOM_GIFT.getVelue();
                            boomMsg.boom_gift = form.getBoom_gift();
                            boomMsg.room_id = form.room_id;

                            AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(boomMsg));
                            break;
                        // PK data is tagged actionType 2. Non-ptp forms go to the channel. Ptp
                        // forms copy the left and right scores into the current pkInfo whenever
                        // both exist, and refresh the PK bar only when both describe the same PK
                        // id.
                        case "pk":
                            //发起PK
                            PkAgora pkAgroa = new PkAgora();
                            pkAgroa.MSG_FROM = 1;
                            pkAgroa.room_id = form.room_id;
                            pkAgroa.reprotAction=form.action;
                            pkAgroa.webform_receive_uid = presenter.getCurrentUser().getId();
                            pkAgroa.action = AgroaMsg.ActionType.INITIATE_PK.getVelue();
                            pkAgroa.pkInfo = form.getPk_history();
                            if (pkAgroa.pkInfo != null) {
                                pkAgroa.pkInfo.actionType = 2;
                            }

                            if (form.getNotify_type() == null || !form.getNotify_type().equals("ptp")) {
                                AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(pkAgroa));
                            } else {
                                if (pkInfo != null && pkAgroa.pkInfo != null) {
                                    pkInfo.getLeft_pk_user().setScore(pkAgroa.pkInfo.getLeft_pk_user().getScore());
                                    pkInfo.getRight_pk_user().setScore(pkAgroa.pkInfo.getRight_pk_user().getScore());
                                }
                                if (pkInfo != null && pkAgroa.pkInfo != null && pkInfo.getId() == pkAgroa.pkInfo.getId()) {
                                    bottomPresenter.update(pkAgroa.pkInfo);
                                }

                            }
                            break;
                        // For ptp forms the red packet icon and count are shown when num is
                        // positive; otherwise the red packet view is hidden.
                        case "red_packet":
                            SimpleAgoraMsg msg = new SimpleAgoraMsg();
                            msg.MSG_FROM = 1;

                            msg.reprotAction=form.action;
                            msg.webform_receive_uid = presenter.getCurrentUser().getId();
                            msg.action = AgroaMsg.ActionType.RED_PACKET.getVelue();
                            msg.red_packet = form.getRed_packet();
                            msg.room_id = form.room_id;

                            if (form.getNotify_type() == null || !form.getNotify_type().equals("ptp")) {
                                AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(msg));
                            } else {
                                Red_packet red_packet = msg.red_packet;
                                if (red_packet != null && red_packet.num > 0) {
                                    redPacket = red_packet;
                                    showRedPacket();
                                    redpackNumText.setText(String.valueOf(red_packet.num));
                                } else {
                                    redpackView.setVisibility(View.GONE);
                                }
                            }

                            break;
                        // A rank notice is shown only when it has both rank info and a URL.
                        case "room_rank_list_notice":

                            if (form.rank_info != null && !TextUtils.isEmpty(form.getUrl())) {
                                showRankNotice(form.rank_info, form.getUrl());
                            }

                            break;
                        // Expression notices are accepted here and do nothing.
                        case "room_expression_notice":
                            break;
                        // A single-tap light gift is shown straight away by showOneLightGift,
                        // without the channel.
                        case "light_send_gift_notice":
                            //单点

                            if (form.getGift() != null) {
                                showOneLightGift(form.getGift());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * 网络状态变化接收
     */
    class ConnectivityReceiver extends BroadcastReceiver {
        final ChatRoomActivity activity = ChatRoomActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }
            // Only the connectivity change action is handled; an intent without an action returns
            // at once.
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                boolean avail = com.app.hx.chat.CommonUtils.isNetWorkConnected(context);
                if (!avail) {

                    // The disconnect time is stored in whole seconds, and music pauses while the
                    // device is offline.
                    disconnected = true;
                    disconnectTime = (int) (System.currentTimeMillis() / 1000);
                    showToast("网络已断开，请重新连接网络");
                    MusicPlayer.getInstance().pause();

                } else {
                    // On reconnection the signal login is restored first if it dropped, setting
                    // the channel name before logging in with this user's id.
                    if (!AgoraHelper.getInstance().isLoggedIn()) {

                        if (presenter.getChannelNameValue() != null) {
                            AgoraHelper.getInstance().setChannelName(presenter.getChannelNameValue());
                        }
                        if (!TextUtils.isEmpty("" + presenter.getCurrentUser().getId())) {
                            AgoraHelper.getInstance().loginSignal("" + presenter.getCurrentUser().getId());
                        }
                    }
                    //断开超过35秒则重新登录，否则只更新时间
                    if ((int) (System.currentTimeMillis() / 1000) - disconnectTime > 35 && disconnected) {
                        // Example: offline at second 1000 and back at 1040 gives 40 > 35, so the
                        // signal session is logged out and ChatRoomRefreshTask runs 2 s later;
                        // back at 1020 only disconnectTime moves to 1020.
                        AgoraHelper.getInstance().logout();
                        messageHandler.postDelayed(new ChatRoomRefreshTask(this), 2000);

                    } else {
                        disconnectTime = (int) (System.currentTimeMillis() / 1000);
                    }
                }

            }
        }

    }


    class MessageHandler extends Handler {
        WeakReference<Activity> activity;

        /**
         * handleMessage reads the activity through this weak reference and drops the message once
         * it has been cleared.
         */
        public MessageHandler(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = activity.get();
            if (context == null) {
                return;
            }
            switch (msg.what) {
                // The emoji list posted by showEmojis. inputShown is set so later emoji icon taps
                // stop reloading, then EmojiPager is bound to the pager and its indicator layout.
                case 1:
                    inputShown = true;
                    EmojiPager.getInstance().setListener(inputListener);
                    EmojiPager.getInstance().init(ChatRoomActivity.this, (List) msg.obj, emojiZeroLayout, emojiPager);
                    break;

                // Runs after setupActivity has returned. The adapters are built over seatList and
                // systemTipList, which initViews already allocated, and only then is the room
                // requested; setRoomSeats later calls seatAdapter without a null check, so the
                // adapter must exist first.
                case MSG_INIT_VIEWS:
                    clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                    seatAdapter = new LiveSeatAdapter(seatList, imageLoader, presenter, seatGrid);
                    seatGrid.setAdapter(seatAdapter);

                    danmuAdapter = new RoomMessageAdapter(systemTipList, ChatRoomActivity.this, imageLoader, ChatRoomActivity.this);
                    danmuList.setAdapter(danmuAdapter);
                    presenter.loadRoomInfo();
                    break;

                case MSG_SHOW_GUIDE:
                    showGuideSteps();
                    break;

                default:
                    super.handleMessage(msg);
            }
        }
    }


    /**
     * initViews must run first, because the receiver and the handler message both use the
     * presenter and the views it creates. The receiver is registered with LocalBroadcastManager,
     * so only broadcasts sent through that manager inside this app reach it; cleanupOnDestroy
     * unregisters it.
     */
    private void setupActivity() {
        initViews();

        webSocketReceiver = new WebSocketReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());

        IntentFilter filter = new IntentFilter();
        filter.addAction("editProflie");

        filter.addAction("websocket exit_room");
        filter.addAction("action.finish.liveroom");

        filter.addAction("websocket game_start_or_over");
        filter.addAction("websocket_normal");
        filter.addAction("light_send_gift_notice");

        filter.addAction("room_rank_list_notice");

        filter.addAction("continuous_send_gift_notice");

        localBroadcastManager.registerReceiver(webSocketReceiver, filter);
        audioManagerSystem = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        MobclickAgent.onEvent(ChatRoomActivity.this, "chatroom");
        messageHandler = new MessageHandler(this);
        // Posting the message rather than calling directly moves adapter setup and loadRoomInfo
        // after this method and onCreateContent finish.
        messageHandler.obtainMessage(MSG_INIT_VIEWS).sendToTarget();
        giftPanel = new GiftWindow(this, presenter);

        // Both the gift panel and the particle controller take the presenter, so they are built
        // after initViews has created it.
        particlePlayer = new SeatSelectController(this, presenter);
    }


    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        com.app.util.Logger.debug("ljx", "chatroom onCreateContent");
        // Window flags go in before super and setContentView; the screen is kept awake for the
        // whole stay in the room.
        setTransparentStatusbar();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_chatroom);

        setupActivity();
    }


    View sendGiftGuideView;

    /**
     * 显示表情引导
     */
    private void showSendGiftGuide() {
        // Shown only while the room says show_guide. The vs_guide_expression stub is found only
        // before its first inflate, since an inflated ViewStub leaves the hierarchy, so this guide
        // appears at most once per screen. A visible send-gift guide is hidden with its jelly loop
        // stopped, and isVisiable carries that fact to the dismiss listener.
        if (!liveRoomInfo.isShow_guide()) {
            return;
        }
        ViewStub giftGuideviewStub = (ViewStub) findViewById(R.id.vs_guide_expression);
        if (giftGuideviewStub != null) {
            if (sendGiftGuideView == null) {
                sendGiftGuideView = ((ViewStub) findViewById(R.id.vs_guide_sendgifts)).inflate();
            }

            boolean isVisiable = false;
            if (sendGiftGuideView.getVisibility() == View.VISIBLE) {
                sendGiftGuideView.setVisibility(View.GONE);
                messageHandler.removeCallbacks(guideRunnable);
                sendGiftGuideView.clearAnimation();
                isVisiable = true;
            }


            // The screen size is cached first because the margin below uses
            // LocationStore.screenWidth.
            CommonUtils.cacheScreenSize(this);
            MaterialShowcaseView showcase = (MaterialShowcaseView) findViewById(R.id.view_guide);
            showcase.setVisibility(View.VISIBLE);

            int[] temps = {0, 0};
            emojiIcon.getLocationInWindow(temps);
            final View showStepOneVertical = giftGuideviewStub.inflate();
            View viewGit = showStepOneVertical.findViewById(R.id.txt_got_it);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) showStepOneVertical.getLayoutParams();
            // The arrow is placed under the middle of the emoji icon. Example: screen width 1080,
            // icon right 900, icon width 80 and 12 dp = 36 px give 1080 - 900 + 40 - 36 = 184,
            // truncated to int, minus 14, a right margin of 170.
            layoutParams.rightMargin = (int) (LocationStore.screenWidth - emojiIcon.getRight() + emojiIcon.getWidth() / 2 - CommonUtils.dpToPx(this, 12.0F)) - 14;
            com.app.util.Logger.debug("XX", "location:" + temps[0] + "," + temps[1] + ",getRight():" + emojiIcon.getRight() + ",getWidth:" + emojiIcon.getWidth() + ",rightMargin:" + layoutParams.rightMargin);
            showStepOneVertical.setLayoutParams(layoutParams);
            showcase.setOnClickListener(this);
            showcase.setTarget(new ViewTarget(emojiIcon, -0.05f));
            showcase.setActivity(this);


            // The dismiss listener receives the showcase and the inflated guide so it can hide
            // both, plus whether the send-gift guide had been visible.
            viewGit.setOnClickListener(new ShowcaseDismissListener(this, isVisiable, showcase, showStepOneVertical));
        }
    }


    Animation jellyAnimation;
    Runnable guideRunnable;

    /**
     * Starts the looping jelly animation on the send-gift guide and posts guideRunnable 666 ms
     * later. sendGiftGuideView must already be inflated. The gift button tap and onDestroy remove
     * the posted runnable.
     */
    final void startJellyAnimation() {
        guideRunnable = new StartAnimRunnable(this);
        jellyAnimation = AnimationUtils.loadAnimation(this, R.anim.jelly_effect_loop);
        sendGiftGuideView.startAnimation(jellyAnimation);
        messageHandler.postDelayed(guideRunnable, 666);

    }

    /**
     * Inflates four guide steps at once, keeps only the first visible and points the showcase at
     * the last seat view in the grid. Each got-it view carries its own step view as tag, and one
     * GuideShowcaseClickListener gets all steps so it can move between them. Each stub inflates
     * only once, so this runs at most once per screen.
     */
    private void showGuideSteps() {
        MaterialShowcaseView showcase = (MaterialShowcaseView) findViewById(R.id.view_guide);

        View guideStep1 = ((ViewStub) findViewById(R.id.vs_guide_1)).inflate();
        View gotit_txt = guideStep1.findViewById(R.id.txt_got_it);
        gotit_txt.setTag(guideStep1);

        View view = seatGrid.getChildAt(seatGrid.getCount() - 1);
        showcase.setTarget(new ViewTarget(view, 0.2f));
        showcase.setActivity(this);
        showcase.setVisibility(View.VISIBLE);

        View guideStep2 = ((ViewStub) findViewById(R.id.vs_guide_2)).inflate();
        guideStep2.setVisibility(View.GONE);
        View gotit_txt2 = guideStep2.findViewById(R.id.txt_got_it);
        gotit_txt2.setTag(guideStep2);

        View guideStep3 = ((ViewStub) findViewById(R.id.vs_guide_3)).inflate();
        guideStep3.setVisibility(View.GONE);
        View gotit_txt3 = guideStep3.findViewById(R.id.txt_got_it);
        gotit_txt3.setTag(guideStep3);

        View guideStep_up = ((ViewStub) findViewById(R.id.vs_guide_up)).inflate();
        guideStep_up.setVisibility(View.GONE);
        View gotit_txt_up = guideStep_up.findViewById(R.id.txt_got_it);
        gotit_txt_up.setTag(guideStep_up);

        // The send-gift guide is inflated if needed and kept hidden so it does not overlap the
        // step guide.
        if (sendGiftGuideView == null) {
            sendGiftGuideView = ((ViewStub) findViewById(R.id.vs_guide_sendgifts)).inflate();
        }
        sendGiftGuideView.setVisibility(View.GONE);

        GuideShowcaseClickListener guideShowcaseClickListener = new GuideShowcaseClickListener(this, guideStep1, showcase, guideStep2, guideStep3, guideStep_up);
        gotit_txt.setOnClickListener(guideShowcaseClickListener);
        gotit_txt2.setOnClickListener(guideShowcaseClickListener);
        gotit_txt3.setOnClickListener(guideShowcaseClickListener);
        gotit_txt_up.setOnClickListener(guideShowcaseClickListener);
    }


    @Override
    protected boolean isApplySystemBarTint() {
        return false;
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        // The gift queue thread starts here; stopSocketThread in exitRoom ends it.
        startSocketThread();
        // Recording needs RECORD_AUDIO; it is requested only above API 22 because runtime
        // permission requests start at API 23.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            if (android.os.Build.VERSION.SDK_INT > 22) {
                this.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 10000);
            }
        }
        // NoticeRotateRunnable is posted on messageHandler, so cleanupOnDestroy's
        // removeCallbacksAndMessages cancels it if it is still pending.
        afterCreateRunnable = new NoticeRotateRunnable(this);
        messageHandler.post(afterCreateRunnable);
    }

    /**
     * Finds views and builds the objects the rest of the screen relies on: presenter, image
     * loader, SVGA player, menu adapter, PK controller, gift combo control and the seat, chat and
     * gift lists. The lists must exist before MSG_INIT_VIEWS builds adapters over them, and
     * addViewAction at the end needs every view it wires to be found here.
     */
    void initViews() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        presenter = new RoomPresenter(this);
        imageLoader = new ImageLoadPresenter(0);
        svgaImage = (SVGAImageView) findViewById(R.id.imgView_SVGA);
        // Each SVGA gift plays a single loop, after which GiftSvgaCallback is notified.
        svgaImage.setLoops(1);
        svgaCallback = new GiftSvgaCallback(this);
        svgaImage.setCallback(svgaCallback);

        seatGrid = (GridView) findViewById(R.id.mgridview);
        danmuList = (ListView) findViewById(R.id.listview_danmu);
        giftImage = (ImageView) findViewById(R.id.img_giftview);
        giftGroupView = (ViewGroup) findViewById(R.id.giftgroupview);
        chatButton = (ImageView) findViewById(R.id.imgb_chat);
        speakerButton = (ImageView) findViewById(R.id.imgb_speaker);
        micButton = (ImageView) findViewById(R.id.imgb_mic);
        roomGiftButton = (ImageView) findViewById(R.id.img_room_gift);
        eggButton = (ImageView) findViewById(R.id.imgView_egg);
        topLeftButton = (ImageView) findViewById(R.id.img_live_top_left);
        topRightButton = (ImageView) findViewById(R.id.img_live_top_right);


        roomNameText = (TextView) findViewById(R.id.tv_liveroom_name);
        userNumText = (TextView) findViewById(R.id.tv_liveroom_usernum);
        hostAvatar = (CircleImageView) findViewById(R.id.img_host_avatar);
        hostNameText = (TextView) findViewById(R.id.tv_host_name);
        giftShowLayout = findViewById(R.id.layout_gift_show);
        giftInfoText = (TextView) findViewById(R.id.tv_showgiftinfo);
        giftNumText = (TextView) findViewById(R.id.tv_giftnum);
        topicText = (TextView) findViewById(R.id.tv_topic);


        topicLayout = findViewById(R.id.layout_topic);
        topicContentText = (TextView) findViewById(R.id.tv_topic_content);
        copyTopicIcon = (ImageView) findViewById(R.id.img_copy_topic);

        followButton = (TextView) findViewById(R.id.tv_follow_host);

        contributionView = findViewById(R.id.view_contribution_list);
        topCenterLayout = findViewById(R.id.layout_topcenter);

        CommonUtils.cacheScreenSize(this);

        rocketView = (RocketView) findViewById(R.id.rocketView);
        rocketView.setBlastListener(this);

        actionMenuGrid = (GridView) findViewById(R.id.grid_action_menu);
        ArrayList<MenuActionItemB> menuList = new ArrayList<>();
        menuAdapter = new ActionMenuAdapter(menuList, presenter);
        actionMenuGrid.setAdapter(menuAdapter);

        hostEmojiView = (GifImageView) findViewById(R.id.img_host_emoji);

        emojiContentLayout = findViewById(R.id.layout_emoji_content);
        emojiIcon = (ImageView) findViewById(R.id.icon_emoji);
        gameLaunchedIcon = (ImageView) findViewById(R.id.img_game_launched);
        moreIcon = (ImageView) findViewById(R.id.icon_more);

        totalViewLayout = findViewById(R.id.layout_total_view);
        emojiViewLayout = findViewById(R.id.layout_emoji_view);
        moreSelectorLayout = findViewById(R.id.layout_more_seletor);

        emojiPager = (ViewPager) findViewById(R.id.view_pager_emoji);
        emojiZeroLayout = (LinearLayout) findViewById(R.id.layout_small_zero);


        laohujiLayout = findViewById(R.id.layout_laohuji_view);
        laohujiMainIcon = (ImageView) findViewById(R.id.icon_laohuji_main);
        laohujiIcon1 = (ImageView) findViewById(R.id.img_laohuji_1);
        laohujiIcon2 = (ImageView) findViewById(R.id.img_laohuji_2);
        laohujiIcon3 = (ImageView) findViewById(R.id.img_laohuji_3);

        // Each typed array yields an int array of drawable ids through CommonUtils.getResourceIds;
        // the three color sets feed colorArrays below.
        redColors = CommonUtils.getResourceIds(R.array.arrays_laohuji_red);
        greenColors = CommonUtils.getResourceIds(R.array.arrays_laohuji_green);
        goldColors = CommonUtils.getResourceIds(R.array.arrays_laohuji_glod);
        grayMaskView = findViewById(R.id.view_gray_mask);


        laohujiIcons = new ImageView[]{laohujiIcon1, laohujiIcon2, laohujiIcon3};
        moraResults = CommonUtils.getResourceIds(R.array.arrays_mora);
        diceResults = CommonUtils.getResourceIds(R.array.arrays_dice);
        sequenceResults = CommonUtils.getResourceIds(R.array.arrays_sequence);
        coinResults = CommonUtils.getResourceIds(R.array.arrays_conis);

        colorArrays.add(redColors);
        colorArrays.add(greenColors);
        colorArrays.add(goldColors);
        voiceBorderView = findViewById(R.id.view_voice_border);

        hostOrnament = (GifImageView) findViewById(R.id.img_host_ornament);

        bottomLayout = findViewById(R.id.layout_bottom);

        themePager = (ViewPager) findViewById(R.id.view_pager_themes);
        closeThemesText = (TextView) findViewById(R.id.txt_close_themes);
        themesLayout = findViewById(R.id.layout_themes_view);
        themesZeroLayout = (LinearLayout) findViewById(R.id.layout_themes_zero);
        shareIcon = (ImageView) findViewById(R.id.icon_share);
        carInfoText = (TextView) findViewById(R.id.tv_user_with_car_info);
        redpackView = findViewById(R.id.layout_redpack_view);
        redpackNumText = (TextView) findViewById(R.id.txt_redpack_num);

        // The PK controller gets this activity twice, as context and as the PkUserView that
        // receives PK user taps.
        bottomPresenter = new PkController(this, this);

        seatList = new ArrayList<>();
        systemTipList = new ArrayList<>();
        // The gift queues come into being here; before this, enqueueGift and enqueueTopicGift
        // silently drop gifts.
        giftQueue = new LinkedList<>();
        topicGiftQueue = new LinkedList<>();

        roomBanner = (Banner) findViewById(R.id.layout_room_banner);

        familyRankView = (FamilyRankView) findViewById(R.id.familyRankView);

        LinearLayout parentLayout = (LinearLayout) findViewById(R.id.ll_gift_parent);
        giftControl = new GiftControl(ChatRoomActivity.this);
        // Combo gifts animate inside ll_gift_parent with DefaultGiftAnimation, and
        // setHideMode(false) is applied to the control.
        giftControl.setGiftLayout(parentLayout, 2).setHideMode(false).setCustomAnimation(new DefaultGiftAnimation());

        addViewAction();
    }


    @Override
    protected void onResume() {
        com.app.util.Logger.debug("XX", "moveTaskToBack:onResume");
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen refetches the user's details, with UserDiamondCallback handling
        // the result.
        presenter.fetchUserDetail(new UserDiamondCallback(this));
    }

    @Override
    protected void addViewAction() {
        // Every listener is this activity, so onClick dispatches all of them by view id.
        topicText.setOnClickListener(this);
        followButton.setOnClickListener(this);
        micButton.setOnClickListener(this);
        topLeftButton.setOnClickListener(this);
        speakerButton.setOnClickListener(this);
        topRightButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);

        roomGiftButton.setOnClickListener(this);
        eggButton.setOnClickListener(this);

        topCenterLayout.setOnClickListener(this);
        hostAvatar.setOnClickListener(this);
        moreIcon.setOnClickListener(this);

        emojiIcon.setOnClickListener(this);
        totalViewLayout.setOnClickListener(this);
        closeThemesText.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        contributionView.setOnClickListener(this);
        redpackView.setOnClickListener(this);

        copyTopicIcon.setOnClickListener(this);
        topicContentText.setOnClickListener(this);
        gameLaunchedIcon.setOnClickListener(this);
    }

    /**
     * Reuses one ChatInputDialog. The add runs only when the dialog is not added, visible or being
     * removed and the activity is not finishing. commitAllowingStateLoss avoids the state-loss
     * exception when state is already saved, and executePendingTransactions attaches the dialog
     * before show is called.
     */
    private void showInputFragment() {
        if (inputDialog == null) {
            inputDialog = new ChatInputDialog();
            inputDialog.setListener(this);
        }
        if (inputDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(inputDialog).commit();
        }

        if (!inputDialog.isAdded() && !inputDialog.isVisible() && !inputDialog.isRemoving() && !isFinishing()) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(inputDialog, "inputfragment");
            transaction.commitAllowingStateLoss();
            manager.executePendingTransactions();
            transaction.show(inputDialog);

        }
    }


    @Override
    public void onClick(View v) {
        // Owner-only actions below compare the current user's id with presenter.getRoomType(),
        // which holds the owner's user id.
        int id = v.getId();


        if (id == R.id.tv_topic) {
            // Only the owner may edit the topic; others tapping the topic text get no response.
            if (presenter.getCurrentUser().getId() == presenter.getRoomType()) {
                UserForm	form = new UserForm();
                form.channel_name = presenter.getChannelNameValue();
                form.room_id = presenter.getRoomId();
                goTo(TopicSettingActivity.class, form);
            }
        } else if (id == R.id.tv_topic_content) {
            // For a non-owner, tapping the topic content calls presenter.kickSeat with the room
            // id.
            if (presenter.getRoomType() != presenter.getCurrentUser().getId()) {
                presenter.kickSeat(presenter.getRoomId());

            }
        } else if (id == R.id.img_copy_topic) {
            // The copy icon opens topic settings for the owner; for others it copies the topic
            // text to the clipboard when it is non-empty and the clipboard service was obtained in
            // MSG_INIT_VIEWS.
            if (presenter.getCurrentUser().getId() == presenter.getRoomType()) {

                UserForm	form = new UserForm();
                form.room_id = presenter.getRoomId();
                form.channel_name = presenter.getChannelNameValue();
                goTo(TopicSettingActivity.class, form);
            } else if (clipboardManager != null) {
                if (!TextUtils.isEmpty(topicText.getText().toString())) {
                    ClipData	clip = ClipData.newPlainText(null, topicText.getText().toString());
                    clipboardManager.setPrimaryClip(clip);
                    showToast("复制成功");
                }
            }
        } else {
            if (id == R.id.img_live_top_left) {
                onBackPressed();
            } else if (id == R.id.img_live_top_right) {

                // The owner gets the host exit menu only once the room has a channel name;
                // visitors get the plain exit menu.
                if (presenter.getCurrentUser().getId() == presenter.getRoomType()) {
                    if (liveRoomInfo != null && !TextUtils.isEmpty(liveRoomInfo.getChannel_name())) {
                        showHostExitPop();
                    }
                } else {
                    showExitPop();
                }


            } else if (id == R.id.img_room_gift) {
                // The first gift button tap clears GIFT_GUIDE_KEY so the jelly guide stops
                // appearing on later visits, and hides the guide if it is showing.
                com.app.util.PreferenceUtil.getInstance().putBoolean(GIFT_GUIDE_KEY, false);
                if (sendGiftGuideView != null) {
                    sendGiftGuideView.setVisibility(View.GONE);
                    messageHandler.removeCallbacks(guideRunnable);
                }
                if (liveRoomInfo == null) {
                    return;
                }
                // show_guide is consumed once: the panel shows its guide on this opening and the
                // room flag is then cleared.
                if (liveRoomInfo.isShow_guide()) {
                    giftPanel.setShowGuide(true);
                    liveRoomInfo.setShow_guide(false);
                } else {
                    giftPanel.setShowGuide(false);
                }
                // The panel's targets are rebuilt from the current seats every time it opens.
                giftPanel.updateSeats(getGiftTargets());
                giftPanel.show();

            } else if (id == R.id.imgView_egg) {


                EggDialog eggDialog = new EggDialog(this, giftPanel);
                eggDialog.initViews();

            } else if (id == R.id.imgb_speaker) {
                // speakerOn and micOn hold the opposite of the state last applied, so passing them
                // flips it. Example: with speakerOn true, setSpeaker(true) shows the open icon and
                // stores false, so the next tap applies false.
                setSpeaker(speakerOn);
            } else if (id == R.id.imgb_mic) {
                setMic(micOn, true);
            } else if (id == R.id.imgb_chat) {
                // The emoji panel is closed and the bottom bar made transparent before the text
                // input opens.
                if (emojiContentLayout.getVisibility() == View.VISIBLE) {
                    emojiContentLayout.setVisibility(View.GONE);
                }
                bottomLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                showInputFragment();
            } else {
                if (id == R.id.layout_topcenter) {
                    // Opens the room user list for this room, with room_src 0.
                    UserForm	form = new UserForm();
                    form.user_id = presenter.getCurrentUser().getId();
                    form.room_src = 0;
                    form.room_id = presenter.getRoomId();
                    goTo(RoomUserListActivity.class, form);
                }

                //查看房主信息
                else if (id == R.id.img_host_avatar) {

                    // The owner tapping their own avatar opens their details and records a 10013
                    // event; others get the user menu for the owner.
                    if (presenter.getCurrentUser().getId() == presenter.getRoomType()) {
                        Map<String, String> map = new HashMap<>();
                        map.put("src", "房间");
                        MobclickAgent.onEvent(ChatRoomActivity.this, "10013", map);
                        UserForm	form = new UserForm();
                        form.room_src = 1;
                        ControllerHub2.getEventDispatcher().goToUserDeatails(form);
                    } else {
                        // The owner is described from room data and shown with position 8, the
                        // number used for the owner's slot.
                        selectedSeat = new LiveSeatB();
                        selectedSeat.setUser_id(presenter.getRoomType());
                        selectedSeat.setNickname(liveRoomInfo.getNickname());
                        selectedSeat.setAvatar_small_url(presenter.getChannelId());
                        showNormalUserPop(8);
                    }
                } else if (id == R.id.icon_more) {
                    //更多
                    if (emojiContentLayout.getVisibility() == View.VISIBLE) {
                        // With the panel open and emojis showing, the more button switches to the
                        // menu; with the menu already showing, the panel closes; a closed panel
                        // opens straight to the menu. The theme picker is hidden and the action
                        // grid shown in every case.
                        if (emojiViewLayout.getVisibility() == View.VISIBLE) {
                            emojiViewLayout.setVisibility(View.GONE);
                            moreSelectorLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setBackgroundColor(getResources().getColor(R.color.color_bottom_emoji));
                        } else {
                            emojiContentLayout.setVisibility(View.GONE);
                            bottomLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                        }
                        actionMenuGrid.setVisibility(View.VISIBLE);
                        themesLayout.setVisibility(View.GONE);

                    } else {
                        if (emojiViewLayout.getVisibility() == View.VISIBLE) {
                            emojiViewLayout.setVisibility(View.GONE);
                        }
                        emojiContentLayout.setVisibility(View.VISIBLE);
                        moreSelectorLayout.setVisibility(View.VISIBLE);
                        actionMenuGrid.setVisibility(View.VISIBLE);
                        themesLayout.setVisibility(View.GONE);
                        bottomLayout.setBackgroundColor(getResources().getColor(R.color.color_bottom_emoji));
                    }

                } else if (id == R.id.icon_emoji) {
                    // Emojis are fetched until the first list arrives and sets inputShown. The
                    // toggle mirrors the more button: from the menu it switches to emojis, with
                    // emojis already showing it closes the panel, and when closed it opens on
                    // emojis.
                    if (!inputShown) {
                        presenter.loadEmojis();
                    }
                    if (emojiContentLayout.getVisibility() == View.VISIBLE) {
                        if (moreSelectorLayout.getVisibility() == View.VISIBLE) {
                            moreSelectorLayout.setVisibility(View.GONE);
                            emojiViewLayout.setVisibility(View.VISIBLE);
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
                        emojiViewLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setBackgroundColor(getResources().getColor(R.color.color_bottom_emoji));
                    }
                } else if (id == R.id.layout_total_view) {
                    // A tap on the background closes every part of the bottom panel and clears its
                    // background color.
                    if (emojiContentLayout.getVisibility() == View.VISIBLE) {
                        emojiContentLayout.setVisibility(View.GONE);
                        emojiViewLayout.setVisibility(View.GONE);
                        moreSelectorLayout.setVisibility(View.GONE);

                    }
                    bottomLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else if (id == R.id.txt_close_themes) {
                    presenter.refreshManagerState();
                } else if (id == R.id.icon_share) {
                    // Without stored share details the presenter is called through
                    // sendRoomMessage; once showShare has stored them, taps open the share popup
                    // directly.
                    if (shareDetails == null) {
                        presenter.sendRoomMessage();
                    } else {
                        showSharePop();
                    }
                } else if (v == giftShowLayout) {

                    // The gift banner has no entry in addViewAction; showGiftShow sets its
                    // listener, and this branch compares the view instance.
                    UserForm	form = new UserForm();
                    form.room_id = presenter.getRoomId();
                    goTo(RoomGiftActivity.class, form);


                } else if (id == R.id.view_contribution_list) {


                    presenter.openWealthRank();
                } else if (id == R.id.img_game_launched) {
                    // Opens the game only when a client URL has been stored by showGameNoticeIcon
                    // or showActivities.
                    if (!TextUtils.isEmpty(gameClientUrl)) {
                        presenter.getAppController().getEventHandler().openWeex(gameClientUrl);
                    }
                } else if (id == R.id.layout_redpack_view) {

                    // Opens the red packet page only when a packet with a client URL is stored.
                    if (redPacket != null && !TextUtils.isEmpty(redPacket.client_url)
                            ) {
                        presenter.getAppController().getEventHandler().openWeex(redPacket.client_url);
                    }
                } else if (id == R.id.tv_follow_host) {
                    presenter.loadRoomMembers();
                }
            }
        }
    }


    /**
     * The same flag goes to the icon, the user model, muteAllRemoteAudio and FRuntimeData; the
     * field then stores its opposite for the next tap.
     */
    private void setSpeaker(boolean speakerOn) {
        if (speakerOn) {
            speakerButton.setImageResource(R.drawable.icon_liveroom_speaker_open);
        } else {
            speakerButton.setImageResource(R.drawable.icon_liveroom_speaker_close);
        }
        this.speakerOn = !speakerOn;
        presenter.getCurrentUser().setSpeaker(speakerOn);
        AgoraHelper.getInstance().muteAllRemoteAudio(speakerOn);
        FRuntimeData.getInstance().setSpeakerState(speakerOn);
    }

    /**
     * Shows and applies the mic state, then stores the opposite in micOn for the next tap.
     * syncSateToServer true, used by the mic button and a host-forced mute, also tells the
     * presenter, remembers the state per room id in FRuntimeData and broadcasts it; false restores
     * a state without reporting it.
     */
    private void setMic(boolean mic, boolean syncSateToServer) {
        if (mic) {
            micButton.setImageResource(R.drawable.icon_liveroom_mic_open);
        } else {
            micButton.setImageResource(R.drawable.icon_liveroom_mic_close);
        }
        micOn = !mic;
        if (syncSateToServer) {
            presenter.setSpeakerMute(mic);
            // Keyed by room id, so the next entry into this room restores the same mic state in
            // showRoomInfo and modifySeat.
            FRuntimeData.getInstance().getMapMic().put(liveRoomInfo.getId(), mic);
            FRuntimeData.getInstance().setMicState(mic);
            presenter.setManagerValid(mic);
            sendMicStatus(mic);
        }
        // Recording follows the flag on both paths, synced or not.
        AgoraHelper.getInstance().setRecordingEnabled(mic);
    }

    /**
     * Sends the literal action microphoneStatus with this user's id and mic flag, not an
     * ActionType value.
     */
    private void sendMicStatus(boolean mic) {
        AgroaMsg msg = new AgroaMsg();
        msg.action = "microphoneStatus";
        msg.user_id = presenter.getCurrentUser().getId();
        msg.microphone = mic;
        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(msg));
    }

    Dialog topicDialog;
    private boolean inputShown;

    /**
     * Applies room data: records ids and owner, connects the signal and voice channels and fills
     * the header. When the room has a seat list it then works out this user's role, mic, music and
     * manager rights, the menu, the floating window and the guides; all of that is skipped when
     * getRoom_seats is null.
     */
    @Override
    public void showRoomInfo(LiveRoomInfoP info) {
        currentInstance = new WeakReference<>(this);
        liveRoomInfo = info;
        presenter.setRoomId(liveRoomInfo.getId());
        // Read before setCurrentRoomId below overwrites the runtime value; the room change check
        // further down depends on that order.
        previousRoomId = FRuntimeData.getInstance().getCurrentRoomId();
        roomStartTime = liveRoomInfo.getService_time();
        roomEndTime = liveRoomInfo.getService_time();
        // From here on roomType holds the owner's user id, and every owner check in this class
        // compares against it.
        presenter.setRoomType(liveRoomInfo.getUser_id());
        presenter.getCurrentUser().setCurrent_room_id(liveRoomInfo.getId());
        presenter.setChannelName(liveRoomInfo.getChannel_name());
        presenter.setCurrentRoomType(liveRoomInfo.getRoom_theme_id());
        rocketView.setChannelId(presenter.getChannelNameValue());
        FRuntimeData.getInstance().setCurrentRoomId(liveRoomInfo.getId());
        //加载主题图片

        if (!TextUtils.isEmpty(liveRoomInfo.getTheme_image_url())) {
            loadThemeImage(liveRoomInfo.getTheme_image_url());
        }
        if (liveRoomInfo.getAvatar_small_url() != null) {
            presenter.setChannelIdText(liveRoomInfo.getAvatar_small_url());
        }

        // Only the owner sets the theme type.
        if (presenter.getCurrentUser().getId() == presenter.getRoomType()) {
            presenter.setThemeType(liveRoomInfo.getId());
        }
        // The ornament shows only while the owner is online (online_status 1) and has one.
        if (liveRoomInfo.getOnline_status() == 1 && !TextUtils.isEmpty(liveRoomInfo.getOrnament_dynamic_image_url())) {
            hostOrnament.setVisibility(View.VISIBLE);
            GifLoader.loadGif(liveRoomInfo.getOrnament_dynamic_image_url(), hostOrnament, null);
        } else {
            hostOrnament.setVisibility(View.INVISIBLE);
        }


        // The egg button is made visible and clickable when drawing is on; otherwise it only stops
        // being clickable.
        if (liveRoomInfo.isShow_draw()) {
            eggButton.setVisibility(View.VISIBLE);
            eggButton.setClickable(true);
        } else {
            eggButton.setClickable(false);
        }

        // Entering a different room than the last one drops cached public-screen and gift
        // messages. Re-entering the same room keeps them for fillRoomViews to replay. The RTC
        // engine is created only when none exists yet.
        if (previousRoomId != FRuntimeData.getInstance().getCurrentRoomId()) {
            AgChannelMsgManager.getInstance().clearTopicMsg();
            AgChannelMsgManager.getInstance().clearGiftMsg();
            if (AgoraHelper.getInstance().getRtcEngine() == null) {
                AgoraHelper.getInstance().initEngine(liveRoomInfo.getApp_id());
            }

        }
        // The signal session is handled by connectAgora, while joinChannel enters the voice
        // channel with the room's channel key and sound quality.
        connectAgora(liveRoomInfo);


        AgoraHelper.getInstance().joinChannel(liveRoomInfo.getChannel_key(), liveRoomInfo.getChannel_name(), presenter.getCurrentUser().getId(), liveRoomInfo.getSound_quality());
        // Runs before the seat list is set, so cached chat replay and the header do not depend on
        // the seats.
        fillRoomViews(liveRoomInfo);
        List<LiveSeatB> list = liveRoomInfo.getRoom_seats();
        if (list != null) {
            setRoomSeats(list);

            //默认观众角色
            AgoraHelper.getInstance().setClientRole(2);
            micButton.setEnabled(false);
            boolean canUseMusic = false;
            // The first seat holding this user decides: emoji icon shown, role 1, mic restored
            // from the per-room memory or defaulted on, or forced off when the seat's microphone
            // is closed. Example: a user who muted in room 7 and re-enters gets false from the map
            // rather than an open mic.
            for (int i = 0; i < list.size(); i++) {

                if (list.get(i).getUser_id() == presenter.getCurrentUser().getId()) {
                    emojiIcon.setVisibility(View.VISIBLE);
                    AgoraHelper.getInstance().setClientRole(1);

                    if (list.get(i).isMicrophone()) {

                        if (FRuntimeData.getInstance().getMapMic().indexOfKey(liveRoomInfo.getId()) >= 0) {
                            setMic(FRuntimeData.getInstance().getMapMic().get(liveRoomInfo.getId(), false), false);
                        } else {
                            setMic(true, false);
                        }
                        micButton.setEnabled(true);
                    } else {
                        setMic(false, false);
                    }

                    presenter.getCurrentUser().setSeatId(list.get(i).getId());
                    FRuntimeData.getInstance().setCurrentSeat(list.get(i));
                    if (list.get(i).isCan_play_music()) {
                        canUseMusic = true;
                    }
                    break;
                }


            }
            // The owner always gets the music item; anyone else only when sitting on a seat with
            // can_play_music.
            if (presenter.getRoomType() != presenter.getCurrentUser().getId() && !canUseMusic) {
                setMusicPermission(false);
            } else {
                setMusicPermission(true);
            }
            // The manager list goes to the presenter, cast element by element to RManagerB; if
            // this user is listed, their deadline is stored and manager mode switched on.
            List managers = liveRoomInfo.getManagers();
            if (managers != null) {
                presenter.setManagerList(managers);
                for (int i = 0; i < managers.size(); i++) {
                    com.app.util.Logger.debug("XX", "检查管理员:" + ((RManagerB) managers.get(i)).getUser_id() + ",自己ID:" + presenter.getCurrentUser().getId());
                    if (((RManagerB) managers.get(i)).getUser_id() == presenter.getCurrentUser().getId()) {
                        presenter.setManagerExpireTime(((RManagerB) managers.get(i)).getDeadline());
                        presenter.setManager(true);
                        break;
                    }
                }

            }
            // The owner always speaks as role 1 with the mic restored the same way as a seated
            // user.
            if (liveRoomInfo.getUser_id() == presenter.getCurrentUser().getId()) {
                AgoraHelper.getInstance().setClientRole(1);
                if (FRuntimeData.getInstance().getMapMic().indexOfKey(liveRoomInfo.getId()) >= 0) {
                    setMic(FRuntimeData.getInstance().getMapMic().get(liveRoomInfo.getId(), false), false);
                } else {
                    setMic(true, false);
                }
                micButton.setEnabled(true);
            }

            if (liveRoomInfo.getUser_role() == 5 || liveRoomInfo.getUser_role() == 15) {
                emojiIcon.setVisibility(View.VISIBLE);
            }

            // Music may already be playing from an earlier visit, so its popup is restored before
            // this screen registers as a playback listener.
            resumeMusicPop();
            MusicPlayer.getInstance().addListener(this);


            // The chat flag decides the chat button and, later, whether showSystemTip appends the
            // system tip.
            chatEnabled = liveRoomInfo.isChat();
            setChatEnabled(chatEnabled);
            initSystemTips();

            // Numeric tag ids are kept as strings in roomTagIds.
            if (liveRoomInfo.getRoom_tag_ids() != null && liveRoomInfo.getRoom_tag_ids().length > 0) {
                roomTagIds = new String[liveRoomInfo.getRoom_tag_ids().length];
                for (int i = 0; i < liveRoomInfo.getRoom_tag_ids().length; i++) {
                    roomTagIds[i] = String.valueOf(liveRoomInfo.getRoom_tag_ids()[i]);
                }
            }
            audioManagerSystem.isWiredHeadsetOn();
            BluetoothAdapter.getDefaultAdapter();

            buildMenuActions(liveRoomInfo.getMenu_config());
            presenter.loadMicState();


            //悬浮窗
            UserForm form = new UserForm();
            form.room_id = presenter.getRoomId();
            form.avatar_url = presenter.getChannelId();
            form.roomType = 1;
            form.nickName = liveRoomInfo.getName();
            FRuntimeData.getInstance().setFloatUserForm(form);
            ControllerHub2.getEventDispatcher().updataFloat(form);
            //第一次进入房间,显示引导界面;
            if (liveRoomInfo.isShow_guide()) {
                // WaitForLoadRunnable runs on a new thread and the method returns, so a first-time
                // visitor gets the step guide instead of the jelly guide below.
                WaitForLoadRunnable waitForLoadRunnable = new WaitForLoadRunnable(this);
                new Thread(waitForLoadRunnable).start();
                return;
            }
            // A stored GIFT_GUIDE_KEY flag means the gift button has not yet been tapped, so the
            // jelly-animated send-gift guide is shown.
            if (com.app.util.PreferenceUtil.getInstance().getBoolean(GIFT_GUIDE_KEY)) {

                if (sendGiftGuideView == null) {
                    sendGiftGuideView = ((ViewStub) findViewById(R.id.vs_guide_sendgifts)).inflate();
                }
                jellyAnimation = AnimationUtils.loadAnimation(this, R.anim.jelly_effect_loop);
                startJellyAnimation();
                sendGiftGuideView.setVisibility(View.VISIBLE);

            }
        }
    }

    //活动图
    private void showActivityBanner(RoomActivitiesP p) {
        // No activities hides the banner; otherwise a BannerController is built over the
        // activities, the view being looked up again when a controller already exists.
        if (p.getActivities() == null || p.getActivities().size() <= 0) {
            roomBanner.setVisibility(View.GONE);
            return;
        }
        roomBanner.setVisibility(View.VISIBLE);
        if (activityBannerAdapter == null) {
            activityBannerAdapter = new BannerController(this, p.getActivities(), roomBanner);
        } else {
            Banner temp = null;
            roomBanner = temp;
            roomBanner = (Banner) findViewById(R.id.layout_room_banner);

            activityBannerAdapter = new BannerController(this, p.getActivities(), roomBanner);
        }
    }

    /**
     * The icon and the enabled state of the chat button both follow the flag.
     */
    void setChatEnabled(boolean chatEnabled) {
        if (chatEnabled) {
            chatButton.setImageResource(R.drawable.icon_chatroom_chat);
        } else {
            chatButton.setImageResource(R.drawable.icon_chatroom_chat_false);
        }
        chatButton.setEnabled(chatEnabled);
    }

    private void setMusicPermission(boolean isAdd) {
        // The music item is a local one (menuType 0). X86 builds never get it; on them the call
        // always removes.
        MenuActionItemB libraryAction = new MenuActionItemB();
        libraryAction.action = "action_muisc";
        libraryAction.menuType = 0;
        if (isAdd && !BaseAppContext.X86) {
            menuAdapter.addItem(libraryAction);
        } else {
            menuAdapter.removeItem(libraryAction);
        }
    }

    boolean chatEnabled;

    /**
     * System tips go to the chat list under the app name. Cached channel messages are replayed
     * only while AgChannelMsgManager still belongs to this room id; the newest cached gift, the
     * last in its list, then shows in the gift banner. The manager is then bound to this room id
     * so the next visit can replay.
     */
    private void fillRoomViews(LiveRoomInfoP info) {
        if (info.system_tips != null && info.system_tips.size() > 0) {

            // Created here only if the MSG_INIT_VIEWS step has not yet built it.
            if (danmuAdapter == null) {
                danmuAdapter = new RoomMessageAdapter(systemTipList, this, imageLoader, this);
            }
            List<LiveSeatB> dummyList = new ArrayList<>();
            for (int i = 0; i < info.system_tips.size(); i++) {
                LiveSeatB bean = new LiveSeatB();
                bean.setLiveMsg(info.system_tips.get(i));
                bean.setNickname(getString(R.string.app_name));
                dummyList.add(bean);
            }
            if (dummyList.size() > 0) {
                danmuAdapter.addItems(dummyList);
            }
        }
        if (AgChannelMsgManager.getInstance().getTopicMsgList() != null && AgChannelMsgManager.getInstance().getRoomId() == presenter.getRoomId()) {
            danmuAdapter.addItems(AgChannelMsgManager.getInstance().getTopicMsgList());

            int size = AgChannelMsgManager.getInstance().getmGiftList().size();
            if (size > 0) {
                List<GiftNotifyB> giftNotifyBeens = AgChannelMsgManager.getInstance().getmGiftList();
                showGiftShow(giftNotifyBeens.get(size - 1));
            }
        }
        AgChannelMsgManager.getInstance().setRoomId(presenter.getRoomId());

        roomNameText.setText(info.getName());
        userNumText.setText("在线：" + info.getUser_num());
        // userCount starts from the room's reported count.
        userCount = info.getUser_num();
        hostNameText.setText(info.getNickname());
        topicText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_room_toppic_speaker, 0, 0, 0);
        // The owner sees the topic text, which opens topic settings, and no topic content; a
        // visitor in a room without a topic sees no topic area; otherwise the topic shows with a
        // copy icon.
        if (presenter.getCurrentUser().getId() == presenter.getRoomType()) {
            topicContentText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(info.getTopic())) {
                topicText.setText(info.getTopic());
            }
        } else if (TextUtils.isEmpty(info.getTopic())) {
            topicLayout.setVisibility(View.INVISIBLE);
        } else {
            topicText.setText(info.getTopic());
            copyTopicIcon.setImageResource(R.drawable.icon_text_copy);
        }

        presenter.setChannelNameText(info.getName());
        // roomLocked drives the lock or unlock button in the host exit menu.
        roomLocked = info.isLock();
        if (info.isLock()) {
            roomNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_liveroom_lock, 0);
        }
        // An offline owner, or one without an avatar, is shown with the away image.
        if (info.getOnline_status() == 1 && !TextUtils.isEmpty(info.getAvatar_small_url()) && hostAvatar != null) {
            imageLoader.displayImage(info.getAvatar_small_url(), hostAvatar, R.drawable.img_load_default);
        } else {
            assert hostAvatar != null;
            hostAvatar.setImageResource(R.drawable.icon_host_leave_room);
        }
        // The speaker is restored from runtime data; setSpeaker then leaves the field flipped for
        // the next tap.
        speakerOn = FRuntimeData.getInstance().isSpeakerState();
        setSpeaker(speakerOn);
        // The follow button is hidden when this user already follows the owner or is the owner.
        if (info.isIs_follow() || presenter.getRoomType() == presenter.getCurrentUser().getId()) {
            followButton.setVisibility(View.GONE);
        }
    }

    boolean roomLocked;

    private void setRoomSeats(List<LiveSeatB> list) {
        // seatAdapter must already exist, which the MSG_INIT_VIEWS ordering provides.
        seatAdapter.setSeats(list);
    }

    @Override
    public void showAgoraMessage(final AgroaMsg agroaMsg) {
        if (agroaMsg == null) {
            return;
        }
        final String action = agroaMsg.action;
        // Any non-null message only schedules EmptyRunnable on the UI thread.
        runOnUiThread(new EmptyRunnable(this));
    }

    @Override
    public void hideAgoraMessage(AgroaMsg agroaMsg) {
        if (agroaMsg == null) {
            return;
        }
        final String action = agroaMsg.action;
        // The message and its action go to ChatRoomMsgTask; runOnUiThread runs it at once on the
        // UI thread or posts it from any other thread.
        ChatRoomMsgTask	cbtask = new ChatRoomMsgTask(this, agroaMsg,action);
        this.runOnUiThread(cbtask);
    }



    private View roomNoticeView;
    private MarqueeTextView roomNoticeText;

    /**
     * Empty notices are ignored. The notice view is inflated from its stub on the first notice,
     * and NoticeAnimator is reused for every notice after.
     */
    void showRoomNotice(RoomNotice roomNotice) {
        if (!TextUtils.isEmpty(roomNotice.content)) {
            if (roomNoticeController == null) {
                roomNoticeView = ((ViewStub) findViewById(R.id.view_room_notify)).inflate();

                roomNoticeText =
                        (MarqueeTextView) roomNoticeView.findViewById(R.id.tv_room_notidy_content);
                roomNoticeController =
                        new NoticeAnimator(this, roomNoticeView, roomNoticeText);
            }
            roomNoticeController.showNotice(roomNotice);
        }
    }

    private AudioManager audioManager;
    private NoticeAnimator roomNoticeController;


    /**
     * Shows HTML info in carInfoText; from API 24 the compact HTML mode is used, earlier versions
     * render the HTML and flatten it to plain text. The view is made visible only while the app is
     * in the foreground.
     */
    private void showTipToast(String info) {
        if (info != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                carInfoText.setText(Html.fromHtml(info, Html.FROM_HTML_MODE_COMPACT));


            } else {
                carInfoText.setText(Html.fromHtml(info).toString());
            }
            if (!ScreenUtils.isAppInBackground(this)) {
                carInfoText.setVisibility(View.VISIBLE);
            }

            ObjectAnimator animator = ObjectAnimator.ofFloat(carInfoText, "translationX", LocationStore.screenWidth, 0.0F);
            animator.setDuration(500);
            animator.setInterpolator(new LinearInterpolator());

            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(carInfoText, "alpha", 1, 0.5f, 1);
            animatorAlpha.setDuration(2000);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(carInfoText, "translationX", 0.0F, -LocationStore.screenWidth);
            animator2.setDuration(200);


            AnimatorSet animatorSet = new AnimatorSet();
            // play(a).before(b).after(c) orders c, then a, then b: slide out 200 ms, slide in from
            // the right 500 ms, then alpha 1 to 0.5 to 1 over 2000 ms, about 2.7 s before
            // HideAnimEndListener runs.
            animatorSet.play(animator).before(animatorAlpha).after(animator2);

            animatorSet.addListener(new HideAnimEndListener(this));
            animatorSet.start();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.app.util.Logger.debug("XX", "moveTaskToBack:onStop");
    }

    @Override
    protected void onDestroy() {
        com.app.util.Logger.debug("XX", "moveTaskToBack:onDestroy");
        // Only the PK controller and the guide runnable are released here. The wider teardown is
        // cleanupOnDestroy, run from onBackPressed and exitRoom.
        super.onDestroy();
        if (bottomPresenter != null) {
            bottomPresenter.cancelCountdown();
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacks(guideRunnable);
        }
    }

    /**
     * Slides carInfoText off to the left over 200 ms; HideAnimEndListenerB runs when the slide
     * ends.
     */
    final void hideMarquee() {
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(carInfoText, "translationX", 0.0F, -LocationStore.screenWidth);
        animator2.setDuration(200);
        animator2.addListener(new HideAnimEndListenerB(this));
        animator2.start();

    }

    /**
     * Builds the single tip reused by showSystemTip: the first system tip under the app name. With
     * no tips only the name is set.
     */
    private void initSystemTips() {
        systemTipSeat = new LiveSeatB();
        if (liveRoomInfo.system_tips != null && liveRoomInfo.system_tips.size() > 0) {
            systemTipSeat.setLiveMsg(liveRoomInfo.system_tips.get(0));
        }
        systemTipSeat.setNickname(getString(R.string.app_name));


    }

    //系统提示
    void showSystemTip(String info) {

        // The whole chat list is replaced, not appended to: the given info under the name 消息
        // (message), followed by the room's first system tip while chat is enabled.
        danmuAdapter.clear();
        List<LiveSeatB> listTip = new ArrayList<>();
        LiveSeatB liveMessageB = new LiveSeatB();
        liveMessageB.setLiveMsg(info);
        liveMessageB.setNickname("消息");
        listTip.add(liveMessageB);
        if (chatEnabled) {
            listTip.add(systemTipSeat);
        }
        danmuAdapter.addItems(listTip);
    }


    void loadThemeImage(final String url) {
        if (!TextUtils.isEmpty(url)) {
            // Glide is only called on the main thread; from any other thread nothing loads. The
            // application context ties the request to the app lifecycle rather than this screen,
            // and the source image is kept in the disk cache.
            if (com.bumptech.glide.util.Util.isOnMainThread()) {
                com.bumptech.glide.Glide.with(getApplication()).load(url).fitCenter().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).dontAnimate().into(new BackgroundDrawableTarget(this, totalViewLayout));
            }
        } else {
            // An empty URL restores the default room background.
            totalViewLayout.setBackgroundResource(R.drawable.bg_liveroom);
        }
    }


    @Override
    public void showCommonResult(CommomsResultP p) {
        // A theme change is broadcast as ROOMTHEME with the new image URL and the server time.
        AgroaMsg agroaMsg = new AgroaMsg();
        agroaMsg.action = AgroaMsg.ActionType.ROOMTHEME.getVelue();
        agroaMsg.themeUrl = p.getTheme_image_url();
        agroaMsg.service_time = p.getService_time();
        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agroaMsg));
    }


    //爆礼物
    @Override
    public void onBlast(Blasting_gift gift) {
        // A blast with an SVGA URL becomes a synthetic gift for everyone: sender and receiver -1,
        // receiver name 所有人 (everyone), expiry one day ahead. The file name is the text after the
        // last slash; for a/b/boom.svga it is boom.svga, and a URL without a slash leaves the name
        // unset.
        if (gift != null) {
            if (!TextUtils.isEmpty(gift.svga_image_url)) {
                GiftNotifyB giftNotifyB = new GiftNotifyB();
                giftNotifyB.setName("爆礼物喽");
                giftNotifyB.setRender_type("svga");
                giftNotifyB.setRender_type(gift.render_type);
                giftNotifyB.setNum(1);
                giftNotifyB.setShow_rank(gift.show_rank);
                giftNotifyB.setImage_url("");
                giftNotifyB.setSvga_image_url(gift.svga_image_url);
                int index = gift.svga_image_url.lastIndexOf("/");
                if (index >= 0) {
                    char[] temp = gift.svga_image_url.toCharArray();
                    String svga_image_name = String.copyValueOf(temp, index + 1, temp.length - index - 1);
                    giftNotifyB.setSvga_image_name(svga_image_name);
                    com.app.util.Logger.debug("XX", "火箭:礼物爆炸！ " + svga_image_name);
                } else {
                    com.app.util.Logger.debug("XX", "火箭:礼物爆炸！ " + gift.svga_image_url);
                }
                giftNotifyB.setImage_big_url("");
                giftNotifyB.setUser_id(-1);
                giftNotifyB.setUser_nickname("");
                giftNotifyB.setSender_id(-1);
                giftNotifyB.setSender_nickname("");
                giftNotifyB.setExpire_time(System.currentTimeMillis() + 24 * 60 * 60 * 1000L);
                giftNotifyB.setReceiver_nickname("所有人");
                giftNotifyB.setTimer(System.currentTimeMillis());
                giftNotifyB.setUser_nickname("");
                rocketView.setVisibility(View.VISIBLE);
                enqueueGift(giftNotifyB);
            }
        }
    }

    @Override
    public UserForm getUserForm() {
        // The UserForm passed in when this screen was opened.
        return (UserForm) this.getParam();
    }

    @Override
    public void showSeatAgoraInfo(SimpleSeatAgoraInfoB data) {

        // Broadcasts the seat as MODIFYRSEAT with its last update time as service_time, so every
        // client's modifySeat can compare it with what it holds.
        SeatAgora agora = new SeatAgora();
        agora.action = AgroaMsg.ActionType.MODIFYRSEAT.getVelue();
        agora.seatInfo = data;
        agora.service_time = data.getLastUpdateSeatTime();
        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agora));
    }

    @Override
    public void updateSeat(LiveSeatB data) {
        // Applies the seat locally through modifySeat without broadcasting; service_time carries
        // the seat's update time.
        AgroaMsg agora = new AgroaMsg();
        agora.action = AgroaMsg.ActionType.MODIFYRSEAT.getVelue();
        agora.seatInfo = data;
        agora.service_time = data.getLastUpdateSeatTime();
        modifySeat(agora);
    }

    @Override
    public void updateSeat(int position, LiveSeatB	liveSeat) {
        // The tapped seat becomes selectedSeat, which the popups read. The owner, or a valid
        // manager tapping someone else's seat, gets the host menu.
        selectedSeat = liveSeat;
        if (emojiContentLayout.getVisibility() == View.VISIBLE) {
            emojiContentLayout.setVisibility(View.GONE);
        }
        bottomLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

        if (presenter.getRoomType() == presenter.getCurrentUser().getId() || (presenter.checkManagerValid() && liveSeat != null

                && liveSeat.getUser_id() != presenter.getCurrentUser().getId())) {
            showHostSeatPop(false, position, presenter.checkManagerValid());
        } else {

            // Ordinary users get nothing from a closed seat (status 0). On an open seat, an
            // occupant opens the self menu or the user menu; an empty seat leads to a seat
            // request.
            if (liveSeat.getStatus() != 0) {
                if (liveSeat.getUser_id() > 0) {
                    if (presenter.getCurrentUser().getId() == liveSeat.getUser_id()) {
                        showAnchorSelfPop();
                    } else {
                        showNormalUserPop(position);
                    }
                } else {
                    // A user already on another seat asks the presenter to move to the tapped
                    // seat, and the popup is dismissed when that completes.
                    LiveSeatB currentSeat = null;
                    for (int i = 0; i < seatList.size(); i++) {
                        if (presenter.getCurrentUser().getId() == seatList.get(i).getUser_id()) {
                            currentSeat = seatList.get(i);
                            break;
                        }
                    }


                    if (currentSeat != null) {
                        //已在麦上则换麦
                        presenter.setSeatInfo(liveSeat.getId(), currentSeat, 0, new DismissSPopupListener(this));
                        return;
                    }
                    // A user not yet seated sees the emoji guide and then asks for the seat with
                    // setSeatMicState.
                    showSendGiftGuide();


                    presenter.setSeatMicState(liveSeat.getId(), 0, false);
                }
            }


        }
    }

    List<int[]> colorArrays = new ArrayList<>();
    String[] roomTagIds = null;

    /**
     * Synchronized because seat updates can come from several callers; all of them meet here.
     * Nothing happens before the seat list is loaded or without seat data.
     */
    synchronized void modifySeat(AgroaMsg agoraMsg) {
        LiveSeatB seatInfo = agoraMsg.seatInfo;
        if (seatList.size() == 0 || seatInfo == null) {
            return;
        }
        com.app.util.Logger.debug("receiveChannelMsgModifySeat", "up start.." + seatInfo.getLastUpdateSeatTime() + "seatId" + seatInfo.getUser_id());

        //忽略过期的麦位更新
        for (LiveSeatB bean : seatList) {
            // An update older than the stored seat is dropped; an update time of 0 always applies.
            // Example: stored time 120, incoming 100 returns here; incoming 130 or 0 goes on.
            if (bean.getId() == seatInfo.getId() && seatInfo.getLastUpdateSeatTime() != 0 && seatInfo.getLastUpdateSeatTime() < bean.getLastUpdateSeatTime()
                    ) {
                com.app.util.Logger.debug("receiveChannelMsgModifySeat", "confirm.." + seatInfo.getLastUpdateSeatTime());
                return;
            }
        }

        // Dispatched before any local change, so SeatUpdateDispatcher listeners see the incoming
        // seat first.
        SeatUpdateDispatcher.getInstance().dispatch(seatInfo);

        // Role 2 is the audience role used below when this user ends up without a seat; the owner
        // gets 1.
        int role = 2;
        boolean contail = false;
        int position = -1;
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i).getId() == seatInfo.getId()) {
                if (seatList.get(i).getUser_id() == presenter.getCurrentUser().getId()) {
                    contail = true;
                }
                position = i;
            }


            // The incoming user is removed from every seat they hold, so a seat switch empties the
            // old seat: user 0, empty nickname, game timer cancelled and game code cleared. When
            // the incoming user id is 0, every already empty seat matches and is reset the same
            // way.
            if (seatInfo.getUser_id() == seatList.get(i).getUser_id()) {

                seatList.get(i).setUser_id(0);
                seatList.get(i).setNickname("");

                if (seatCountDowns != null && seatCountDowns.get(seatList.get(i).getId()) != null) {
                    seatCountDowns.get(seatList.get(i).getId()).cancel();
                    seatCountDowns.remove(seatList.get(i).getId());
                }
                seatList.get(i).setCode("");
                seatAdapter.updateEmoji(i, seatList.get(i));

                sendingGif = true;
                grayMaskView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            //隐藏音浪框
            if (seatInfo.getUser_id() == 0 ||
                    !seatInfo.isMicrophone() || seatInfo.getStatus() == 0) {
                // This runs for every grid child i, not only the changed seat, whenever the
                // incoming seat is empty, muted or closed.
                View view = seatGrid.getChildAt(i);
                if (view != null) {
                    view.findViewById(R.id.view_voice_border).setVisibility(View.INVISIBLE);
                }
            }
        }

        //清除游戏和礼物标识
        for (int i = 0; i < seatList.size(); i++) {
            // The target seat's game code and timer are cleared as well, so the new occupant
            // starts without a game or gift mark.
            if (seatList.get(i).getId() == seatInfo.getId()) {
                seatList.get(i).setCode("");

                if (seatCountDowns != null && seatCountDowns.get(seatInfo.getId()) != null) {
                    seatCountDowns.get(seatInfo.getId()).cancel();
                    seatCountDowns.remove(seatInfo.getId());
                }
                seatAdapter.updateEmoji(i, seatList.get(i));

                sendingGif = true;
                grayMaskView.setBackgroundColor(getResources().getColor(R.color.transparent));
                break;
            }
        }


        // The incoming object replaces the stored one at the matched index; an id that is not in
        // seatList leaves the list unchanged.
        if (position != -1) {
            seatList.set(position, seatInfo);
            seatAdapter.notifyDataSetChanged();
        }

        // Remote audio is recomputed from the updated seats before this user's own state.
        updateAgoraAudioStates();
        if (presenter.getCurrentUser().getId() == presenter.getRoomType()) {
            role = 1;
        }
        LiveSeatB currentSeat = null;
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i).getUser_id() == presenter.getCurrentUser().getId()) {
                currentSeat = seatList.get(i);
                emojiIcon.setVisibility(View.VISIBLE);
                break;
            }
        }
        // The changed seat now holds this user.
        if (seatInfo.getUser_id() == presenter.getCurrentUser().getId()) {
            // A seat given by the host (isByHost) asks this user to confirm through the invite
            // dialog; nothing further runs once the activity is finishing.
            if (seatInfo.isByHost()) {
                if (isFinishing()) {
                    return;
                }
                LiveSeatB inviteSeat = new LiveSeatB();
                inviteSeat.setByHost(false);
                inviteSeat.setUser_id(seatInfo.getUser_id());
                inviteSeat.setId(seatInfo.getId());
                showInviteDialog(seatInfo);
            }

            // A music permission change made by the host is announced with a toast and a role
            // change broadcast.
            if (seatInfo.isMusicPowerByHost() && seatInfo.getUser_id() == presenter.getCurrentUser().getId()) {
                if (seatInfo.isCan_play_music()) {
                    ToastHelper.show(this, "房主打开了该麦位音乐权限", 1);
                    sendRoleChange(UserRoleForm.STATE_OPEN_MUSIC_POWER);
                } else {
                    ToastHelper.show(this, "房主关闭了该麦位音乐权限", 1);
                    sendRoleChange(UserRoleForm.STATE_CLOSE_MUSIC_POWER);
                }
            }

            // With a seat found for this user: its seat id and runtime seat are stored, and the
            // mic button follows the seat's microphone.
            if (currentSeat != null) {
                presenter.getCurrentUser().setSeatId(currentSeat.getId());
                micButton.setEnabled(currentSeat.isMicrophone());
                FRuntimeData.getInstance().setCurrentSeat(currentSeat);
                // A seat not assigned by the host switches to speaker role 1.
                if (!currentSeat.isByHost()) {
                    AgoraHelper.getInstance().setClientRole(1);
                }
                if (currentSeat.isMicrophone()) {
                    //被主播操作时主动关闭麦克风
                    if (currentSeat.isByHost()) {

                        setMic(false, true);
                    } else if (FRuntimeData.getInstance().getMapMic().indexOfKey(liveRoomInfo.getId()) >= 0) {
                        setMic(FRuntimeData.getInstance().getMapMic().get(liveRoomInfo.getId(), false), false);
                    } else {
                        setMic(true, false);
                    }
                    micButton.setEnabled(true);
                } else {
                    setMic(false, false);
                    micButton.setEnabled(false);
                }
                // STATE_MUTE_MIC is sent for a closed microphone, STATE_OPEN_MIC only for an open
                // one with music permission.
                if (!currentSeat.isMicrophone()) {
                    sendRoleChange(UserRoleForm.STATE_MUTE_MIC);
                } else if (currentSeat.isMicrophone() && currentSeat.isCan_play_music()) {
                    sendRoleChange(UserRoleForm.STATE_OPEN_MIC);
                }
                emojiIcon.setVisibility(View.VISIBLE);

                setMusicPermission(currentSeat.isCan_play_music());

                // Any playing or paused music stops after this user's seat changes.
                dismissMusicPop();
            }

        } else if (currentSeat == null && presenter.getCurrentUser().getId() != presenter.getRoomType()) {

            // This user holds no seat and is not the owner: audience role, mic off and disabled,
            // emoji icon and music item removed, music stopped.
            micButton.setEnabled(false);

            presenter.getCurrentUser().setSeatId(0);
            FRuntimeData.getInstance().setCurrentSeat(null);
            AgoraHelper.getInstance().setClientRole(role);
            setMic(false, false);
            emojiIcon.setVisibility(View.INVISIBLE);
            setMusicPermission(false);
            dismissMusicPop();

            // The 你被设为旁听 (set as listener) toast needs all four: seat emptied, changed by the
            // host, this user was on it (contail) and the seat is still open (status 1). Every
            // other case sends STATE_SEAT_CLOSE.
            if (seatInfo.getUser_id() == 0 && seatInfo.isByHost() && contail && seatInfo.getStatus() == 1
                    ) {
                ToastHelper.show(this, "你被设为旁听", 1);
                sendRoleChange(UserRoleForm.STATE_LEAVE_SEAT);
            } else {
                sendRoleChange(UserRoleForm.STATE_SEAT_CLOSE);
            }
        }
        // A positive service_time moves roomStartTime forward.
        if (agoraMsg.service_time > 0) {
            roomStartTime = agoraMsg.service_time;
        }
    }

    private void dismissMusicPop() {
        // Nothing happens unless music is playing or paused; then the popup closes if shown and
        // the player stops.
        if (MusicPlayer.getInstance().isPlaying() || MusicPlayer.getInstance().isPaused()) {
            if (musicPop != null && musicPop.isShowing()) {
                musicPop.dismiss();
            }
            MusicPlayer.getInstance().stop();
        }
    }

    void addSeatMsg(LiveSeatB seatInfo) {
        // Does nothing before danmuAdapter exists or for a null seat.
        if (danmuAdapter != null && seatInfo != null) {

            danmuAdapter.addItem(seatInfo);


        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through onBackPressed. Volume keys pass the current voice
        // call stream volume to AgoraHelper, then reach the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                AgoraHelper.getInstance().setAudioVolume(currVolume);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSend(String mes) {
        // Empty text shows a toast and sends nothing.
        if (TextUtils.isEmpty(mes)) {
            Toast.makeText(this, "亲，不能发表空的信息哟！", Toast.LENGTH_LONG).show();
            return;
        }

        MobclickAgent.onEvent(getActivity(), "10008", new HashMap());
        SimpleLiveMsgAgora simpleLiveMsgAgora = new SimpleLiveMsgAgora();
        simpleLiveMsgAgora.action = AgroaMsg.ActionType.SENDTOPICMSG.getVelue();
        simpleLiveMsgAgora.content = mes;
        SimpleLiveMsg simpleLiveMsg = new SimpleLiveMsg();

        simpleLiveMsg.setUser_id(presenter.getCurrentUser().getId());
        simpleLiveMsg.setNickname(presenter.getCurrentUser().getNickname());
        // The medal list wins over a single medal URL; segment data is added only when present.
        if (presenter.getCurrentUser().getMedal_image_urls() != null && presenter.getCurrentUser().getMedal_image_urls().size() > 0) {
            simpleLiveMsg.setMedal_image_urls(presenter.getCurrentUser().getMedal_image_urls());
        } else if (!TextUtils.isEmpty(presenter.getCurrentUser().getMedal_image_url())) {
            simpleLiveMsg.setMedal_image_url(presenter.getCurrentUser().getMedal_image_url());
        }
        simpleLiveMsg.setLiveMsg(mes);
        if (!TextUtils.isEmpty(presenter.getCurrentUser().getSegment())) {
            simpleLiveMsg.setSegment(presenter.getCurrentUser().getSegment());
        }
        if (!TextUtils.isEmpty(presenter.getCurrentUser().getSegment_image_small_url())) {
            simpleLiveMsg.setSegment_image_small_url(presenter.getCurrentUser().getSegment_image_small_url());
        }
        simpleLiveMsgAgora.seatInfo = simpleLiveMsg;
        simpleLiveMsgAgora.room_id = presenter.getRoomId();
        // The presenter does the sending; nothing is added to the local chat list here.
        presenter.sendChatMessage(simpleLiveMsgAgora,simpleLiveMsgAgora.content);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // When isShowDown is set, leaving the screen posts a type_bind_public BindEventModel on
        // the default EventBus.
        if (isShowDown) {
            BindEventModel model = new BindEventModel();
            model.setType("type_bind_public");
            EventBus.getDefault().post(model);
        }
    }

    private void initPopupWindow(PopupWindow pop) {
        // A background drawable together with outside-touchable lets taps outside the popup
        // dismiss it; focusable lets it take key and touch input.
        pop.setFocusable(true);
        pop.setTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setAnimationStyle(R.style.animation_camera_pop_menu);
    }

    PopupWindow anchorSelfPop;
    private View anchorSelfPopView;

    /**
     * Builds a new self menu on every call for a user who tapped their own seat: leave seat, view
     * profile or cancel.
     */
    private void showAnchorSelfPop() {
        anchorSelfPopView = View.inflate(this, R.layout.pop_liveroom_anchorself, null);
        anchorSelfPop = new PopupWindow(anchorSelfPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button seatLeaveBtn = (Button) anchorSelfPopView.findViewById(R.id.btn_seat_leave);
        Button checkInfoBtn = (Button) anchorSelfPopView.findViewById(R.id.btn_checkuser_info);
        Button cancleBtn = (Button) anchorSelfPopView.findViewById(R.id.btn_cancle);

        //让popwindow可以接收点击外部
        anchorSelfPop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        anchorSelfPop.setOutsideTouchable(true);

        cancleBtn.setOnClickListener(new DismissSPopupListener(this));

        seatLeaveBtn.setOnClickListener(new PlayOfferClickListener(this));

        checkInfoBtn.setOnClickListener(new UserDetailsClickListener(this));

        anchorSelfPop.showAtLocation(anchorSelfPopView, Gravity.BOTTOM, 0, 0);

    }

    LiveSeatB selectedSeat;

    PopupWindow normalUserPop;
    private View normalUserPopView;

    /**
     * Does nothing without a selectedSeat. position is the seat index, 8 for the owner or 10 for
     * someone not seated, and is passed on to the gift listener.
     */
    private void showNormalUserPop(int position) {

        if (selectedSeat != null) {
            normalUserPopView = View.inflate(this, R.layout.pop_liveroom_normal_user, null);

            normalUserPop = new PopupWindow(normalUserPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            initPopupWindow(normalUserPop);

            Button giftBtn = (Button) normalUserPopView.findViewById(R.id.btn_send_gift);
            Button checkInfoBtn = (Button) normalUserPopView.findViewById(R.id.btn_checkuser_info);
            Button cancleBtn = (Button) normalUserPopView.findViewById(R.id.btn_cancle);
            Button followBtn = (Button) normalUserPopView.findViewById(R.id.btn_follow_user);
            // An empty seat has no user to act on, so that button is hidden.
            if (selectedSeat.getUser_id() == 0) {
                followBtn.setVisibility(View.GONE);
            }

            giftBtn.setOnClickListener(new NormalUserGiftClickListener(this, position));

            checkInfoBtn.setOnClickListener(new UserDetailsRoomClickListener(this));

            cancleBtn.setOnClickListener(new DismissWPopupListener(this));

            followBtn.setOnClickListener(new RemoveUserClickListener(this));
            normalUserPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }


    PopupWindow exitPop;
    private View exitPopView;

    /**
     * Builds a new visitor exit menu on every call, with exit, report and cancel buttons.
     */
    private void showExitPop() {
        exitPopView = View.inflate(this, R.layout.pop_liveroom_exit, null);
        exitPop = new PopupWindow(exitPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initPopupWindow(exitPop);

        Button exitBtn = (Button) exitPopView.findViewById(R.id.btn_exit_room);
        Button reportBtn = (Button) exitPopView.findViewById(R.id.btn_report_room);
        Button cancelBtn = (Button) exitPopView.findViewById(R.id.btn_cancle);

        exitBtn.setOnClickListener(new ChatRoomLeaveClickListener(this));
        reportBtn.setOnClickListener(new ChatRoomComplaintClickListener(this));
        cancelBtn.setOnClickListener(new ChatRoomExitCancelClickListener(this));
        exitPop.showAtLocation(exitPopView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void clearRoom() {
        // Broadcasts PUBLICCHATLOCK with the opposite of chatEnabled.
        AgroaMsg agoraMsg = new AgroaMsg();
        agoraMsg.action = AgroaMsg.ActionType.PUBLICCHATLOCK.getVelue();
        agoraMsg.publicChatLock = !chatEnabled;
        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agoraMsg));
    }

    /**
     * Each holds the value the next tap will apply, the opposite of the current state. micOn
     * starts false and speakerOn true; fillRoomViews overwrites speakerOn from FRuntimeData.
     */
    boolean micOn = false;
    private boolean speakerOn = true;

    PopupWindow hostExitPop;
    private View hostExitPopView;

    /**
     * The owner's menu: rename, lock or unlock, chat on or off, exit. Lock and unlock show
     * according to roomLocked, and the chat switch text follows chatEnabled.
     */
    private void showHostExitPop() {
        hostExitPopView = View.inflate(this, R.layout.pop_liveroom_host_exit, null);
        hostExitPop = new PopupWindow(hostExitPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initPopupWindow(hostExitPop);

        Button modifyNameBtn = (Button) hostExitPopView.findViewById(R.id.btn_modify_roomname);
        Button lockBtn = (Button) hostExitPopView.findViewById(R.id.btn_lock_room);
        Button unlockBtn = (Button) hostExitPopView.findViewById(R.id.btn_unlock_room);

        Button cancelBtn = (Button) hostExitPopView.findViewById(R.id.btn_cancle);

        Button switchTopicButton = (Button) hostExitPopView.findViewById(R.id.btn_switch_toptic);
        switchTopicButton.setText(chatEnabled ? getString(R.string.txt_liveroom_closetopic) : getString(R.string.txt_liveroom_opentopic));
        Button exitBtn = (Button) hostExitPopView.findViewById(R.id.btn_exit_room);
        if (roomLocked) {
            lockBtn.setVisibility(View.GONE);
            unlockBtn.setVisibility(View.VISIBLE);
        } else {
            lockBtn.setVisibility(View.VISIBLE);
            unlockBtn.setVisibility(View.GONE);
        }
        switchTopicButton.setOnClickListener(new PopupToggleClickListener(this));

        modifyNameBtn.setOnClickListener(new RoomNameClickListener(this));
        cancelBtn.setOnClickListener(new DismissDialogClickListener(this));
        exitBtn.setOnClickListener(new ExitRoomClickListener(this));
        lockBtn.setOnClickListener(new RoomLockClickListener(this));
        unlockBtn.setOnClickListener(new UnlockRoomClickListener(this));
        hostExitPop.showAtLocation(hostExitPopView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void removeSeat(LiveSeatB data) {
        // Broadcasts the seat as MODIFYRSEAT without a service_time, so the stale check in
        // modifySeat compares only the seat's own update time.
        AgroaMsg agora = new AgroaMsg();
        agora.action = AgroaMsg.ActionType.MODIFYRSEAT.getVelue();
        agora.seatInfo = data;
        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agora));
    }

    PopupWindow hostPop;
    private View hostPopView;

    /**
     * Builds the owner or manager seat menu. manager decides whether chat mute buttons appear;
     * maxRole, the valid manager rights, enables manager list pruning and the set-up button.
     * Buttons are then hidden rule by rule from the target's state.
     */
    private void showHostSeatPop(boolean manager, int position, boolean maxRole) {
        if (selectedSeat != null) {
            hostPopView = View.inflate(this, R.layout.pop_liveroom_host, null);
            hostPop = new PopupWindow(hostPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            initPopupWindow(hostPop);

            Button giftBtn = (Button) hostPopView.findViewById(R.id.btn_send_gift);
            Button checkInfoBtn = (Button) hostPopView.findViewById(R.id.btn_checkuser_info);
            Button seatMuteBtn = (Button) hostPopView.findViewById(R.id.btn_seat_mute);
            Button seatUnmuteBtn = (Button) hostPopView.findViewById(R.id.btn_seat_unmute);
            Button seatLeaveBtn = (Button) hostPopView.findViewById(R.id.btn_seat_setuser_leave);
            Button kickBtn = (Button) hostPopView.findViewById(R.id.btn_seat_setuser_leaveroom);
            Button seatCloseBtn = (Button) hostPopView.findViewById(R.id.btn_seat_close);
            Button seatOpenBtn = (Button) hostPopView.findViewById(R.id.btn_seat_open);
            Button cancelBtn = (Button) hostPopView.findViewById(R.id.btn_cancle);
            Button driftUpButton = (Button) hostPopView.findViewById(R.id.btn_setuserup);
            Button muteAlternativeButton = (Button) hostPopView.findViewById(R.id.btn_seat_mutemsg);
            Button unmuteAlternativeButton = (Button) hostPopView.findViewById(R.id.btn_seat_unmutemsg);
            Button setUpButton = (Button) hostPopView.findViewById(R.id.btn_setup);
            Button musicPermissionButton = (Button) hostPopView.findViewById(R.id.btn_music_permissions);

            Button followBtn = (Button) hostPopView.findViewById(R.id.btn_follow_user);
            if (selectedSeat.getUser_id() == 0) {
                followBtn.setVisibility(View.GONE);
            }

            // Only the owner gets the music toggle, and never for position 10; position indexes
            // seatList directly, so it must be a seat index here.
            if (presenter.getCurrentUser().getId() == presenter.getRoomType() && position != 10) {
                musicPermissionButton.setVisibility(View.VISIBLE);
                boolean permission = seatList.get(position).isCan_play_music();
                if(permission){
                    musicPermissionButton.setText("关闭音乐权限");
                }else{
                    musicPermissionButton.setText("打开音乐权限");
                }
                musicPermissionButton.setOnClickListener(new MusicToggleClickListener(this, permission));
            }
            if (maxRole) {
                if (presenter.getManagerList() != null) {
                    // Walked from the end so removing an entry does not shift ones still to be
                    // checked. Null entries, and entries for which checkOtherManagerExpired
                    // returns false, are removed from the presenter's list.
                    for (int i = presenter.getManagerList().size() - 1; i >= 0; i--) {
                        RManagerB managerB = (RManagerB) presenter.getManagerList().get(i);
                        if (managerB == null) {
                            presenter.getManagerList().remove(i);
                            com.app.util.Logger.warn("XX", "管理员不能踢管理员:managerB==null");
                            continue;
                        }
                        com.app.util.Logger.info("XX", "判断管理员是否过期:" + managerB.getDeadline() + "," + System.currentTimeMillis() / 1000);
                        if (!presenter.checkOtherManagerExpired(managerB.getDeadline())) {
                            presenter.getManagerList().remove(i);
                            com.app.util.Logger.debug("XX", "干掉过期管理员:" + managerB.getUser_id() + "," + managerB.getNickname());
                            continue;
                        }

                        // A manager target cannot be kicked or set up from this menu.
                        if (selectedSeat.getUser_id() == managerB.getUser_id()) {

                            com.app.util.Logger.debug("XX", "管理员不能踢管理员:" + managerB.getNickname());
                            kickBtn.setVisibility(View.GONE);
                            setUpButton.setVisibility(View.GONE);
                            break;
                        }

                    }
                }
                // An occupied target cannot be set up onto a seat again.
                if (selectedSeat.getUser_id() > 0) {
                    setUpButton.setVisibility(View.GONE);
                }
            }

            // The owner as target keeps only the non-seat buttons: every seat and chat control is
            // hidden.
            if (selectedSeat.getUser_id() == presenter.getRoomType()) {
                setUpButton.setVisibility(View.GONE);
                unmuteAlternativeButton.setVisibility(View.GONE);
                muteAlternativeButton.setVisibility(View.GONE);
                driftUpButton.setVisibility(View.GONE);
                seatOpenBtn.setVisibility(View.GONE);
                seatCloseBtn.setVisibility(View.GONE);
                kickBtn.setVisibility(View.GONE);
                seatLeaveBtn.setVisibility(View.GONE);
                seatUnmuteBtn.setVisibility(View.GONE);
                seatMuteBtn.setVisibility(View.GONE);
            }
            boolean find = false;
            // selectedSeat is swapped for the live seat entry of the same user; a user found on no
            // seat gets id 0 so the block below treats them as off-seat.
            for (int i = 0; i < seatList.size(); i++) {
                if (selectedSeat.getUser_id() == seatList.get(i).getUser_id() && selectedSeat.getUser_id() > 0) {
                    selectedSeat = seatList.get(i);
                    find = true;
                    break;
                }
            }

            if (!find && selectedSeat.getUser_id() > 0) {
                selectedSeat.setId(0);
            }


            // Chat mute buttons appear only with manager true, and then exactly one of the pair,
            // chosen by mutedUserIds.
            if (!manager) {
                muteAlternativeButton.setVisibility(View.GONE);
                unmuteAlternativeButton.setVisibility(View.GONE);
            } else {
                if (mutedUserIds.contains(selectedSeat.getUser_id())) {
                    muteAlternativeButton.setVisibility(View.GONE);
                } else {
                    unmuteAlternativeButton.setVisibility(View.GONE);
                }
            }

            // Four seat states: off-seat (id <= 0), closed (status 0), open with microphone
            // closed, and open. Each hides the buttons that do not apply, split by whether a user
            // occupies the seat.
            if (selectedSeat.getId() <= 0) {//不在麦位上
                seatMuteBtn.setVisibility(View.GONE);
                seatUnmuteBtn.setVisibility(View.GONE);
                seatCloseBtn.setVisibility(View.GONE);
                seatOpenBtn.setVisibility(View.GONE);
                seatLeaveBtn.setVisibility(View.GONE);
                setUpButton.setVisibility(View.GONE);

            } else if (selectedSeat.getStatus() == 0) {
                giftBtn.setVisibility(View.GONE);
                checkInfoBtn.setVisibility(View.GONE);
                seatMuteBtn.setVisibility(View.GONE);
                seatUnmuteBtn.setVisibility(View.GONE);
                seatLeaveBtn.setVisibility(View.GONE);
                kickBtn.setVisibility(View.GONE);
                seatCloseBtn.setVisibility(View.GONE);
                setUpButton.setVisibility(View.GONE);
            } else if (!selectedSeat.isMicrophone()) {//禁麦
                if (selectedSeat.getUser_id() > 0) {
                    seatOpenBtn.setVisibility(View.GONE);
                    driftUpButton.setVisibility(View.GONE);
                } else {
                    giftBtn.setVisibility(View.GONE);
                    checkInfoBtn.setVisibility(View.GONE);
                    seatLeaveBtn.setVisibility(View.GONE);
                    kickBtn.setVisibility(View.GONE);
                    seatOpenBtn.setVisibility(View.GONE);
                }
                seatMuteBtn.setVisibility(View.GONE);

            } else {
                if (selectedSeat.getUser_id() > 0) {//有人麦位
                    seatUnmuteBtn.setVisibility(View.GONE);
                    seatOpenBtn.setVisibility(View.GONE);
                    driftUpButton.setVisibility(View.GONE);
                } else {
                    seatUnmuteBtn.setVisibility(View.GONE);
                    giftBtn.setVisibility(View.GONE);
                    checkInfoBtn.setVisibility(View.GONE);
                    seatLeaveBtn.setVisibility(View.GONE);
                    kickBtn.setVisibility(View.GONE);
                    seatOpenBtn.setVisibility(View.GONE);
                }
            }


            // Set-up is offered only with maxRole and a target other than this user.
            if (!(maxRole && presenter.getCurrentUser().getId() != selectedSeat.getUser_id())) {
                setUpButton.setVisibility(View.GONE);
            } else {
                setUpButton.setOnClickListener(new UpSeatClickListener(this));
            }


            muteAlternativeButton.setOnClickListener(new MuteSeatClickListener(this));
            unmuteAlternativeButton.setOnClickListener(new AllowSeatChatClickListener(this));
            driftUpButton.setOnClickListener(new InviteSeatClickListener(this));
            giftBtn.setOnClickListener(new SeatMenuClickListener(this, position));
            checkInfoBtn.setOnClickListener(new UserDetailClickListener(this));
            seatMuteBtn.setOnClickListener(new MuteSeatMicClickListener(this));
            seatUnmuteBtn.setOnClickListener(new UnmuteSeatMicClickListener(this));
            seatLeaveBtn.setOnClickListener(new SeatCodeClearClickListener(this, position));
            kickBtn.setOnClickListener(new KickManagerClickListener(this, maxRole));
            seatCloseBtn.setOnClickListener(new CloseSeatClickListener(this));
            seatOpenBtn.setOnClickListener(new OpenSeatClickListener(this));
            followBtn.setOnClickListener(new BlockUserClickListener(this));
            cancelBtn.setOnClickListener(new DismissMenuClickListener(this));
            hostPop.showAtLocation(hostPopView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void lockSeat(LiveSeatB data) {
        // Ignores this user and ids of 1 or less. The owner or a valid manager gets the host menu
        // with position 10 and manager true; everyone else the normal menu.
        if (data.getUser_id() != presenter.getCurrentUser().getId()&&data.getUser_id()>1) {
            selectedSeat = data;
            if (presenter.getCurrentUser().getId() != presenter.getRoomType() && !presenter.checkManagerValid()) {
                showNormalUserPop(10);
            } else {
                showHostSeatPop(true, 10, presenter.checkManagerValid());
            }

        }
    }


    @Override
    public void onSeatChanged(int value) {
        // Records event 10014, then asks the presenter to set the seat microphone value.
        MobclickAgent.onEvent(this, "10014", new HashMap());
        presenter.setSeatMicrophone(value);

    }

    @Override
    public void showKickUser(KickUserInfoP p, int kickUserId) {
        // Broadcasts LEAVEROOM aimed at the kicked user through receive_uid, with use_role 5 when
        // the owner kicked and 10 otherwise.
        AgroaMsg agroa = new AgroaMsg();

        agroa.action = AgroaMsg.ActionType.LEAVEROOM.getVelue();

        agroa.service_time = p.getService_time();
        agroa.receive_uid = kickUserId;
        if (presenter.getRoomType() == presenter.getCurrentUser().getId()) {
            agroa.use_role = 5;
        } else {
            agroa.use_role = 10;
        }
        // The success toast needs both the nickname and the kick message; the message alone still
        // goes into the broadcast.
        if (!TextUtils.isEmpty(p.getUser_nickname()) && !TextUtils.isEmpty(p.getKick_user_message())) {
            showToast("您已成功将" + p.getUser_nickname() + "踢出房间" + p.getKick_user_message());
        }
        if (!TextUtils.isEmpty(p.getKick_user_message())) {
            agroa.content = p.getKick_user_message();
        }
        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agroa));

    }

    /**
     * 退出房间
     *
     * @param skipServerExit 为true时不通知服务端退出
     */
    void exitRoom(boolean skipServerExit) {
        com.app.util.Logger.info("wzc", "exitRoom()");
        // The floating window entry is removed first.
        FRuntimeData.getInstance().setFloatUserForm(null);
        ControllerHub2.getEventDispatcher().updataFloat(null);
        // Both the signal channel and the voice channel are left.
        AgoraHelper.getInstance().leaveSignalChannel(presenter.getChannelNameValue());
        AgoraHelper.getInstance().leaveChannel();
        if (!skipServerExit) {
            presenter.loadGeneralByKeyJ();
        }
        // Runtime seat and room are reset; setting the cache's room id to 0 and clearing it means
        // the next showRoomInfo replays nothing.
        FRuntimeData.getInstance().setCurrentSeat(null);
        FRuntimeData.getInstance().setCurrentRoomId(0);
        AgChannelMsgManager.getInstance().setRoomId(0);
        AgChannelMsgManager.getInstance().clearTopicMsg();
        AgChannelMsgManager.getInstance().clearGiftMsg();
        // The gift thread is stopped before music, audio and the presenter are shut down and
        // cleanupOnDestroy releases the rest.
        stopSocketThread();
        MusicPlayer.getInstance().stop();
        presenter.stopAudioPlay();
        presenter.onDestroy();
        cleanupOnDestroy();

        // X86 builds finish 1 s later through FinishActivityRunnable; others finish at once.
        if (BaseAppContext.X86) {
            messageHandler.postDelayed(new FinishActivityRunnable(this), 1000);
        } else {
            finish();
        }
    }

    /**
     * Room id held in runtime data before showRoomInfo overwrote it; a different id means a new
     * room.
     */
    int previousRoomId;
    private LiveSeatB systemTipSeat;
    int userCount = 0;

    private boolean needGuide = true;

    /**
     * Preference key for the send-gift guide; the gift button tap sets it false.
     */
    private static final String GIFT_GUIDE_KEY = "SHOW_GIFTGUIDE_KEY";

    /**
     * 选择送礼对象并打开礼物面板
     */
    void selectGiftTarget(int filter, int userId, LiveSeatB user) {
        // The tapped user is marked selected with receive_gift_uid set and every other target is
        // cleared before the panel refreshes and opens.
        HashMap<String, String> map = new HashMap<>();
        map.put("src", "房间");
        List<LiveSeatB> list = getGiftTargets();

        for (int i = 0; i < list.size(); i++) {
            if (user.getUser_id() == list.get(i).getUser_id()) {
                list.get(i).setSelect(true);
                list.get(i).setReceive_gift_uid(user.getUser_id());
            } else {
                list.get(i).setSelect(false);
            }
        }
        giftPanel.refreshSeats(list);

        giftPanel.show();
    }


    void goToGiftStore(LiveSeatB target) {
        // A null target does nothing; the store's result returns to onActivityResult under
        // REQUEST_CODE_GIFT_STORE.
        if (target != null) {
            UserForm	form = new UserForm();
            form.user_id = target.getUser_id();
            form.src = "room";
            goToForResult(GiftStoreActivity.class, form, REQUEST_CODE_GIFT_STORE);
        }
    }

    @Override
    public void showGiftInfo(GiftInfoP data, boolean openWindow) {
        // Passes the gift info to the panel, which is also told whether to open.
        giftPanel.updateGiftInfo(data, openWindow);
    }

    //连送礼物
    @Override
    public void onContinue() {
        // A single recipient resends through sendGift with the id parsed from its string; any
        // other count, an empty list included, goes through sendGiftBatch. Example: uids ["12"]
        // calls sendGift with 12; ["12","15"] calls sendGiftBatch.
        if (presenter.getContinueGift() != null) {
            ContinueGiftB continueGiftB = presenter.getContinueGift();
            if (continueGiftB.getUids().size() == 1) {
                presenter.sendGift(continueGiftB.getGift_id(), continueGiftB.getNums(),
                        Integer.parseInt(continueGiftB.getUids().get(0)), continueGiftB.getPay_type());
            } else {
                presenter.sendGiftBatch(continueGiftB.getGift_id(), continueGiftB.getNums(),
                        continueGiftB.getPay_type(), continueGiftB.getUids());
            }
        }
    }

    @Override
    public void onExit() {

    }


    View continueButtonView;
    private CountdownView continueButtonPresenter;

    @Override
    public void showGiftBack(GiftBackP data) {

        // Handles a successful send: shows the countdown continue button when continue_num is
        // positive, updates the panel, then broadcasts the gift unless not_signalling_notify is
        // non-zero.
        if (data != null) {

            if (data.getContinue_num() > 0) {
                if (continueButtonView == null) {
                    continueButtonView = ((ViewStub) findViewById(R.id.view_continue_button)).inflate();
                }
                if (continueButtonPresenter == null) {
                    continueButtonPresenter = new CountdownView(continueButtonView);
                    continueButtonPresenter.setListener(this);
                }
                if (continueButtonView.getVisibility() != View.VISIBLE) {
                    continueButtonView.setVisibility(View.VISIBLE);
                }
                continueButtonPresenter.showCount(data.getContinue_num());
            }

            giftPanel.onGiftSent(data);
            GiftNotifyB giftData = data.getData();
            if (giftData != null) {
                giftData.setPay_type(data.getPay_type());
                // Positions follow getSeatPosition: a seat index, 8 for the owner or 10 when not
                // seated.
                giftData.setSend_position(getSeatPosition(presenter.getCurrentUser().getId()));
                giftData.setReceive_position(getSeatPosition(giftData.getUser_id()));
                giftData.setTotal_amount(data.getTotal_amount());

                if (!TextUtils.isEmpty(data.getGift_effect_image_url())) {
                    giftData.setGift_effect_image_url(data.getGift_effect_image_url());
                }
                // The big image is cleared, and a gif gift without an effect image also loses both
                // avatars.
                giftData.setImage_big_url("");
                if (giftData.getRender_type().equals("gif") && TextUtils.isEmpty(giftData.getGift_effect_image_url())) {
                    giftData.setSender_avatar_small_url("");
                    giftData.setUser_avatar_small_url("");
                }
                giftData.setRoom_id(presenter.getRoomId());
                GiftAgora agoraGift = new GiftAgora();
                agoraGift.action = AgroaMsg.ActionType.GIFT.getVelue();
                Gson gson = new Gson();
                agoraGift.gift = gson.fromJson(gson.toJson(giftData), SimpleGiftAgoraInfoB.class);
                agoraGift.service_time = data.getService_time();
                agoraGift.room_id = presenter.getRoomId();
                com.app.util.Logger.debug("sendGiftSuccess", "getNot_signalling_notify==" + data.getNot_signalling_notify());
                if (data.getNot_signalling_notify() == 0) {
                    AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agoraGift));
                }
            }
        }
    }


    /*
     * 获取送礼对象,非房主时加入房主;
     */
    private List<LiveSeatB> getGiftTargets() {
        // Visitors get the owner first, then every occupied seat except their own; the owner gets
        // only the seats. Example: user A on seat 0 and this visitor on seat 3 gives [owner, A].
        // The real seat objects are returned, so select flags set by callers change seatList
        // entries.
        List<LiveSeatB> result = new ArrayList<>();

        if (presenter.getCurrentUser().getId() != presenter.getRoomType()) {
            LiveSeatB host = new LiveSeatB();
            if (!TextUtils.isEmpty(liveRoomInfo.getAvatar_small_url())) {
                host.setAvatar_small_url(liveRoomInfo.getAvatar_small_url());
            }
            host.setUser_id(liveRoomInfo.getUser_id());
            host.setNickname(liveRoomInfo.getNickname());
            host.setSelect(false);
            host.setReceive_gift_uid(presenter.getRoomType());
            result.add(host);
        }
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i).getUser_id() > 0) {
                if (seatList.get(i).getUser_id() == presenter.getCurrentUser().getId()) {
                    continue;
                }
                seatList.get(i).setSelect(false);
                seatList.get(i).setReceive_gift_uid(seatList.get(i).getUser_id());
                result.add(seatList.get(i));
            }
        }
        return result;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gift chosen in the store is broadcast as GIFT with sender and receiver positions
        // worked out from the seats.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_GIFT_STORE) {
                GiftNotifyB giftinfo = (GiftNotifyB) data.getSerializableExtra("data");
                AgroaMsg agroaMsg = new AgroaMsg();
                agroaMsg.action = AgroaMsg.ActionType.GIFT.getVelue();
                giftinfo.setSend_position(getSeatPosition(giftinfo.getSender_id()));
                giftinfo.setReceive_position(getSeatPosition(giftinfo.getUser_id()));
                agroaMsg.gift = giftinfo;
                AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(agroaMsg));
            }
        } else {
            // On a non-OK result with request code 200, an enabled float permission leaves the
            // room through onBackPressed and finishes.
            if (requestCode == 200 && com.app.widget.FloatPermissionManager.getInstance().checkPermission(this)) {
                onBackPressed();
                presenter.onDestroy();
                finish();
            }
        }

        // Every result is also handed to ThirdManager.
        ThirdManager.getInstance().LoginResult(ChatRoomActivity.this.getApplicationContext(), requestCode, resultCode, data);
    }

    private List<ItemPosition> seatPositionList = new ArrayList<>();
    ItemPosition[] seatPositionArray = null;
    boolean seatPositionsReady = false;

    /**
     * Records screen positions in a fixed order: seats 0 to n-1, the owner avatar as index 8, the
     * gift image as 9, then the top center layout with its index left unset. If any seat view is
     * not yet laid out it returns early and seatPositionsReady stays false.
     */
    final void cacheSeatPositions() {
        for (int i = 0; i < seatAdapter.getCount(); i++) {
            ItemPosition seatPosition = new ItemPosition();
            View seat = seatGrid.getChildAt(i);
            int[] position = {0, 0};
            if (seat != null) {
                seat.getLocationOnScreen(position);
            } else {
                return;
            }
            seatPosition.translationX = position[0];
            seatPosition.translationY = position[1];
            seatPosition.index = i;
            seatPositionList.add(seatPosition);

        }

        ItemPosition hostPosition = new ItemPosition();
        int[] position = {0, 0};
        hostAvatar.getLocationOnScreen(position);
        hostPosition.translationX = position[0];
        hostPosition.translationY = position[1];
        hostPosition.index = 8;
        seatPositionList.add(hostPosition);


        ItemPosition giftPosition = new ItemPosition();
        position = new int[]{0, 0};
        giftImage.getLocationOnScreen(position);
        giftPosition.index = 9;
        giftPosition.translationX = position[0];
        giftPosition.translationY = position[1];
        seatPositionList.add(giftPosition);


        ItemPosition topPosition = new ItemPosition();
        position = new int[]{0, 0};
        topCenterLayout.getLocationInWindow(position);
        topPosition.translationX = position[0];
        topPosition.translationY = position[1];


        seatPositionList.add(topPosition);

        seatPositionsReady = true;
        seatPositionArray = new ItemPosition[seatPositionList.size()];
        seatPositionList.toArray(seatPositionArray);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && giftImage != null) {
            int[] location = {0, 0};
            giftImage.getLocationOnScreen(location);
        }
    }

    //房主为8，不在麦上为10
    int getSeatPosition(int userId) {
        // Example: a user on seat index 4 gives 4; the owner gives 8 even when seated; userId 0
        // never matches a seat and gives 10, or 8 if the owner id were 0.
        for (int i = 0; i < seatList.size(); i++) {
            if (userId != 0 && seatList.get(i).getUser_id() == userId) {
                return userId == presenter.getRoomType() ? 8 : i;
            }
        }
        return userId == presenter.getRoomType() ? 8 : 10;
    }

    @Override
    public void onSeatLocked(int roomId) {
        // Seat callbacks are handed to the UI thread before touching views.
        runOnUiThread(new OnlineCountRunnable(this, roomId));
    }

    @Override
    public void onSeatRemoved(int roomId) {
        runOnUiThread(new OnlineCountUpdater(this, roomId));
    }

    @Override
    public void showPrompt(String agoraHost, int agoraId) {

        // Passed to EnterRoomTask on the UI thread with the host and id.
        runOnUiThread(new EnterRoomTask(this, agoraHost, agoraId));
    }

    @Override
    public void onChannelJoined(String channelName) {

        // Once the voice channel is joined, this user's seat is registered again with the
        // presenter.
        channelJoined = true;
        if (seatList != null) {

            for (LiveSeatB seat : seatList) {
                if (seat.getUser_id() != 0) {
                    if (seat.getUser_id() == presenter.getCurrentUser().getId()) {
                        presenter.setSeatAgora(presenter.getCurrentUser().getId(), seat.getId());
                    }
                }
            }
        }
    }

    @Override
    public void refreshRoom() {
        // Logs in to the signal service again with this user's id.
        AgoraHelper.getInstance().loginSignal("" + presenter.getCurrentUser().getId());
    }

    @Override
    public void showTimedMessage(String channelName, int uid) {
        showToast("onHostJoinAgoraFailed:..error===" + uid);
    }

    @Override
    public void showList(List<String> typeCodes) {
        runOnUiThread(new NoOpRunnable(this));
    }

    public boolean isMainThread() {
        // True only when called on the main looper's thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public void updateVolume(final List<IRtcEngineEventHandler.AudioVolumeInfo> speakers) {
        // Speaker volume callbacks are handed to VoiceVolumeUpdater on the UI thread.
        runOnUiThread(new VoiceVolumeUpdater(this, speakers));
    }

    private Thread socketThread;

    private void startSocketThread() {

        // A live thread is reused, so repeated calls never start a second gift thread.
        if (socketThread == null || !socketThread.isAlive()) {
            socketThread = new GiftQueueThread(this);
            socketThread.start();
        }
    }



    void moveSelfGiftFirst(LinkedList<GiftNotifyB> giftNotifyBeens) {
        // Each gift sent by this user is swapped with the head, so the last such gift in the list
        // ends up first. Example: [A, mine1, B, mine2] becomes [mine2, A, B, mine1].
        for (int i = 0; i < giftNotifyBeens.size(); i++) {
            if (giftNotifyBeens.get(i).getSender_id() == presenter.getCurrentUser().getId()) {
                GiftNotifyB giftNotifyB = giftNotifyBeens.get(0);
                giftNotifyBeens.set(0, giftNotifyBeens.get(i));
                giftNotifyBeens.set(i, giftNotifyB);
            }
        }
    }


    void enqueueGift(GiftNotifyB gift) {
        // Dropped silently until initViews has allocated the queue.
        if (giftQueue != null) {
            giftQueue.add(gift);
        }
    }

    void enqueueTopicGift(GiftNotifyB gift) {
        if (topicGiftQueue != null) {
            topicGiftQueue.add(gift);
        }
    }

    /**
     * stopSocketThread clears this before interrupting the thread.
     */
    boolean threadRunning = true;

    private void stopSocketThread() {
        threadRunning = false;
        if (socketThread != null && socketThread.isAlive()) {
            socketThread.interrupt();
        }
    }


    //SVGA模式;
    void playSvgaGift(GiftNotifyB giftInfo) {
        // Gifts for another room are ignored; room id 0 means no room was given.
        if (giftInfo.getRoom_id() > 0 && giftInfo.getRoom_id() != presenter.getRoomId()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("sender_avatar", giftInfo.getSender_avatar_small_url());
        HashMap<String, String> texts = new HashMap<>();
        // The SVGA receives avatars in params and captions in texts; an all-seat gift uses 全麦 (all
        // seats) and GiftManager.ALLSEAT as the receiver.
        if (giftInfo.isAllSeat()) {
            texts.put("receiver_nickname", "全麦");
            params.put("receiver_avatar", GiftManager.ALLSEAT);
        } else {
            texts.put("receiver_nickname", giftInfo.getUser_nickname());
            params.put("receiver_avatar", giftInfo.getUser_avatar_small_url());
        }
        texts.put("sender_nickname", giftInfo.getSender_nickname());
        texts.put("sender_receiver", giftInfo.getSender_nickname() + "给" + giftInfo.getUser_nickname() + "送" + giftInfo.getName());
        com.app.util.Logger.debug("XX", "播放SVGA礼物：" + giftInfo.getName() + "," + giftInfo.getId());
        GiftManager.getIntance().showLocalGift(svgaImage, giftInfo.getSvga_image_name(), giftInfo.getSvga_image_url(), params, texts, true, giftInfo.getMusic_url());
    }

    void postGiftShow(GiftNotifyB giftInfo) {
        // The gift banner update runs as GiftShowTask on the UI thread.
        runOnUiThread(new GiftShowTask(this, giftInfo));
    }

    private SeatSelectController particlePlayer;

    public void showIonEffect(GiftNotifyB gift) {
        // up fades particles from the room name, down bursts them from the bottom anchor, and any
        // other value sprays from the center, each using the gift's small image and count.
        switch (gift.getIon_effects_position()) {
            case "up":
                particlePlayer.playFade(roomNameText, gift.getImage_small_url(), gift.getIon_effects_num());
                break;
            case "down":
                View anchor = findViewById(R.id.view_particle_bottom);
                particlePlayer.playBurst(anchor, gift.getImage_small_url(), gift.getIon_effects_num());
                break;
            default:
                View center = findViewById(R.id.view_particle_center);
                particlePlayer.playSpray(center, gift.getImage_small_url(), gift.getIon_effects_num());
                break;
        }
    }
    private ObjectAnimator oneLightInAnimator;
    void initOneLightAnimators() {
        // Enters from x = 1100 to 0 in 200 ms; leaves from 0 to -1100 in 200 ms after a 1600 ms
        // delay, so the card stays about 1.6 s.
        oneLightInAnimator = ObjectAnimator.ofFloat(oneLightLayout, "translationX", 1100, 0);
        oneLightInAnimator.setDuration(200);
        oneLightOutAnimator = ObjectAnimator.ofFloat(oneLightLayout, "translationX", 0, -1100);
        oneLightOutAnimator.setDuration(200);
        oneLightOutAnimator.setStartDelay(1600);
    }


    private CircleImageView lightAccepterAvatar;
    private CircleImageView lightAccepterAvatarImage;
    private ImageView oneLightBg;

    private TextView lightSenderName;
    private TextView lightAccepterName;
    private ImageView oneLightGiftImage;
    private TextView oneLightNumText;

    View oneLightLayout;

    AnimatorSet oneLightAnimatorSet = null;
    private ObjectAnimator oneLightOutAnimator;

    //单点礼物
    void showOneLightGift(GiftNotifyB gift) {
        // The layout is inflated from its stub on first use; oneLightBg being null marks that it
        // has not been done.
        if (oneLightBg == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.viewstub_layout_onelight);
            viewStub.inflate();
            lightAccepterAvatarImage = (CircleImageView) findViewById(R.id.img_light_accepter_avatar);
            lightAccepterAvatar = (CircleImageView) findViewById(R.id.img_light_sender_avatar);
            lightSenderName = (TextView) findViewById(R.id.txt_light_sender_name);
            lightAccepterName = (TextView) findViewById(R.id.txt_light_accepter_name);
            oneLightGiftImage = (ImageView) findViewById(R.id.img_send_gift);
            oneLightNumText = (TextView) findViewById(R.id.txt_send_nums);
            oneLightBg = (ImageView) findViewById(R.id.view_one_light_bg);
            oneLightLayout = findViewById(R.id.layout_one_light);
        }
        if (gift != null) {
            // A running card is cancelled and its animators dropped before the new gift is drawn.
            if (oneLightAnimatorSet != null && oneLightAnimatorSet.isRunning()) {
                oneLightAnimatorSet.cancel();
                oneLightAnimatorSet = null;
                oneLightInAnimator = null;
                oneLightOutAnimator = null;
            }

            if (!TextUtils.isEmpty(gift.getGift_effect_image_url()) && gift.getGift_effect_image_url() != null) {
                imageLoader.displayImage(gift.getGift_effect_image_url(), oneLightBg);
            }

            if (!TextUtils.isEmpty(gift.getImage_small_url())) {
                imageLoader.displayImage(gift.getImage_small_url(), oneLightGiftImage);
            }
            if (!TextUtils.isEmpty(gift.getUser_nickname())) {
                lightAccepterName.setText(gift.getUser_nickname());
            }
            // The receiver nickname wins over the user nickname when both are set.
            if (!TextUtils.isEmpty(gift.getReceiver_nickname())) {
                lightAccepterName.setText(gift.getReceiver_nickname());
            }
            if (!TextUtils.isEmpty(gift.getSender_nickname())) {
                lightSenderName.setText(gift.getSender_nickname());
            }
            // The sender avatar goes into the view with id img_light_sender_avatar.
            if (!TextUtils.isEmpty(gift.getSender_avatar_small_url())) {
                imageLoader.displayImage(gift.getSender_avatar_small_url(), lightAccepterAvatar);
            }
            if (gift.isAllSeat()) {
                lightAccepterAvatarImage.setImageResource(R.drawable.icon_all_seat_light);
            } else if (!TextUtils.isEmpty(gift.getUser_avatar_small_url())) {
                imageLoader.displayImage(gift.getUser_avatar_small_url(), lightAccepterAvatarImage);
            }

            if (gift.getNum() > 0) {
                oneLightNumText.setText("x" + gift.getNum());
            }
            if (oneLightAnimatorSet == null) {
                oneLightAnimatorSet = new AnimatorSet();
            }

            // Animators are rebuilt on every call, since the previous ones may have been dropped
            // above.
            initOneLightAnimators();
            oneLightAnimatorSet.play(oneLightInAnimator).before(oneLightOutAnimator);
            oneLightAnimatorSet.setInterpolator(new LinearInterpolator());
            oneLightAnimatorSet.addListener(new HideOnAnimationEndListener(this));
            oneLightAnimatorSet.start();
            oneLightLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissDialogs() {


        // When not finishing, the bottom panel is toggled through the more icon and the fans
        // call-up confirmation dialog is shown.
        if (!isFinishing()) {
            moreIcon.performClick();
            DialogManager.getInstance().showFansCallupDialog(this, "每2小时可发起一次召集令，是否\n立即发起召集令", "取消", "召集", new ConfirmDialogListener(this));
        }
    }

    @Override
    public void dismissGift() {
        giftPanel.dismiss();
    }

    private String gameClientUrl;
    private ImageView gameLaunchedIcon;

    void showGameNoticeIcon(AgroaMsg message) {
        // The client URL is kept whenever present; the icon shows only for type start with a URL,
        // and is hidden otherwise.
        if (message != null) {
            if (!TextUtils.isEmpty(message.client_url)) {

                gameClientUrl = message.client_url;
            }
            if (message.type == null || !message.type.equals("start") || TextUtils.isEmpty(message.client_url)) {
                gameLaunchedIcon.setVisibility(View.GONE);
            } else {
                gameLaunchedIcon.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(message.image_url)) {
                    imageLoader.displayImage(message.image_url, gameLaunchedIcon);
                }
            }
        }
    }

    final void showNetworkTimeoutDialog() {
        // The dialog cannot be cancelled; its button goes to ExitDialogClickListener.
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage("网络长时间未连接，已断开连接")
                .setPositiveButton("确定", new ExitDialogClickListener(this))
                .setCancelable(false).create();
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {

        // Unlike exitRoom this skips the presenter's server exit call, the runtime and message
        // cache resets and the float window reset; it leaves through presenter.leaveChannel, stops
        // the gift thread and cleans up before the default back handling.
        presenter.leaveChannel();
        stopSocketThread();
        cleanupOnDestroy();
        super.onBackPressed();
    }


    private ObjectAnimator giftShowAnimator;

    void showGiftShow(GiftNotifyB agora) {

        // The animator is created once: a visible banner swings out to -500 and back, a hidden one
        // slides in from -500. Later calls restart that same animator.
        if (giftShowLayout.getVisibility() == View.VISIBLE) {
            float initialX = giftShowLayout.getTranslationX();
            if (giftShowAnimator == null) {
                giftShowAnimator = ObjectAnimator.ofFloat(giftShowLayout, "translationX", initialX, -500, initialX);
            }
        } else {
            float initialX = giftShowLayout.getTranslationX();
            if (giftShowAnimator == null) {
                giftShowAnimator = ObjectAnimator.ofFloat(giftShowLayout, "translationX", -500, initialX);
            }
        }

        giftShowAnimator.setDuration(1800);
        giftShowAnimator.start();
        giftShowLayout.setVisibility(View.VISIBLE);
        giftShowLayout.setOnClickListener(this);
        StringBuffer info = new StringBuffer();
        String senderNickname = agora.getSender_nickname();
        String receciverNickName = agora.getUser_nickname();

        // Names longer than four characters are cut to four plus two dots; ABCDEFG becomes ABCD...
        // The text changes only when both names are present, and a count shows only above 1.
        if (!TextUtils.isEmpty(senderNickname) && !TextUtils.isEmpty(receciverNickName)) {
            if (senderNickname.length() > 4) {
                senderNickname = senderNickname.substring(0, 4) + "..";
            }
            if (receciverNickName.length() > 4) {
                receciverNickName = receciverNickName.substring(0, 4) + "..";
            }
            info.append("<font color='#FFEB38'>").append(senderNickname).append("</font>")
                    .append("送给").append("<font color='#FFEB38'>").append(receciverNickName).append("</font>")
                    .append(agora.getName());
            giftInfoText.setText(Html.fromHtml(info.toString()));
            if (agora.getNum() > 1) {
                giftNumText.setVisibility(View.VISIBLE);
                giftNumText.setText("X" + agora.getNum());
            } else {
                giftNumText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void startRequestData() {
        super.startRequestData();
    }

    private synchronized void playSeatAnimation(int position, int animRes, ImageView view, LiveSeatB seat, ImageView[] views, int[] results) {
        // The frame animation starts at once, and a 6000 ms timer ticking every 500 ms, twelve
        // ticks, drives LuckyDrawFrameCallback for this seat. The timer is stored by seat id so
        // modifySeat can cancel it.
        AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(animRes);
        view.setImageDrawable(drawable);
        view.setVisibility(View.VISIBLE);
        drawable.start();
        seatCountDown = new GiftCountdownTimer(seat.getId(), 6000L, 500L, new LuckyDrawFrameCallback(this, drawable, seat, view, views, results, position));
        if (seatCountDowns == null) {
            seatCountDowns = new SparseArray<>();
        }
        seatCountDowns.put(seat.getId(), seatCountDown);
    }

    @Override
    public synchronized void updateSeatGif(int position, LiveSeatB seat, GifImageView view) {
        // Loads the seat's GIF into the given view, with GiftGifCallback receiving the seat and
        // position.
        GifLoader.loadGif(seat.getGifPicUrl(), view, new GiftGifCallback(this, seat, view, position));
    }

    @Override
    public void updateSeatAvatars(int position, LiveSeatB seat, ImageView view, ImageView[] views, int[] results) {
        // Runs only while this screen is on top. Slot machine, dice, mora and flip coin codes each
        // pick their frame animation; any other code uses anim_sequence.
        if (CommonUtils.isTopActivity(this, getClass().getName())) {
            playSeatAnimation(position, seat.getCode().equals(SLOT_MACHINE_CODE) ? R.drawable.anim_laohuji
                    : seat.getCode().equals(DICE_CODE) ? R.drawable.anim_pumping_number
                    : seat.getCode().equals(MORA_CODE) ? R.drawable.anim_mora
                    : seat.getCode().equals(FLIPCOIN_CODE) ? R.drawable.anim_coins : R.drawable.anim_sequence, view, seat, views, results);
        }
    }

    void loadGif(String url, GifImageView view, float scale) {
        // GifLoadTask runs with a placeholder argument, and GifLoadCallback receives the view and
        // scale.
        new GifLoadTask(url, new GifLoadCallback(this, view, scale)).execute(new String[]{""});
    }

    void playLaohuji(LiveSeatB seat, int animRes, int[] results, String code, boolean flag, List<Integer> list) {
        // Runs only while this screen is on top: starts the slot machine frame animation and a 6 s
        // result timer.
        if (CommonUtils.isTopActivity(this, getClass().getName())) {
            laohujiLayout.setVisibility(View.VISIBLE);
            laohujiAnimation = (AnimationDrawable) getResources().getDrawable(animRes);
            laohujiMainIcon.setImageDrawable(laohujiAnimation);
            laohujiMainIcon.setVisibility(View.VISIBLE);
            laohujiAnimation.start();
            startGameResultTimer(seat, results, code, flag, list);
        }
    }

    private void startGameResultTimer(LiveSeatB seat, int[] results, String code, boolean flag, List<Integer> list) {
        // The timer ticks every 500 ms for 6000 ms; it is kept in gameResultTimer so
        // cleanupOnDestroy can cancel it.
        gameResultTimer = new GiftSeatTimer(this, 6000L, 500L, results, code, seat, list, flag).start();
    }

    @Override
    public void showThemes(List<ThemeB> list) {
        // Themes are bound only for the owner and a non-empty list.
        if (liveRoomInfo.getUser_id() == presenter.getCurrentUser().getId() && list != null && list.size() > 0) {
            ThemePanel.getInstance().setListener(themeSelectListener);
            ThemePanel.getInstance().bind(this, presenter, themesZeroLayout, themePager, list, liveRoomInfo.getTheme_image_url(), false);
        }
    }

    @Override
    public void showEmojis(List<EmojiB> emojis) {
        // The list is posted as message 1 so EmojiPager is set up from messageHandler.
        Message message = new Message();
        message.obj = emojis;
        message.what = 1;
        messageHandler.sendMessage(message);
    }

    @Override
    public void showEmoji(EmojiB emoji, String randomNumber) {
        // A null emoji means the request failed: a toast and emoji sending re-enabled.
        if (emoji == null) {
            showToast("请检查网络是否可用");
            sendingGif = true;
        } else {
            AgroaMsg msg = new AgroaMsg();
            msg.action = AgroaMsg.ActionType.SENDGIF.getVelue();
            msg.isBySelf = true;
            msg.seatInfo = new LiveSeatB();
            msg.seatInfo.setCode(emoji.getCode());
            msg.seatInfo.setUser_id(presenter.getCurrentUser().getId());
            msg.seatInfo.setNickname(presenter.getCurrentUser().getNickname());
            msg.seatInfo.setGifPicUrl(emoji.getDynamic_image_url());
            msg.seatInfo.setSegment(presenter.getCurrentUser().getSegment());
            msg.seatInfo.setSegment_image_small_url(presenter.getCurrentUser().getSegment_image_small_url());
            if (presenter.getCurrentUser().getMedal_image_urls() != null && presenter.getCurrentUser().getMedal_image_urls().size() > 0) {
                msg.seatInfo.setMedal_image_urls(presenter.getCurrentUser().getMedal_image_urls());
            } else if (!TextUtils.isEmpty(presenter.getCurrentUser().getMedal_image_url())) {
                msg.seatInfo.setMedal_image_url(presenter.getCurrentUser().getMedal_image_url());
            }
            msg.duration = emoji.getDuration();
            if (msg.seatInfo.getCode().equals(SLOT_MACHINE_CODE)) {
                String slotNumbers = CommonUtils.randomInRange(0, 8) + "_" + CommonUtils.randomInRange(0, 8) + "_" + CommonUtils.randomInRange(0, 8);
                String colorNumbers = CommonUtils.randomInRange(0, 2) + "_" + CommonUtils.randomInRange(0, 2) + "_" + CommonUtils.randomInRange(0, 2);
                msg.randomNumber = randomNumber;
                msg.colorRandomNumber = colorNumbers;
            } else if (msg.seatInfo.getCode().equals(MORA_CODE)) {
                msg.randomNumber = String.valueOf(CommonUtils.randomInRange(0, 2));
            } else if (msg.seatInfo.getCode().equals(PUMPING_NUMBER_CODE)) {
                msg.randomNumber = String.valueOf(CommonUtils.randomInRange(0, 8));
            } else if (msg.seatInfo.getCode().equals(DICE_CODE)) {
                msg.randomNumber = String.valueOf(CommonUtils.randomInRange(0, 5));
            } else if (msg.seatInfo.getCode().equals(FLIPCOIN_CODE)) {
                msg.randomNumber = String.valueOf(CommonUtils.randomInRange(0, 1));
            }
            // The value sent is this method's randomNumber argument, assigned last before sending.
            msg.randomNumber = randomNumber;
            AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(msg));
            // Emoji sending is blocked and the gray mask shown until modifySeat or a failed
            // request clears it.
            sendingGif = false;
            emojiContentLayout.setVisibility(View.GONE);
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            grayMaskView.setVisibility(View.VISIBLE);
            grayMaskView.setBackgroundColor(getResources().getColor(R.color.color_view_mask));
            MobclickAgent.onEvent(getActivity(), "10009", new HashMap());
        }
    }

    @Override
    public void showShare(ShareDetailsP details) {
        // Share details are stored so later share taps skip the presenter.
        shareDetails = details;
        showSharePop();
    }

    private void showSharePop() {
        // The first call builds ChatRoomSharePopwindow with the details; later calls show it again
        // while the screen is not finishing.
        if (sharePop == null) {
            sharePop = new ChatRoomSharePopwindow(this, this, totalViewLayout, shareDetails, presenter.getRoomId());
        } else if (!isFinishing()) {
            sharePop.showSharePop();
        }
    }

    private void resumeMusicPop() {
        // Restores the music popup for playing or paused music, with the play icon matching the
        // current state.
        if (MusicPlayer.getInstance().isPlaying() || MusicPlayer.getInstance().isPaused()) {
            Music music = MusicPlayer.getInstance().getCurrentMusic();
            if (music != null) {
                showMusicPop(music);
                musicPop.setPlayIconSelected(MusicPlayer.getInstance().isPlaying());
            }
        }
    }

    private void showMusicPop(Music music) {
        // The first popup is built with the application context and shown 1 s later through
        // MusicPopShowRunnable; a hidden one is shown again, and a visible one has its progress
        // updated. A track different from the popup's replaces it and updates the name.
        if (musicPop == null) {
            musicPop = new MusicPopup(getApplicationContext(), totalViewLayout.getRootView(), music);
            com.app.util.Logger.info("wzc", "showMusicPop");
            messageHandler.postDelayed(new MusicPopShowRunnable(this), 1000L);
        } else if (!musicPop.isShowing() && !isFinishing()) {
            musicPop.showAtAnchor();
        } else {
            musicPop.setProgress((int) MusicPlayer.getInstance().getPosition());
        }
        if (music != musicPop.getMusic()) {
            musicPop.setMusic(music);
            musicPop.showMusicName();
        }
    }

    @Override
    public void onMusicChanged(Music music) {
        // Called by MusicPlayer as a registered listener; the popup follows the new track.
        showMusicPop(music);
        com.app.util.Logger.info("wzc", "isplaying:" + MusicPlayer.getInstance().isPlaying());
    }

    @Override
    public void onPlayStarted() {
        com.app.util.Logger.info("wzc", "onPlayerStart:");
        // The popup only reacts while it is showing.
        if (musicPop != null && musicPop.isShowing()) {
            musicPop.setPlayIconSelected(true);
            musicPop.startRotation();
        }
    }

    @Override
    public void onPlayPaused() {
        com.app.util.Logger.info("wzc", "onPlayerPause:");
        if (musicPop != null && musicPop.isShowing()) {
            musicPop.setPlayIconSelected(false);
            musicPop.stopRotation();
        }
    }

    @Override
    public void onPositionUpdated(int progress) {}

    @Override
    public void onPlayStopped() {
        // The play icon resets even when the popup is hidden.
        if (musicPop != null) {
            musicPop.setPlayIconSelected(false);
        }
    }

    final void sendRoleChange(int state) {
        // The role state goes out as an action.user.role.change intent through the app controller.
        Intent intent = new Intent("action.user.role.change");
        UserRoleForm form = new UserRoleForm();
        form.setRolestate(state);
        presenter.getAppController().handleIntentForm(intent, form);
    }

    void addGameResultMsg(LiveSeatB seat, int[] results) {
        // Builds a chat line of msgType 2 with the game results and the player's badges. It is
        // stored in AgChannelMsgManager so fillRoomViews can replay it, and the seat itself is
        // marked too.
        LiveSeatB msgSeat = new LiveSeatB();
        msgSeat.setUser_id(seat.getUser_id());
        msgSeat.setNickname(seat.getNickname());
        msgSeat.setGameResult(results);
        msgSeat.setCode(seat.getCode());
        if (seat.getMedal_image_urls() != null && seat.getMedal_image_urls().size() > 0) {
            msgSeat.setMedal_image_urls(seat.getMedal_image_urls());
        } else {
            if (!TextUtils.isEmpty(seat.getMedal_image_url())) {
                msgSeat.setMedal_image_url(seat.getMedal_image_url());
            }
            if (!TextUtils.isEmpty(seat.getMedal_image_url())) {
                msgSeat.setMedal_image_url(seat.getMedal_image_url());
            }
        }
        msgSeat.setSegment(seat.getSegment());
        if (!TextUtils.isEmpty(seat.getSegment_image_small_url())) {
            msgSeat.setSegment_image_small_url(seat.getSegment_image_small_url());
        }
        msgSeat.setMsgType(2);
        seat.setGameResult(results);
        seat.setMsgType(2);
        AgChannelMsgManager.getInstance().addTopicMsg(msgSeat);
        addSeatMsg(msgSeat);
    }

    @Override
    public void showLiveMessage(SimpleLiveMsgAgora agora) {
        // Broadcast only when not_signalling_notify is 0.
        if (agora.not_signalling_notify == 0) {
            AgoraHelper.getInstance().sendChannelMessage("" + presenter.getChannelNameValue(), new Gson().toJson(agora));
        }
    }

    @Override
    public List<int[]> getSeatPositions() {
        // Returns colorArrays, the red, green and gold frame id sets.
        return colorArrays;
    }

    private void buildMenuActions(List<MenuActionItemB> list) {
        // Server items keep only those with isShow, tagged menuType 1. The owner then gets local
        // theme, music (not on X86), manager and sound quality items; the sound item starts
        // selected at quality 3.
        List<MenuActionItemB> items = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MenuActionItemB item = list.get(i);
                item.menuType = 1;
                if (item.isShow()) {
                    items.add(item);
                }
            }
        }
        // The host gets theme, music (except on X86), manager and sound quality items after the
        // server items.
        if (presenter.getRoomType() == presenter.getCurrentUser().getId()) {
            MenuActionItemB themeAction = new MenuActionItemB();
            themeAction.action = "action_theme";
            themeAction.menuType = 0;
            MenuActionItemB musicAction = new MenuActionItemB();
            musicAction.action = "action_muisc";
            musicAction.menuType = 0;
            MenuActionItemB managerAction = new MenuActionItemB();
            managerAction.action = "action_manager";
            musicAction.menuType = 0;
            MenuActionItemB audioAction = new MenuActionItemB();
            if (liveRoomInfo.getSound_quality() == 3) {
                audioAction.select = true;
            }
            audioAction.action = "audio_profile";
            audioAction.menuType = 0;
            items.add(themeAction);
            if (!BaseAppContext.X86) {
                items.add(musicAction);
            }
            items.add(managerAction);
            items.add(audioAction);
        } else {
            // A seated non-owner with music permission gets a music item, except on X86.
            for (int i = 0; i < liveRoomInfo.getRoom_seats().size(); i++) {
                if (liveRoomInfo.getRoom_seats().get(i).getUser_id() != 0
                        && liveRoomInfo.getRoom_seats().get(i).getUser_id() == presenter.getCurrentUser().getId()
                        && liveRoomInfo.getRoom_seats().get(i).isCan_play_music() && !BaseAppContext.X86) {
                    MenuActionItemB musicAction = new MenuActionItemB();
                    musicAction.action = "action_muisc";
                    musicAction.menuType = 0;
                    items.add(musicAction);
                }
            }
        }
        if (liveRoomInfo.getUser_role() == 10) {}
        // The adapter's items are replaced as a whole.
        menuAdapter.replaceItems(items);
    }

    @Override
    public void onRoomStart() {
        // Closes the bottom panel, saves room state and opens the PK creation screen, carrying the
        // current PK into runtime data.
        moreIcon.performClick();
        saveRoomInfo();
        if (pkInfo != null) {
            FRuntimeData.getInstance().getLiveRoomInfoP().setPk_history(pkInfo);
        }
        goTo(CreatPkActivity.class);
    }

    @Override
    public void onRoomEnd() {
        // Toggles the bottom panel through the more icon.
        moreIcon.performClick();
    }

    @Override
    public void showMenuAction(MenuActionItemB item) {
        // Dispatches local menu items by action: theme opens the theme picker in place, the others
        // close the panel first.
        if ("action_theme".equals(item.action)) {
            actionMenuGrid.setVisibility(View.GONE);
            themesLayout.setVisibility(View.VISIBLE);
        } else if ("action_muisc".equals(item.action)) {
            emojiContentLayout.setVisibility(View.GONE);
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            // A non-owner sitting on a seat with its microphone closed cannot open the music
            // library.
            if (presenter.getCurrentUser().getId() != presenter.getRoomType()) {
                //麦位被禁麦时不能播放音乐
                for (LiveSeatB seat : seatList) {
                    if (seat.getUser_id() == presenter.getCurrentUser().getId() && !seat.isMicrophone()) {
                        ToastHelper.show(this, "当前麦位处于禁麦状态，不能播放音乐", 1);
                        return;
                    }
                }
            }
            goTo(MusicLibraryActivity.class);
        } else if ("action_manager".equals(item.action)) {
            emojiContentLayout.setVisibility(View.GONE);
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            UserForm form = new UserForm();
            form.room_id = presenter.getRoomId();
            goTo(RoomManagerActivity.class, form);
        } else if ("homeland".equals(item.action)) {
            emojiContentLayout.setVisibility(View.GONE);
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            UserForm form = new UserForm();
            form.room_id = presenter.getRoomId();
            goTo(RoomManagerActivity.class, form);
        } else if ("audio_profile".equals(item.action)) {
            emojiContentLayout.setVisibility(View.GONE);
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            // Sound quality toggles between 1 and 3: from 1 the presenter is asked for 3, from any
            // other value for 1.
            if (liveRoomInfo.getSound_quality() == 1) {
                presenter.sendMenuAction(3, item);
            } else {
                presenter.sendMenuAction(1, item);
            }
        }
    }

    private void saveRoomInfo() {
        // Current seats are written into the room data before it goes to runtime data.
        if (liveRoomInfo != null) {
            liveRoomInfo.setRoom_seats(seatList);
        }
        FRuntimeData.getInstance().setLiveRoomInfoP(liveRoomInfo);
    }

    @Override
    public void showPkUser(PkUserB user) {
        // The tapped PK user becomes selectedSeat. The owner tapping themselves sees their
        // details; others see the owner with position 8; any other user opens the user menu at
        // their seat position unless it is this user.
        selectedSeat = new LiveSeatB();
        selectedSeat.setUser_id(user.getId());
        selectedSeat.setNickname(user.getNickname());
        selectedSeat.setAvatar_small_url(user.getAvatar_small_url());
        if (user.getId() == presenter.getRoomType()) {
            if (presenter.getCurrentUser().getId() == presenter.getRoomType()) {
                UserForm form = new UserForm();
                form.room_src = 1;
                ControllerHub2.getEventDispatcher().goToUserDeatails(form);
            } else {
                showNormalUserPop(8);
            }
        } else if (presenter.getCurrentUser().getId() != user.getId()) {
            showNormalUserPop(getSeatPosition(user.getId()));
        }
    }

    @Override
    public void showPkUserName(String message) {
        // A PK line, msgType 4, is added to the chat list and the cache for replay.
        LiveSeatB seat = new LiveSeatB();
        seat.setMsgType(4);
        seat.setLiveMsg(message);
        addSeatMsg(seat);
        AgChannelMsgManager.getInstance().addTopicMsg(seat);
    }

    @Override
    public void showActivities(RoomActivitiesP p) {
        // Applies room activity data: banner, rocket gift, game icon, PK bar, red packet,
        // particles and rank notice, each only when present.
        showActivityBanner(p);
        if (p.getBoom_gift() != null) {
            rocketView.updateGift(p.getBoom_gift(), true);
        }
        if (p.getGame() != null && !TextUtils.isEmpty(p.getGame().getIcon())) {
            if (!TextUtils.isEmpty(p.getGame().getUrl())) {
                gameClientUrl = p.getGame().getUrl();
            }
            gameLaunchedIcon.setVisibility(View.VISIBLE);
            imageLoader.displayImage(p.getGame().getIcon(), gameLaunchedIcon);
        }
        PkActionInfoP pk_history = p.getPk_history();
        // A PK in progress is tagged actionType 1 and kept in pkInfo; without one the PK views are
        // hidden.
        if (pk_history != null) {
            pk_history.actionType = 1;
            pkInfo = pk_history;
            bottomPresenter.update(p.getPk_history());
        } else {
            bottomPresenter.hideViews();
        }
        Red_packet red_packet = p.getRed_packet();
        if (red_packet != null && red_packet.num > 0) {
            redPacket = red_packet;
            showRedPacket();
            redpackNumText.setText("" + red_packet.num);
        } else {
            redpackView.setVisibility(View.GONE);
        }
        if (p.getParticle() != null) {
            particlePlayer.onParticleInfo(p.getParticle());
        }
        if (p.getRank_list_notice() != null && p.getRank_list_notice().getRank_info() != null
                && !TextUtils.isEmpty(p.getRank_list_notice().getUrl())) {
            showRankNotice(p.getRank_list_notice().getRank_info(), p.getRank_list_notice().getUrl());
        }
    }

    void showRedPacket() {
        // Guarded because the red packet view is found in initViews.
        if (redpackView != null) {
            redpackView.setVisibility(View.VISIBLE);
        }
    }

    void showRankNotice(RankNoticeB.ContentInfo info, String url) {
        // Passes only complete notices to the family rank view.
        if (info != null && !TextUtils.isEmpty(url)) {
            familyRankView.showRankInfo(info, url);
        }
    }

    //按麦位禁麦状态设置远端音频
    private void updateAgoraAudioStates() {
        // Each seated user's remote audio follows their seat microphone; empty seats are skipped.
        // Example: user 42 on a closed-mic seat is muted, user 43 on an open one is unmuted.
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i).getUser_id() > 0) {
                if (seatList.get(i).isMicrophone()) {
                    AgoraHelper.getInstance().muteRemoteAudio(seatList.get(i).getUser_id(), false);
                } else {
                    AgoraHelper.getInstance().muteRemoteAudio(seatList.get(i).getUser_id(), true);
                }
            }
        }
    }

    final boolean isInRoomSeat(int userId) {
        boolean found = false;
        // The owner and user 0 always count as seated; any other id is true only when a seat holds
        // it.
        if (userId != presenter.getRoomType() && userId != 0) {
            for (int i = 0; i < seatList.size(); i++) {
                if (seatList.get(i).getUser_id() != 0 && seatList.get(i).getUser_id() == userId) {
                    return true;
                }
            }
            return found;
        }
        return true;
    }

    @Override
    public void setSeatState(int userId, boolean mute) {
        // Never mutes the owner.
        if (userId != presenter.getRoomType()) {
            AgoraHelper.getInstance().muteRemoteAudio(userId, mute);
        }
    }

    @Override
    public void requestDataFail(String message) {
        // Shows non-empty failure messages as a toast.
        if (!TextUtils.isEmpty(message) && !message.equals("")) {
            showToast(message);
        }
    }

    @Override
    public void showNotice(String message) {
        // Any notice also hides the follow button.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
        if (followButton != null) {
            followButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRoomClose() {
        // Broadcasts ROOMLOCK, shows the locked toast and marks the room locked so the host menu
        // offers unlock.
        MobclickAgent.onEvent(getActivity(), "10017", new HashMap());
        AgroaMsg msg = new AgroaMsg();
        msg.action = AgroaMsg.ActionType.ROOMLOCK.getVelue();
        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(msg));
        ToastHelper.show(this, "房间已加密", 1);
        roomLocked = true;
    }

    public void onThemesLoaded(List<ThemeB> list) {
        // Forwards to showThemes, which applies the owner check.
        showThemes(list);
    }

    @Override
    public void onSeatUnlocked(int status) {}

    @Override
    public void showTopic(TopicDetailsP details) {
        // The dialog is built on first use. An empty topic keeps the previous title; empty content
        // clears the body.
        if (topicDialog == null) {
            initTopicDialog();
        }
        if (!TextUtils.isEmpty(details.getTopic())) {
            ((TextView) topicDialog.findViewById(R.id.tv_topic)).setText(details.getTopic());
        }
        if (!TextUtils.isEmpty(details.getTopic_content())) {
            ((TextView) topicDialog.findViewById(R.id.tv_content)).setText(details.getTopic_content());
        } else {
            ((TextView) topicDialog.findViewById(R.id.tv_content)).setText("");
        }
        if (!isFinishing()) {
            topicDialog.show();
        }
    }

    private void initTopicDialog() {
        // Builds the topic dialog with a close button and a copy button that reads the dialog's
        // own topic text view.
        topicDialog = new Dialog(this, R.style.myDialogTheme);
        topicDialog.setContentView(R.layout.dialog_room_topic);
        ImageView closeView = (ImageView) topicDialog.findViewById(R.id.img_close);
        TextView copyView = (TextView) topicDialog.findViewById(R.id.tv_copy);
        TextView topicView = (TextView) topicDialog.findViewById(R.id.tv_topic);
        closeView.setOnClickListener(new TopicDialogCloseListener(this));
        copyView.setOnClickListener(new TopicCopyClickListener(this, topicView));
    }

    private void connectAgora(LiveRoomInfoP info) {
        // Not logged in: set the channel name and log in. Logged in to another channel: join this
        // one and record it. Same channel but not inside: join again and record it.
        if (!AgoraHelper.getInstance().isLoggedIn()) {
            if (!TextUtils.isEmpty(info.getChannel_name())) {
                AgoraHelper.getInstance().setChannelName(info.getChannel_name());
            }
            AgoraHelper.getInstance().loginSignal("" + presenter.getCurrentUser().getId());
        } else if (info != null && !AgoraHelper.getInstance().isSameChannel(info.getChannel_name())) {
            AgoraHelper.getInstance().joinSignalChannel(info.getChannel_name());
            FRuntimeData.getInstance().setCurrentChannelName(info.getChannel_name());
        } else if (!AgoraHelper.getInstance().isInChannel()) {
            AgoraHelper.getInstance().joinSignalChannel(info.getChannel_name());
            FRuntimeData.getInstance().setCurrentChannelName(info.getChannel_name());
        }
    }

    @Override
    public void showPkAction(PkActionInfoP pk) {
        // The expiry is turned into an absolute second. Example: now 1000 s and expire_time 300
        // gives expire_at 1300.
        pk.setExpire_at((int) (System.currentTimeMillis() / 1000L) + pk.getExpire_time());
        pk.actionType = 1;
        LiveSeatB msgSeat = new LiveSeatB();
        msgSeat.setMsgType(4);
        // A PK started by this user is marked ishost and saved on the room data.
        if (presenter.getCurrentUser().getId() == pk.getUser_id()) {
            pk.ishost = true;
            liveRoomInfo.setPk_history(pk);
        }
        if (!TextUtils.isEmpty(pk.getResult())) {
            showPkUserName(pk.getResult());
        }
        // The chat announcement needs both sides; the owner is named 房主 (owner), anyone else by
        // nickname.
        if (pk.getLeft_pk_user() != null && pk.getRight_pk_user() != null) {
            if (pk.getUser_id() == presenter.getRoomType()) {
                msgSeat.setLiveMsg("房主发起了" + pk.getLeft_pk_user().getNickname() + "和"
                        + pk.getRight_pk_user().getNickname() + "的PK");
            } else {
                msgSeat.setLiveMsg(pk.getUser_nickname() + "发起了" + pk.getLeft_pk_user().getNickname()
                        + "和" + pk.getRight_pk_user().getNickname() + "的PK");
            }
            AgChannelMsgManager.getInstance().addTopicMsg(msgSeat);
            addSeatMsg(msgSeat);
        }
        this.pkInfo = pk;
        this.pkInfo.getLeft_pk_user().setScore(pk.getLeft_pk_user().getScore());
        this.pkInfo.getRight_pk_user().setScore(pk.getRight_pk_user().getScore());
        bottomPresenter.update(pk);
    }

    public static void exitCurrentRoom() {
        // Leaves through exitRoom with server notification, then drops the reference.
        if (currentInstance != null && currentInstance.get() != null) {
            currentInstance.get().exitRoom(false);
            currentInstance = null;
        }
    }

    void addSequenceResultMsg(LiveSeatB seat, int resultIndex) {
        // resultIndex must be within sequence_game_result_des. The line uses msgType 6 and is
        // cached for replay like other game results.
        String result = getResources().getStringArray(R.array.sequence_game_result_des)[resultIndex];
        LiveSeatB msgSeat = new LiveSeatB();
        msgSeat.setUser_id(seat.getUser_id());
        msgSeat.setNickname(seat.getNickname());
        msgSeat.setLiveMsg(result);
        msgSeat.setCode(seat.getCode());
        if (seat.getMedal_image_urls() != null && seat.getMedal_image_urls().size() > 0) {
            msgSeat.setMedal_image_urls(seat.getMedal_image_urls());
        } else {
            if (!TextUtils.isEmpty(seat.getMedal_image_url())) {
                msgSeat.setMedal_image_url(seat.getMedal_image_url());
            }
            if (!TextUtils.isEmpty(seat.getMedal_image_url())) {
                msgSeat.setMedal_image_url(seat.getMedal_image_url());
            }
        }
        msgSeat.setSegment(seat.getSegment());
        msgSeat.setMsgType(6);
        if (!TextUtils.isEmpty(seat.getSegment_image_small_url())) {
            msgSeat.setSegment_image_small_url(seat.getSegment_image_small_url());
        }
        AgChannelMsgManager.getInstance().addTopicMsg(msgSeat);
        addSeatMsg(msgSeat);
    }

    private void showInviteDialog(LiveSeatB seat) {
        // The two buttons refuse or accept the invitation; SeatConfirmListener receives the seat.
        DialogManager.getInstance().showCommonDialog(this, "温馨提示", "主播邀请你上麦", "拒绝",
                "开始聊天", new SeatConfirmListener(this, seat));
    }

    //返回自己所在的麦位，不在麦上时为null
    final LiveSeatB findSelfSeat() {
        LiveSeatB found = null;
        for (LiveSeatB seat : seatList) {
            if (seat.getUser_id() != presenter.getCurrentUser().getId()) {
                seat = found;
            }
            found = seat;
        }
        return found;
    }

    private void cleanupOnDestroy() {
        // Runs from both onBackPressed and exitRoom. The null checks and nulling make the
        // receiver and timers release once. presenter.release runs on every call.
        currentInstance = null;
        // Music popup, SVGA, Agora listener and receiver are released; nulling the receiver means
        // a second call does not unregister it again.
        if (musicPop != null) {
            if (musicPop.isShowing()) {
                musicPop.dismiss();
            }
            musicPop = null;
        }
        if (svgaImage != null) {
            svgaImage.stopAnimation();
        }
        presenter.unregisterAgoraListener();
        com.app.util.Logger.debug("ljx", "chatroom destory");
        if (webSocketReceiver != null) {
            localBroadcastManager.unregisterReceiver(webSocketReceiver);
            webSocketReceiver = null;
        }
        // Game timers are cancelled so they cannot touch views after the screen has gone.
        if (gameResultTimer != null) {
            gameResultTimer.cancel();
            gameResultTimer = null;
        }
        if (seatCountDown != null) {
            seatCountDown.cancel();
            seatCountDown = null;
        }
        if (seatCountDowns != null) {
            seatCountDowns.clear();
        }
        seatCountDowns = null;
        musicPop = null;
        // Singleton helpers keep references to this screen, so each is released here.
        EmojiPager.getInstance().release();
        ThemePanel.getInstance().release();
        ThirdManager.getInstance().releaseManager(this);
        MusicPlayer.getInstance().removeListener(this);
        MobclickAgent.onEvent(this, "chatroom");
        SeatUpdateDispatcher.getInstance().release();
        // Removes every pending post on messageHandler, including the network refresh, the music
        // popup show, the guide and a pending channel rejoin.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (seatStates != null) {
            seatStates.clear();
        }
        // The gift banner, light gift and continue countdown animations are stopped.
        if (giftShowLayout != null) {
            if (giftShowAnimator != null) {
                giftShowAnimator.cancel();
            }
            giftShowLayout.clearAnimation();
        }
        if (giftShowAnimator != null) {
            giftShowAnimator.cancel();
            giftShowAnimator = null;
        }
        if (oneLightAnimatorSet != null) {
            oneLightAnimatorSet.cancel();
            oneLightAnimatorSet = null;
            oneLightOutAnimator = null;
            oneLightInAnimator = null;
        }
        if (continueButtonPresenter != null) {
            continueButtonPresenter.stopCountdown();
        }
    }

    @Override
    public void showMenuAction(int sound_quality, MenuActionItemB item) {
        // The menu item is selected only at quality 3, the room's quality is updated, the voice
        // channel rejoined and the change broadcast as SOUND_QUALITY.
        if (sound_quality == 3) {
            item.select = true;
        } else {
            item.select = false;
        }
        liveRoomInfo.setSound_quality(sound_quality);
        menuAdapter.notifyDataSetChanged();
        rejoinWithQuality(sound_quality);
        AgroaMsg msg = new AgroaMsg();
        msg.action = AgroaMsg.ActionType.SOUND_QUALITY.getVelue();
        msg.sound_quality = sound_quality;
        AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(msg));
    }

    //离开语音频道后按新音质重新加入
    final void rejoinWithQuality(int quality) {
        // Values below 1 are ignored. Music stops and the voice channel is left first; the rejoin
        // runs 1 s later through JoinChannelRunnable.
        if (quality >= 1) {
            MusicPlayer.getInstance().stop();
            AgoraHelper.getInstance().leaveChannel();
            // JoinChannelRunnable is posted on messageHandler, so a cleanupOnDestroy within that
            // second cancels the rejoin.
            messageHandler.postDelayed(new JoinChannelRunnable(this, quality), 1000L);
        }
    }

}
