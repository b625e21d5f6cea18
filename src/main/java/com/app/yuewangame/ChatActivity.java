/*
 * Runs a chat screen for one peer or a group, backed by the Hyphenate IM SDK and a lazily created
 * ChatPresenter. The presenter reports back through the ChatView callbacks (showGroupChat,
 * showGiftInfo, showGames, showChatMessageFrom and others). Those callbacks build EMMessage
 * objects, tag them with sender, receiver and optional group attributes, and pass them to the
 * presenter's sendMessage. Incoming IM batches are moved onto the UI thread, where they are
 * counted as unread and may start a gift animation. Game invitation states arrive through a local
 * broadcast and are written to GameStatusDao. onCreateContent registers the IM listener and binds
 * the views, onAfterCreate reads the chat form and registers EventBus and the game receiver, and
 * onDestroy undoes all of these registrations.
 */
package com.app.yuewangame;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.activity.BaseCameraActivity;
import com.app.chatRoom.VioceRoomActivity;
import com.app.chatRoom.manager.EmojiSelectListener;
import com.app.chatRoom.manager.GameSelectListener;
import com.app.chatRoom.manager.GiftPager;
import com.app.chatRoom.manager.GiftSelectListener;
import com.app.chatinputmenu.ChatInputMenu;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.form.CallInfoForm;
import com.app.form.MessageChatForm;
import com.app.hx.chat.EaseVoiceRecorderView;
import com.app.chat.ChatHelper;
import com.app.hx.notification.ChatExtraKeys;
import com.app.model.RuntimeData;
import com.app.model.WebSocketMsgForm;
import com.app.model.dao.GameStatusDao;
import com.app.model.protocol.GameP;
import com.app.model.protocol.GamesP;
import com.app.model.protocol.GiftBackP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.ChatMessageP;
import com.app.model.protocol.bean.CpMessageB;
import com.app.model.protocol.bean.EmojiB;
import com.app.model.protocol.bean.GameStatusB;
import com.app.model.protocol.bean.GiftB;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.model.protocol.bean.MatchGameB;
import com.app.model.protocol.bean.RecommendGameEvent;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;
import com.app.utils.CommonUtils;
import com.app.views.DragView;
import com.app.widget.CircleImageView;
import com.app.widget.GiftManager;
import com.app.yuewangame.adapter.MessageAdapter;
import com.app.yuewangame.callback.ChatView;
import com.app.yuewangame.presenter.ChatPresenter;
import com.app.chatRoom.manager.EmojiPager;
import com.app.yuewangame.widget.GamePanelManager;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.io.agoralib.AgoraHelper;
import com.kakazhibo.main.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseCameraActivity implements View.OnClickListener, View.OnTouchListener, ChatInputMenu.OnChatInputListener,
        ChatView, PullToRefreshBase.OnRefreshListener2, EMMessageListener {

    /**
     * Content-type keys. showChatMessageFrom compares the type it receives against them with
     * equals. This class itself passes only TYPE_TEXT and TYPE_AUDIO to the presenter's
     * sendTextMessage.
     */
    public static final String TYPE_TEXT = "text/plain";
    public static final String TYPE_IMAGE = "image/image";
    public static final String TYPE_AUDIO = "audio/mp3";
    public static final String TYPE_GOODS_GIFT = "goods/gift";
    public static final String TYPE_GAME = "game";

    /**
     * Entry-point tags. They are compared against chatForm.getWhereFrom() through
     * CommonUtils.isEqual. Only FROM_MESSAGE and FROM_DETAILS switch on the say-hello handling;
     * FROM_OTHER is never compared in this class.
     */
    public static String FROM_DETAILS = "type_from_details";
    public static String FROM_MESSAGE = "type_from_message";
    public static String FROM_OTHER = "type_from_other";
    private View cpBgView;
    private DragView cpRoomView;
    private RelativeLayout rlAddFriend;
    private CircleImageView imgOtherHead;
    private TextView tvOtherName;
    private TextView tvAddFriend;
    /**
     * Unread badge. Tapping it resets unreadCount to zero and asks the adapter to reload.
     */
    TextView txtUnread;

    private ImageLoadPresenter imageLoader;
    private View videoCallView;
    private View voiceCallView;
    protected PullToRefreshListView pullRefreshList;
    protected ListView listView;
    protected EaseVoiceRecorderView voiceRecorderView;
    protected MessageAdapter chatAdapter;
    private TextView txtTitleBottom;
    protected ChatInputMenu chatInputMenu;
    /**
     * Logged-in user, read in initViews. Every outgoing message takes its chat_from_avatar and
     * chat_from_nick_name from here, and group messages also take the sender id.
     */
    protected UserDetailP currentUser;
    /**
     * Set only by showGroupChat. Until it is non-null, the call buttons and openGroupSettings do
     * nothing, so those taps are ignored before the presenter answers.
     */
    private GroupChatP groupChat;
    /**
     * Launch parameter, read in onAfterCreate and possibly null. If it is null, a toast is the
     * only setup. Most senders and callbacks dereference it directly, so they expect a form with a
     * toUserId.
     */
    protected MessageChatForm chatForm;
    ChatPresenter chatPresenter;
    /**
     * Length of the last recording. showChatMessageFrom reads it when it builds an audio message,
     * so sendVoiceMessage must set it before it calls the presenter.
     */
    protected int voiceDuration = 0;
    /**
     * Created during field initialisation while the activity is constructed on the main thread, so
     * posted runnables run on the UI thread.
     */
    protected Handler handler = new Handler();
    /**
     * These three listeners are built once and handed again to the EmojiPager, GiftPager and
     * GamePanelManager singletons each time a panel is filled.
     */
    private EmojiSelectListener emojiListener = new EmojiClickListener(this);
    private GiftSelectListener giftListener = new GiftClickListener(this);
    private GameSelectListener gameListener = new GamesClickListener(this);
    /**
     * The say-hi reminder row. Once it is non-null, sendSayHiReminder adds nothing more, so at
     * most one such row is added per activity instance.
     */
    private EMMessage sayHiMessage = null;
    /**
     * Grows by one for each received IM message and is reset to zero whenever the list is scrolled
     * to the bottom or the badge is tapped.
     */
    int unreadCount = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(AgroaMsg msg) {
        // Acts only for the current peer. Integer.valueOf throws NumberFormatException if toUserId
        // is not numeric. If the button shows "+加好友", it turns into an accept button; if it shows
        // "等待对方同意", the bar is hidden and a toast is shown. Any other label leaves the screen
        // unchanged.
        if (msg.user_id == Integer.valueOf(chatForm.toUserId).intValue()) {
            if (tvAddFriend.getText().toString().equals("+加好友")) {
                tvAddFriend.setText("接受");
                tvAddFriend.setBackgroundResource(R.drawable.shape_tv_bg_red);
                tvAddFriend.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (tvAddFriend.getText().toString().equals("等待对方同意")) {
                rlAddFriend.setVisibility(View.GONE);
                showToast("对方同意了你的好友请求，你们已经是好友啦～");
            }
        }
    }

    /**
     * Subscribed with the default thread mode, so it runs on the poster's thread. Any
     * ChatSettingsActivity posted on the bus triggers a scroll to the bottom.
     */
    @Subscribe
    public void onEventBus(ChatSettingsActivity activity) {
        scrollToBottom();
    }

    public void handleSystemMessage(int otherUserId, int msgType) {
        // The id is compared as a string, so otherUserId 42 matches a toUserId of "42". Code 11
        // switches to the CP title bar, 12 switches back to the normal bar, and any other code is
        // ignored.
        if (chatForm != null && chatForm.toUserId.equals("" + otherUserId)) {
            if (msgType == 11) {
                //CP匹配成功
                showCpTitleBar();
                Logger.debug("XX", "ChatActivity:单聊系统消息:cp匹配成功");
            } else if (msgType == 12) {
                showNormalTitleBar();
                Logger.debug("XX", "ChatActivity:单聊系统消息:解除cp");
            }
        }
    }


    void playGiftSvga(GiftNotifyB giftNotify) {

        //直接播
        Logger.debug("XX", "播放SVGA礼物：" + giftNotify.getName() + "," + giftNotify.getId());

        // resMap carries image keys and valueMap carries text keys for the animation template. For
        // sender A, receiver B and gift Rose, sender_receiver becomes "A给B送Rose".
        HashMap<String, String> resMap = new HashMap<>();
        resMap.put("sender_avatar", giftNotify.getSender_avatar_small_url());

        HashMap<String, String> valueMap = new HashMap<>();
        valueMap.put("receiver_nickname", giftNotify.getUser_nickname());

        resMap.put("receiver_avatar", giftNotify.getUser_avatar_small_url());
        valueMap.put("sender_nickname", giftNotify.getSender_nickname());
        valueMap.put("sender_receiver", giftNotify.getSender_nickname() + "给" + giftNotify.getUser_nickname() + "送" + giftNotify.getName());
        // The animation plays in svgaImage, which was set to loop once in addViewAction. This
        // method does not touch svgaPlaying; the caller manages that flag.
        GiftManager.getIntance().showLocalGift(svgaImage, giftNotify.getSvga_image_name(), giftNotify.getSvga_image_url(), resMap, valueMap, true, giftNotify.getMusic_url());
    }

    private GiftNotifyB buildGiftNotify(EMMessage message) {
        // Every attribute is read with a "" default, so a message without gift attributes yields
        // empty strings rather than nulls. The music URL is left unset.
        GiftNotifyB giftNotify = new GiftNotifyB();
        giftNotify.setSender_avatar_small_url(message.getStringAttribute("chat_from_avatar", ""));
        giftNotify.setUser_nickname(message.getStringAttribute("chat_to_nick_name", ""));
        giftNotify.setUser_avatar_small_url(message.getStringAttribute("chat_to_avatar", ""));
        giftNotify.setSender_nickname(message.getStringAttribute("chat_from_nick_name", ""));
        giftNotify.setName(message.getStringAttribute("gift_name", ""));
        giftNotify.setSvga_image_url(message.getStringAttribute("gift_svga_image_url", ""));
        giftNotify.setSvga_image_name(message.getStringAttribute("gift_svga_image_url", ""));
        return giftNotify;
    }


    /**
     * 判断版本更新
     */
    public boolean checkVersionUpdated() {
        // Returns true only on the first call after the installed versionCode rises above the
        // stored VERSION_KEY_CHAT value. For example, with 0 stored and 57 installed, it stores 57
        // and returns true, and every later call returns false. If the package lookup fails, it
        // returns true and stores nothing.
        boolean updated = true;
        String pkName = this.getPackageName();
        int versionCode = 0;
        try {
            versionCode = this.getPackageManager().getPackageInfo(pkName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return updated;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        int currentVersionCode = sp.getInt("VERSION_KEY_CHAT", 0);

        if (versionCode > currentVersionCode) {
            // commit writes synchronously, so an immediate second call already sees the new value.
            sp.edit().putInt("VERSION_KEY_CHAT", versionCode).commit();
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Hook that returns false here. It enables the camera in the input menu, the right title icon,
     * and the CP or normal title choice in showGroupChat.
     */
    protected boolean isRightPicHidden() {
        return false;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // The layout is set before super.onCreateContent so that the base class can find its
        // views. The IM listener added here is removed in onDestroy.
        setContentView(R.layout.activity_chat);
        EMClient.getInstance().chatManager().addMessageListener(this);
        super.onCreateContent(savedInstanceState);
        imageLoader = new ImageLoadPresenter(0);
        initViews();
    }

    /**
     * Background of the chat title bar. The CP and normal modes switch it between transparent and
     * white.
     */
    private View titleBar;

    private void initViews() {
        videoCallView = findViewById(R.id.imgView_call_video);
        voiceCallView = findViewById(R.id.imgView_call_voice);
        cpBgView = (View) findViewById(R.id.imgView_cpbg);
        cpRoomView = (DragView) findViewById(R.id.imgView_cproom);
        txtTitle = (TextView) findViewById(com.app.hx.R.id.txt_top_center);
        // The same analytics event is also sent from onDestroy.
        MobclickAgent.onEvent(this, "chat");
        giftPager = (ViewPager) findViewById(R.id.view_pager_gift);
        giftIndicator = (LinearLayout) findViewById(R.id.layout_small_gift);
        gamePager = (ViewPager) findViewById(R.id.view_pager_game);
        gameIndicator = (LinearLayout) findViewById(R.id.layout_small_game);
        setLeftPic(com.app.hx.R.drawable.icon_back_finish, this);
        // Marked open here and reset to false in onDestroy.
        ChatHelper.getInstance().getSdkManager().setChatOpen(true);

        // Filled only when empty, and with the application context, which outlives this activity.
        if (RuntimeData.getInstance().getContext() == null) {
            RuntimeData.getInstance().setContext(getApplication().getApplicationContext());
        }

        currentUser = ControllerHub2.getChatManager().getUserDetail();
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.prl_chat_list);
        // The inner ListView of the pull-to-refresh wrapper. The scroll listener here and the
        // touch listener in addViewAction both attach to it.
        listView = pullRefreshList.getRefreshableView();
        //创建录音工作者
        voiceRecorderView = (EaseVoiceRecorderView) findViewById(R.id.voice_recorder);
        txtTitleBottom = (TextView) findViewById(R.id.txt_top_center_bottom);

        chatInputMenu = (ChatInputMenu) findViewById(R.id.layout_face_moji);
        chatInputMenu.setCameraEnabled(!isRightPicHidden());
        chatInputMenu.setChatInputListener(this);

        // Only a pull from the top is enabled. It reaches onPullDownToRefresh, which loads older
        // messages; onPullUpToRefresh is empty.
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // getChatPresenter creates the presenter here at the latest, so the adapter and the
        // activity share one instance.
        chatAdapter = new MessageAdapter(this, this, getChatPresenter(), pullRefreshList.getRefreshableView());
        pullRefreshList.setAdapter(chatAdapter);
        emojiIndicator = (LinearLayout) findViewById(R.id.layout_small_zero);
        emojiPager = (ViewPager) findViewById(R.id.view_pager_emoji);

        titleBar = (View) findViewById(R.id.title_top_chat);
        rlAddFriend = (RelativeLayout) findViewById(R.id.rl_add_friend);
        imgOtherHead = (CircleImageView) findViewById(R.id.img_other_head);
        tvOtherName = (TextView) findViewById(R.id.tv_other_name);
        tvAddFriend = (TextView) findViewById(R.id.tv_add_friend);
        svgaImage = (SVGAImageView) findViewById(R.id.imgView_SVGA);
        txtUnread = (TextView) findViewById(R.id.txt_unread);
        txtUnread.setOnClickListener(this);
        listView.setOnScrollListener(new ChatScrollListener(this));

        // Called last, after every view field has been assigned.
        getChatPresenter().joinGroupChat();
    }

    protected void openGroupSettings() {
        if (groupChat != null) {
            goTo(ChatSettingsActivity.class, groupChat);
        }
    }

    @Override
    public void onClick(View view) {
        // Several ids map to each title action because the title bar offers a button, an icon and
        // a container view for it.
        switch (view.getId()) {
            case com.app.hx.R.id.btn_top_left:
            case com.app.hx.R.id.iv_top_left:
            case com.app.hx.R.id.view_top_left:
                onBackPressed();
                break;
            case com.app.hx.R.id.btn_top_right:
            case com.app.hx.R.id.iv_top_right:
            case com.app.hx.R.id.view_top_right:
                openGroupSettings();
                break;
            case R.id.imgView_call_video:
            case R.id.txt_call_video_menu://点击视频通话
                // The video call needs a loaded group chat. If toUserId is not numeric, the
                // exception is only printed and to_user_id keeps whatever value CallInfoForm
                // starts with. Type 1 is passed for video.
                if (groupChat != null) {
                    CallInfoForm callInfoForm = new CallInfoForm();
                    try {
                        callInfoForm.to_user_id = Integer.parseInt(chatForm.toUserId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    callInfoForm.action = "video";
                    callInfoForm.account = "" + chatPresenter.getCurrentUser().getId();
                    callInfoForm.from_nickname = chatPresenter.getCurrentUser().getNickname();
                    callInfoForm.to_nickname = chatForm.toNickName;
                    callInfoForm.from_avatar = chatPresenter.getCurrentUser().getAvatar_url();
                    callInfoForm.to_avatar = chatForm.toUserAvatar;
                    getChatPresenter().startVoiceCall(1, callInfoForm.to_user_id, callInfoForm);
                    Logger.info("wzc", "callInfoForm:" + new Gson().toJson(callInfoForm));
                }
                break;
            case R.id.imgView_call_voice:
            case R.id.txt_call_voice_menu://点击语音通话
                if (groupChat != null) {
                    // On API 23 and above, a missing RECORD_AUDIO permission is requested with
                    // code 201 and the method returns without calling, so the user has to tap
                    // again. The call itself passes type 2.
                    if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        int audioPermission = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
                        if (audioPermission != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 201);
                            return;
                        }
                    }
                    CallInfoForm callInfoForm = new CallInfoForm();
                    try {
                        callInfoForm.to_user_id = Integer.parseInt(chatForm.toUserId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    callInfoForm.action = "voice";
                    callInfoForm.account = "" + chatPresenter.getCurrentUser().getId();
                    callInfoForm.from_nickname = chatPresenter.getCurrentUser().getNickname();
                    callInfoForm.to_nickname = chatForm.toNickName;
                    callInfoForm.from_avatar = chatPresenter.getCurrentUser().getAvatar_url();
                    callInfoForm.to_avatar = chatForm.toUserAvatar;
                    getChatPresenter().startVoiceCall(2, callInfoForm.to_user_id, callInfoForm);
                }
                break;

            case R.id.tv_add_friend:
                // The action depends on the button's current label: "+加好友" sends a request and
                // "接受" confirms one. In the waiting state the button is disabled.
                if (tvAddFriend.getText().toString().equals("+加好友")) {
                    chatPresenter.sendTalentCall(Integer.valueOf(chatForm.toUserId), "", this);
                } else if (tvAddFriend.getText().toString().equals("接受")) {
                    getChatPresenter().confirmTalent(Integer.valueOf(chatForm.toUserId), this);
                }
                break;
            case R.id.tv_diamond_rest:
                MobclickAgent.onEvent(ChatActivity.this.getActivity(), "10025", new HashMap<>());
                getChatPresenter().getAppController().getEventHandler().openWebView("/m/users/account", true);
                break;
            case R.id.tv_gold_rest:
                goTo(MakeMoneyActivity.class);
                break;
            case R.id.txt_unread:
                // The count is reset before the reload so the badge state matches the list once it
                // is back at the bottom.
                unreadCount = 0;
                if (chatAdapter != null)
                    chatAdapter.scheduleReload();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Runs only when isKeyboardShown is false, which here means the form has no group chat.
        // The ids of sent games are joined with commas and the trailing comma is cut, so ids 7 and
        // 9 give "7,9" and an empty list gives "". The signal goes out before super closes the
        // screen.
        if (!isKeyboardShown()) {
            List<MessageAdapter.GameMarker> sentGames = chatAdapter.getSentGames();
            StringBuffer sb = new StringBuffer();
            if (sentGames != null && sentGames.size() > 0) {
                for (int i = 0; i < sentGames.size(); i++) {
                    sb.append(sentGames.get(i).getGameId() + ",");
                }
                sb.delete(sb.length() - 1, sb.length());
            }
            getChatPresenter().sendSignal(chatForm.toUserId, sb.toString());
        }
        super.onBackPressed();
    }

    /**
     * 展示普通模式标题栏
     */
    private void showNormalTitleBar() {
        // txtTitle is assigned in initViews, so a call before that does nothing. This resets the
        // icons, colours and CP views to the white-bar look.
        if (txtTitle != null) {
            setLeftPic(com.app.hx.R.drawable.icon_back_finish, this);
            txtTitle.setTextColor(getResources().getColor(R.color.color_title_top));
            cpBgView.setVisibility(View.GONE);
            cpRoomView.setVisibility(View.GONE);
            txtTitleBottom.setTextColor(getResources().getColor(R.color.color_title_top));
            titleBar.setBackgroundColor(getResources().getColor(com.app.hx.R.color.whites));
            setRightPic(R.drawable.activity_chat_members, this);
        }
    }

    /**
     * 展示CP模式交友氛围
     */
    private void showCpTitleBar() {
        // Transparent bar, white text and icons, and the CP background and draggable room view
        // shown. Only this mode sets the adapter's dark background.
        if (txtTitle != null) {
            setLeftPic(R.drawable.img_left_back_white, this);
            txtTitle.setTextColor(getResources().getColor(com.app.hx.R.color.white_normal));
            cpBgView.setVisibility(View.VISIBLE);
            cpRoomView.setVisibility(View.VISIBLE);
            txtTitleBottom.setTextColor(getResources().getColor(com.app.hx.R.color.white_normal));
            titleBar.setBackgroundColor(getResources().getColor(com.app.hx.R.color.transparent));
            chatAdapter.setDarkBackground(true);
            setRightPic(R.drawable.activity_chat_members_white, this);
        }
    }

    @Override
    protected void addViewAction() {
        findViewById(R.id.txt_call_video_menu).setOnClickListener(this);
        findViewById(R.id.txt_call_voice_menu).setOnClickListener(this);
        videoCallView.setOnClickListener(this);
        voiceCallView.setOnClickListener(this);
        pullRefreshList.setOnRefreshListener(this);
        pullRefreshList.getRefreshableView().setOnTouchListener(this);
        txtTitle.setOnClickListener(this);
        findViewById(R.id.tv_gold_rest).setOnClickListener(this);
        findViewById(R.id.tv_diamond_rest).setOnClickListener(this);
        // One loop per gift, so each animation ends once and reaches the GiftAnimationCallback set
        // just below.
        svgaImage.setLoops(1);
        tvAddFriend.setOnClickListener(this);
        GiftAnimationCallback callback = new GiftAnimationCallback(this);
        svgaImage.setCallback(callback);
        // Drag-clicks on the CP room view go to a RoomReturnClickListener that holds this
        // activity.
        cpRoomView.setOnDragClickListener(new RoomReturnClickListener(this));
        if (!isRightPicHidden()) {
            setRightPic(R.drawable.activity_chat_members, this);
        }

    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so both event handlers at the top are
        // live only between those two points.
        EventBus.getDefault().register(this);

        chatForm = (MessageChatForm) getParam();
        Logger.info("XX测试", "toUserForm.toUserId:" + (chatForm == null ? null : chatForm.toUserId));
        // The gift list is requested only for a non-empty peer id, and parseInt throws if that id
        // is not numeric. The game list is requested in every case.
        if (chatForm != null && !TextUtils.isEmpty(chatForm.toUserId))
            getChatPresenter().sendGiftInfo(Integer.parseInt(chatForm.toUserId));
        getChatPresenter().requestGames();

        if (chatForm == null) {
            showToast("不存在该用户");
        } else {
            // Setup for a valid form: title, optional game recommendation, the first history page,
            // the adapter's peer id, and the game-status receiver. The filter action string
            // matches the one GameStatusReceiver checks.
            setTitle(chatForm.toNickName);
            //推荐游戏信息检查下发
            sendGameListIfNeeded();
            //加载最新聊天记录
            loadChatHistory();
            chatAdapter.setToUserId(chatForm.toUserId);
            Logger.info("XX测试", "注册游戏状态广播");
            gameStatusReceiver = new GameStatusReceiver();
            IntentFilter intentFilter = new IntentFilter("action.game.websorcket.msg");
            localBroadcastManager = LocalBroadcastManager.getInstance(this);  //获取实例
            localBroadcastManager.registerReceiver(gameStatusReceiver, intentFilter); //注册本地广播监听器
        }
    }


    @Override
    protected void getMessage() {
        super.getMessage();
        // Passes the peer id, or null when there is no form.
        removeMessage(chatForm == null ? null : chatForm.toUserId);
    }

    private void sendGameListIfNeeded() {
        // Sends the recommendation only when inStatus is 1, the form asks for it, and the game
        // list has entries.
        if (chatForm.getInStatus() == 1
                && chatForm.isIs_send_recommend_game()
                && !CommonUtils.isListEmpty(chatForm.getGameList())) {
            getChatPresenter().sendGameList(chatForm.getGameList());
        }
    }

    private void bindRecommendClick(View target, MatchGameB.GamesBean games) {
        // Each view gets its own listener that carries the chosen game.
        target.setOnClickListener(new MatchGameClickListener(this, games));
    }

    /**
     * Slides the bar in from the top and fills in the peer's avatar (only when it is non-empty)
     * and name. Status 2 gives a disabled waiting button and 3 gives an accept button; any other
     * status keeps the layout's default label. showGroupChat calls this for single chats whose
     * friend_status is not 1.
     */
    private void showAddFriendBar(int status) {
        Animation topToBottomAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_to_bottom);
        rlAddFriend.startAnimation(topToBottomAnim);
        rlAddFriend.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(chatForm.toUserAvatar)) {
            imageLoader.displayImage(chatForm.toUserAvatar, imgOtherHead);
        }
        tvOtherName.setText(chatForm.toNickName);
        imgOtherHead.setOnClickListener(new UserDetailClickListener(this));
        if (status == 2) {
            //已发出好友请求
            tvAddFriend.setText("等待对方同意");
            tvAddFriend.setBackgroundResource(R.drawable.shape_tv_bg_gray);
            tvAddFriend.setTextColor(Color.parseColor("#909090"));
            tvAddFriend.setEnabled(false);
        } else if (status == 3) {
            //不是好友
            tvAddFriend.setText("接受");
            tvAddFriend.setBackgroundResource(R.drawable.shape_tv_bg_red);
            tvAddFriend.setTextColor(Color.parseColor("#FFFFFF"));
        }

    }

    protected void loadChatHistory() {
        // Asks for page 1 with 20 items.
        getChatPresenter().init(chatForm.toUserId + "", 1, 20);
    }

    private void onPullToLoadMore() {
        Logger.info("sz", "getFirstVisiblePosition()" + pullRefreshList.getRefreshableView().getFirstVisiblePosition());
        Logger.info("sz", "prl_chat_list.isRefreshing()" + pullRefreshList.isRefreshing());
        Logger.info("sz", "presenter.getHasMore()" + getChatPresenter().getHasMore());
        // Older messages load only when the first visible row is 0 and the presenter reports more
        // pages. Otherwise a toast is shown and refreshList ends the spinner.
        if (pullRefreshList.getRefreshableView().getFirstVisiblePosition() == 0 && getChatPresenter().getHasMore()) {
            getChatPresenter().loadMoreMessages();
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT).show();
            refreshList();
        }
    }

    protected ChatPresenter getChatPresenter() {
        // Created on first use. initViews calls this early, so the fields that read chatPresenter
        // directly (onClick, onMessageReceived, the receiver) find it set.
        if (chatPresenter == null) {
            chatPresenter = new ChatPresenter(this);
        }
        return chatPresenter;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return getChatPresenter();
    }

    @Override
    public boolean isKeyboardShown() {
        // True when a form exists and carries a group chat. onBackPressed and getToUserIdOrEmpty
        // both branch on this.
        return !CommonUtils.isNull(chatForm) && chatForm.getGroupChat() != null;
    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void showCount(int count) {
        // Scrolls the adapter to the given count.
        chatAdapter.scrollToPosition(count);
    }

    @Override
    public void scrollToBottom() {
        // Reaching the bottom counts as having read everything, so the unread count is cleared
        // before the reload.
        unreadCount = 0;
        chatAdapter.scheduleReload();
    }

    @Override
    public void requestDataFail(String message) {
        super.requestDataFail(message);
    }

    @Override
    public void refreshList() {
        // Posts the completion only while the spinner is active, so it runs on a later pass of the
        // main loop instead of inside the current callback.
        if (pullRefreshList.isRefreshing()) {
            handler.post(new ChatRefreshRunnable(this));
        }
    }

    @Override
    public MessageChatForm getMessageForm() {
        return chatForm;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MessageChatForm newForm = (MessageChatForm) ControllerHub2.getController().readIntentValue(intent);
        // When the screen was opened from the message list or a profile, the say-hello flag is
        // taken from the new form.
        if (newForm != null && chatForm != null && (CommonUtils.isEqual(FROM_MESSAGE, chatForm.getWhereFrom()) || CommonUtils.isEqual(FROM_DETAILS, chatForm.getWhereFrom()))) {
            getChatPresenter().setSayHello(newForm.isGreetsb());
        }
        // A different peer, or a missing form on either side, closes this screen and starts a
        // fresh one with the new intent. The same peer stays on this instance.
        if (newForm == null || chatForm == null || !newForm.toUserId.equals(chatForm.toUserId)) {
            finish();
            startActivity(intent);
        } else {
            super.onNewIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: notifications are cleared and the input icons are reset.
        ChatHelper.getInstance().getDataProvider().clearNotifications();
        if (!CommonUtils.isNull(chatInputMenu)) {
            chatInputMenu.resetIcons();
        }
        if (chatForm != null) {
            // Only single chats query the relation. The flag tells the presenter whether the
            // screen was opened from the message list or a profile.
            if (chatForm.getGroupChat() == null) {
                getChatPresenter().queryRelation(CommonUtils.isEqual(FROM_DETAILS, chatForm.getWhereFrom()) || CommonUtils.isEqual(FROM_MESSAGE, chatForm.getWhereFrom()), chatForm.toUserId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // This clears every sticky event on the default bus, not only those for this screen.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        if (chatAdapter != null) {
            chatAdapter.stopVoicePlayback();
        }
        // The three panel singletons are released, the SDK's chat-open flag is reset, and the IM
        // listener is removed.
        EmojiPager.getInstance().release();
        GiftPager.getInstance().release();
        GamePanelManager.getInstance().release();
        ChatHelper.getInstance().getSdkManager().setChatOpen(false);
        EMClient.getInstance().chatManager().removeMessageListener(this);
        // The broadcast manager stays null when onAfterCreate found no form, so this check avoids
        // unregistering a receiver that was never registered.
        if (localBroadcastManager != null)
            localBroadcastManager.unregisterReceiver(gameStatusReceiver);
        gameStatusReceiver = null;
        Logger.info("XX测试", "取消注册游戏广播");
        super.onDestroy();
        MobclickAgent.onEvent(this, "chat");

    }

    @Override
    public void onMessageReceived(final List<EMMessage> messages) {
        // The IM SDK calls this on its own thread, so the batch is handled on the UI thread, where the
        // counts, gift queue, animation view and list belong.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the last message of the batch decides this. If it was received and the
                // screen came from the message list or a profile, say-hello is turned off.
                if (messages.get(messages.size() - 1).direct() == EMMessage.Direct.RECEIVE) {
                    if (CommonUtils.isEqual(FROM_MESSAGE, chatForm.getWhereFrom()) || CommonUtils.isEqual(FROM_DETAILS, chatForm.getWhereFrom())) {
                        chatPresenter.setSayHello(false);
                    }
                    Logger.info("XX测试", "是否是打招呼关系:" + false);
                }
                for (EMMessage em : messages) {
                    Logger.info("XX", "环杏:聊天页:onMessageReceived:" + em.toString());
                    // Gifts with an SVGA URL from the current peer play or queue and are recorded
                    // in the adapter. Gifts from other senders and gifts without SVGA are only
                    // logged.
                    if (!TextUtils.isEmpty(em.getStringAttribute("gift_name",""))) {
                        if (!TextUtils.isEmpty(em.getStringAttribute("gift_svga_image_url", "")) && chatForm != null) {
                            if (chatForm.toUserId.equals(em.getFrom())) {
                                onGiftMessage(em);
                                chatAdapter.recordPlayedGift(em);
                            } else {
                                Logger.debug("XX", "不是当前用户送的礼物：" + chatForm.toUserId + "," + em.getFrom());
                            }
                        } else {
                            Logger.debug("XX", "普通礼物:" + em.getStringAttribute("gift_name", ""));
                        }
                    }
                    // Every message counts, whatever its sender or direction, so a batch of 3 adds
                    // 3.
                    unreadCount++;  //没读消息数
                }
                // With 20 messages and last visible row 19, 19 >= 19 holds, so the list scrolls to
                // the bottom and the count resets. If the list is scrolled up, it only loads and
                // the badge keeps counting.
                if (listView.getLastVisiblePosition() >= chatAdapter.getMessages().size() - 1) {
                    scrollToBottom();
                } else {
                    chatAdapter.requestLoad();
                }
                Logger.debug("XX", "未读消息数:" + unreadCount);

                // This already runs on the UI thread, where runOnUiThread executes the runnable at
                // once, so the badge update follows the count change.
                runOnUiThread(new ChatBadgeRunnable(ChatActivity.this));
            }
        });
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {

    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> message) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {

    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {

    }

    @Override
    public void onMessageSend(String content) {
        // Empty input shows a toast and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.txt_chat_noempty);
        } else {
            Logger.debug("XX", "消息:" + content);
            getChatPresenter().sendTextMessage(TYPE_TEXT, content, null);
        }
    }

    @Override
    public boolean onInputTouch(View v, MotionEvent event) {
        // While AgoraHelper reports joined, recording is refused and false is returned so the
        // touch is not consumed.
        if (AgoraHelper.getInstance().isJoined()) {
            showToast(R.string.text_unable_voice_msg);
            return false;
        }
        // The pressed background and the cancel hint are shown before the touch is handed to the
        // recorder. VoiceRecorderCallback receives both views.
        View bgView = findViewById(R.id.v_recorder);
        bgView.setBackgroundResource(R.drawable.img_recorder_press);
        TextView timeView = (TextView) findViewById(R.id.tv_recorder_cancel);
        timeView.setVisibility(View.VISIBLE);
        return voiceRecorderView.onRecordTouch(v, timeView, bgView, event, new VoiceRecorderCallback(this, bgView, timeView));
    }

    @Override
    public void onCameraClick() {
        // Requests camera and storage with code 20000 when the camera is not granted. camera(...)
        // is called in the same pass whatever the permission state.
        if (!checkPermission(Manifest.permission.CAMERA)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 20000);
        }
        camera(new CameraCallback(this), null);
    }

    @Override
    public void onPhotoClick() {
        selectAlbum(new AlbumCallback(this), null);
    }

    @Override
    public void onAlbumClick() {
        // Uses giftCallback, an ImageSendCallback for this activity.
        takePicture(giftCallback, null, 0);
    }

    @Override
    public void onVoiceClick() {
        // Only requests RECORD_AUDIO with code 10000; recording itself starts from onInputTouch.
        if (!checkPermission(Manifest.permission.RECORD_AUDIO)) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 10000);
        }
    }

    @Override
    public void onGiftSend(int count) {
        // A gift must have been picked first. The count is written into the selected gift before
        // it is sent.
        if (!CommonUtils.isNull(selectedGift)) {
            selectedGift.setGive_count(count);
            getChatPresenter().sendGift(this, selectedGift);
        } else {
            showToast("请选择相应礼物~~~");
        }
    }

    void sendVoiceMessage(String filePath, int length) {
        // Records an analytics event for the recording, then stores the length that
        // showChatMessageFrom will read, and only then calls the presenter.
        Map<String, String> map = new HashMap<String, String>();
        map.put("src", "录音");
        MobclickAgent.onEvent(this.getActivity(), "10021", map);
        voiceDuration = length;
        getChatPresenter().sendTextMessage(TYPE_AUDIO, null, filePath);
    }

    @Override
    public void showPair(String url, String urlbig) {
        // The small and large URLs go in under the extras "img" and "urlBak".
        Intent intent = new Intent(ChatActivity.this, AvatarActivity.class);
        intent.putExtra("img", url);
        intent.putExtra("urlBak", urlbig);
        startActivity(intent);
    }

    private void applyGroupInfo(EMMessage message) {
        // Only for group chats: sets the chat type and adds the group name, avatar, id, sender id
        // and role. Single chats leave the message unchanged.
        if (chatForm.getGroupChat() != null) {
            message.setChatType(EMMessage.ChatType.GroupChat);
            message.setAttribute("extra_group_name", chatForm.getGroupChat().getName());
            message.setAttribute("extra_group_avatar", chatForm.getGroupChat().getAvatar_file_small_url());
            message.setAttribute("extra_group_chat_id", chatForm.getGroupChat().getId());
            message.setAttribute("extra_group_from_user_id", currentUser.getId());
            message.setAttribute("Reminder_role", chatForm.getGroupChat().getRole());
        }
    }

    private LinearLayout emojiIndicator;
    private ViewPager emojiPager;

    @Override
    public void showEmojis(List<EmojiB> list) {
        // The listener is set before init so the pager has it when it builds pages.
        EmojiPager.getInstance().setListener(emojiListener);
        EmojiPager.getInstance().init(this, list, emojiIndicator, emojiPager);
    }

    private LinearLayout giftIndicator;
    private ViewPager giftPager;
    private LinearLayout gameIndicator;
    private ViewPager gamePager;

    @Override
    public void showGiftInfo(GiftInfoP giftInfoP) {

        // The balances are shown before the gift pager is filled.
        chatInputMenu.setDiamondCount(giftInfoP.getDiamond());
        chatInputMenu.setGoldCount(giftInfoP.getGold());

        GiftPager.getInstance().setListener(giftListener);

        GiftPager.getInstance().init(this, giftInfoP.getGifts(), giftIndicator, giftPager);
    }

    @Override
    public void showGames(GamesP games) {
        //展示游戏
        GamePanelManager.getInstance().setListener(gameListener);
        // gameListener is set before the panel is built.
        GamePanelManager.getInstance().init(this, games.getGames(), gameIndicator, gamePager);
    }

    @Override
    public void showGameInvite(String s, GameP gameP, MessageAdapter.GameHolder holder) {
        // GameConfirmCallback holds the game id, the holder and the game.
        CommonUtils.showDialogOrRun(this.getActivity(), null, new GameConfirmCallback(this, s, holder, gameP));
    }

    @Override
    public void showGameResult(String s, GameP gameP, MessageAdapter.GameHolder holder) {

        // Upserts the record for game id s with status "4": a new record is inserted when none
        // exists, otherwise the stored one is updated. The game is then removed from the sent
        // list, its timer is cancelled and the list redraws.
        GameStatusB gameStatusB = new GameStatusB();
        gameStatusB.setGame_id(s);
        GameStatusB query = GameStatusDao.getInstance().query(gameStatusB);
        if (GameStatusDao.getInstance().query(gameStatusB) == null) {
            gameStatusB.setGame_status("4");
            GameStatusDao.getInstance().insert(gameStatusB);
        } else {
            query.setGame_status("4");
            GameStatusDao.getInstance().updata(query);
        }
        chatAdapter.removeSentGame(s);
        chatAdapter.cancelGameTimer(holder);
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void showGameState(String s, GameP gameP, MessageAdapter.GameHolder holder) {

        // Same upsert as showGameResult, but with status "2".
        GameStatusB gameStatusB = new GameStatusB();
        gameStatusB.setGame_id(s);
        GameStatusB query = GameStatusDao.getInstance().query(gameStatusB);
        if (GameStatusDao.getInstance().query(gameStatusB) == null) {
            gameStatusB.setGame_status("2");
            GameStatusDao.getInstance().insert(gameStatusB);
        } else {
            query.setGame_status("2");
            GameStatusDao.getInstance().updata(query);
        }

        chatAdapter.removeSentGame(s);
        chatAdapter.cancelGameTimer(holder);
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTypingHint() {
        // Clears the input field.
        if (!CommonUtils.isNull(chatInputMenu)) {
            chatInputMenu.setInputText("");
        }
    }

    @Override
    public void showChatMessage(EMMessage emMessage) {
        if (!CommonUtils.isNull(chatInputMenu)) {
            // Pre-fills a thank-you reply. A message without an SVGA URL gets the first text and
            // one with an SVGA URL gets the second.
            if (TextUtils.isEmpty(emMessage.getStringAttribute("gift_svga_image_url", ""))) {
                chatInputMenu.setInputText("谢谢你送的礼物~~");
            } else {
                chatInputMenu.setInputText("感谢土豪送的大礼");
            }
        }
    }

    @Override
    public void onGiftMessage(EMMessage emMessage) {

        // Only one animation starts at a time. While svgaPlaying is true, gifts wait in
        // pendingGifts in arrival order.
        if (svgaPlaying) {
            pendingGifts.add(buildGiftNotify(emMessage));
        } else {
            svgaPlaying = true;
            playGiftSvga(buildGiftNotify(emMessage));
            Logger.debug("XX", "playSvga:" + svgaImage.getVisibility() + "," + View.GONE);
        }
    }

    @Override
    public void clearInput() {
        showToast("您已发送好友请求，等待对方同意~");
        tvAddFriend.setText("等待对方同意");
        tvAddFriend.setBackgroundResource(R.drawable.shape_tv_bg_gray);
        tvAddFriend.setTextColor(Color.parseColor("#909090"));
        tvAddFriend.setEnabled(false);
    }

    @Override
    public void finishChat() {
        // Hides the add-friend bar and confirms the friendship with a toast.
        rlAddFriend.setVisibility(View.GONE);
        showToast("你们已经是好友啦~");
    }

    @Override
    public void showCallInfo(CallInfoForm form) {
        // Only redraws the list.
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCallStatus(final CallInfoForm form) {
        // A video call or empty action needs camera permission. When it is missing, a
        // CallPermissionHandler holding the form is registered and the method returns. A voice
        // action opens VioceRoomActivity with request code 450.
        if (TextUtils.isEmpty(form.action) || form.action.equals("video")) {
            if (!checkCameraPermission()) {
                setOnRequestPermissionInterface(new CallPermissionHandler(this, form));
                return;
            }
        } else {
            goToForResult(VioceRoomActivity.class, form, 450);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the voice room (code 450) scrolls to the bottom.
        if(requestCode== 450 && resultCode==RESULT_OK){
            scrollToBottom();
        }
    }

    @Override
    public void showGroupChat(GroupChatP gp) {
        // Storing the group enables the call buttons and the settings screen.
        groupChat = gp;
        //add group reminder
        if (!TextUtils.isEmpty(gp.getSystem_notice())) {
            chatAdapter.setPendingNotice(gp.getSystem_notice());
            EMMessage message = EMMessage.createTxtSendMessage(gp.getSystem_notice(), chatForm.toUserId);
            message.setAttribute("GroupReminder", "GroupReminder");
            message.setChatType(EMMessage.ChatType.GroupChat);
            message.setAttribute("Reminder_type", 99);
            message.setAttribute("chat_beOperatedname", gp.getSystem_notice());
            chatAdapter.getMessages().add(message);
            chatAdapter.notifyDataSetChanged();
        }
        // Scrolls to the bottom 250 ms later, after the list has taken the added rows.
        handler.postDelayed(new ScrollToBottomRunnable(this), 250);

        // No CP data gives the normal bar. When the CP notice flag is set, the normal bar wins.
        // Otherwise a room_id above 0 gives the CP bar, so room 5 shows CP and room 0 shows
        // normal.
        if (!isRightPicHidden()) {
            if (gp.getCp_messages() == null) {
                showNormalTitleBar();
            } else {
                cpMessage = gp.getCp_messages();
                chatInputMenu.setCpMessage(cpMessage);
                if (cpMessage.isIs_show_cp_notice()) {
                    showNormalTitleBar();
                } else if (cpMessage.getRoom_id() > 0) {
                    showCpTitleBar();
                } else {
                    showNormalTitleBar();
                }
            }
        }
        if (gp.getUser() != null) {
            // Only ever set to false here. After that, isMuted reports false and adds the reminder
            // row.
            if (!gp.getUser().isIs_accept_greet()) {
                acceptGreet = false;
            }
            // For screens opened from the message list or a profile, the greet flag is synced to
            // the form and the presenter. A greeting is sent when the list is empty, or when the
            // last message was received and is not flagged chat_is_say_hi_mes.
            if (CommonUtils.isEqual(FROM_MESSAGE, chatForm.getWhereFrom()) || CommonUtils.isEqual(FROM_DETAILS, chatForm.getWhereFrom())) {
                chatForm.setGreetsb(gp.getUser().isIs_greet_friend());
                getChatPresenter().setSayHello(gp.getUser().isIs_greet_friend());
                if (!CommonUtils.isNull(chatAdapter)) {
                    if (chatAdapter.getCount() != 0) {//有数据的经历，不加問候
                        EMMessage retult = chatAdapter.getLastMessage();
                        if (retult.direct() == EMMessage.Direct.RECEIVE) {//不是自己发的的最后一条
                            if (!retult.getBooleanAttribute("chat_is_say_hi_mes", false)) {
                                getChatPresenter().sendGreeting(chatForm, gp.getUser().isIs_greet_friend());
                            }
                        }
                    } else {
                        getChatPresenter().sendGreeting(chatForm, gp.getUser().isIs_greet_friend());
                    }
                } else {
                    getChatPresenter().sendGreeting(chatForm, gp.getUser().isIs_greet_friend());
                }

            }
            // A friend note takes priority over the nickname as the title.
            if (!CommonUtils.isEmptyString(gp.getUser().getFriend_note())) {
                setTitle(gp.getUser().getFriend_note());
            } else {
                setTitle(gp.getUser().getNickname());
            }

            // The subtitle is shown only when a device text exists.
            if (CommonUtils.isEmptyString(gp.getUser().getDevice_model_text())) {
                txtTitleBottom.setVisibility(View.GONE);
            } else {
                txtTitleBottom.setText(gp.getUser().getDevice_model_text());
                txtTitleBottom.setVisibility(View.VISIBLE);
            }

            // Shown only for single chats when friend_status is not 1.
            if (gp.getUser().getFriend_status() != 1 && chatForm.getGroupChat() == null) {
                showAddFriendBar(gp.getUser().getFriend_status());
            }

            // 0 hides both call buttons, 1 shows voice, 2 shows video and 3 shows both. Any other
            // value leaves them as they are.
            switch (gp.getUser().getTalent_status()) {
                case 0:
                    videoCallView.setVisibility(View.GONE);
                    voiceCallView.setVisibility(View.GONE);
                    break;
                case 1:
                    videoCallView.setVisibility(View.GONE);
                    voiceCallView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    videoCallView.setVisibility(View.VISIBLE);
                    voiceCallView.setVisibility(View.GONE);
                    break;
                case 3:
                    videoCallView.setVisibility(View.VISIBLE);
                    voiceCallView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void sendSayHiReminder() {
        // Added once. The row is local only and greyed through Reminder_systemNotify_textColor.
        if (sayHiMessage == null) {
            chatAdapter.setPendingNotice("该用户设置不接受非好友消息，先加TA为好友吧！");
            sayHiMessage = EMMessage.createTxtSendMessage("该用户设置不接受非好友消息，先加TA为好友吧！", chatForm.toUserId);
            sayHiMessage.setAttribute("GroupReminder", "GroupReminder");
            sayHiMessage.setAttribute("Reminder_systemNotify_textColor", "#FF969696");
            sayHiMessage.setAttribute("Reminder_type", 99);
            sayHiMessage.setAttribute("chat_beOperatedname", "该用户设置不接受非好友消息，先加TA为好友吧！");
            chatAdapter.getMessages().add(sayHiMessage);
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts true and can only be cleared by showGroupChat.
     */
    private boolean acceptGreet = true;


    @Override
    public boolean isMuted() {
        // Returns whether messages may be sent to this peer. When they may not, the reminder row
        // is added as a side effect, at most once.
        if (!acceptGreet) {
            sendSayHiReminder();
        }
        return acceptGreet;
    }

    @Override
    public void showChatMessageFrom(String type, ChatMessageP request) {
        // Text without an emoji goes out as plain text with TYPE_NAMES[0]. An emoji goes out as
        // "[name]" with gif_url and TYPE_NAMES[2]. Images and audio use TYPE_NAMES[0], and any
        // other type sends nothing.
        if (type.equals(TYPE_TEXT)) {
            if (request.getEmojiB() == null) {
                EMMessage message = EMMessage.createTxtSendMessage(request.getContent(), chatForm.toUserId);
                message.setAttribute("chat_to_avatar", chatForm.toUserAvatar);
                message.setAttribute("chat_to_nick_name", chatForm.toNickName);
                message.setAttribute("chat_from_avatar", currentUser.getAvatar_small_url());
                message.setAttribute("chat_from_nick_name", currentUser.getNickname());
                message.setAttribute("Chat_SupportType", ChatExtraKeys.TYPE_NAMES[0]);
                Map<String, String> map = new HashMap<String, String>();
                map.put("src", "文本");
                MobclickAgent.onEvent(this.getActivity(), "10021", map);
                applyGroupInfo(message);
                getChatPresenter().sendMessage(message);
            } else {
                EmojiB em = request.getEmojiB();
                Logger.debug("XX", "发送表情:" + em.getName() + "," + em.getImage_url());
                EMMessage message = EMMessage.createTxtSendMessage("[" + em.getName() + "]", chatForm.toUserId);
                message.setAttribute("chat_to_avatar", chatForm.toUserAvatar);
                message.setAttribute("chat_to_nick_name", chatForm.toNickName);
                message.setAttribute("chat_from_avatar", currentUser.getAvatar_small_url());
                message.setAttribute("chat_from_nick_name", currentUser.getNickname());
                message.setAttribute("gif_url", em.getDynamic_image_url());
                message.setAttribute("chat_to_avatar", chatForm.toUserAvatar);
                applyGroupInfo(message);
                message.setAttribute("Chat_SupportType", ChatExtraKeys.TYPE_NAMES[2]);
                getChatPresenter().sendMessage(message);
            }
        } else if (type.equals(TYPE_IMAGE)) {
            EMMessage message = EMMessage.createImageSendMessage(request.getFile(), true, chatForm.toUserId);
            message.setAttribute("chat_to_avatar", chatForm.toUserAvatar);
            message.setAttribute("chat_to_nick_name", chatForm.toNickName);
            message.setAttribute("chat_from_avatar", currentUser.getAvatar_small_url());
            message.setAttribute("chat_from_nick_name", currentUser.getNickname());
            applyGroupInfo(message);
            message.setAttribute("Chat_SupportType", ChatExtraKeys.TYPE_NAMES[0]);
            getChatPresenter().sendMessage(message);
        } else if (type.equals(TYPE_AUDIO)) {
            // The audio length comes from voiceDuration, and nothing is sent when the SDK returns
            // no message.
            EMMessage message = EMMessage.createVoiceSendMessage(request.getFile(), this.voiceDuration, chatForm.toUserId);
            if (message != null) {
                message.setAttribute("chat_to_avatar", chatForm.toUserAvatar);
                message.setAttribute("chat_to_nick_name", chatForm.toNickName);
                message.setAttribute("chat_from_avatar", currentUser.getAvatar_small_url());
                message.setAttribute("chat_from_nick_name", currentUser.getNickname());
                applyGroupInfo(message);
                message.setAttribute("Chat_SupportType", ChatExtraKeys.TYPE_NAMES[0]);

                getChatPresenter().sendMessage(message);
            }
        }
    }

    @Override
    public void showGiftBack(GiftBackP sp, GiftB gift) {
        // Resets the gift panel and updates the balances from the server response before the
        // message is built.
        chatInputMenu.resetGift();
        chatInputMenu.setDiamondCount(sp.getDiamond());
        chatInputMenu.setGoldCount(sp.getGold());
        EMMessage message = EMMessage.createTxtSendMessage("[" + gift.getName() + "]", chatForm.toUserId);
        message.setAttribute("chat_to_avatar", chatForm.toUserAvatar);
        message.setAttribute("chat_to_nick_name", chatForm.toNickName);
        message.setAttribute("chat_from_avatar", currentUser.getAvatar_small_url());
        message.setAttribute("chat_from_nick_name", currentUser.getNickname());
        message.setAttribute("gift_svga_image_url", gift.getSvga_image_url());
        message.setAttribute("gift_image_url", gift.getImage_url());
        message.setAttribute("gift_reminderType", gift.getRender_type());
        // Gold payments carry an empty charm text. Other payments carry "为你+10魅力值" for a charm
        // value of 10.
        if (sp.getData().getPay_type().equals("gold")) {
            message.setAttribute("gift_charmNum", "");
        } else
            message.setAttribute("gift_charmNum", "为你+" + sp.getData().getCharm_value() + "魅力值");
        // The name attribute carries the count, so Rose given 3 times becomes "Rose x3". The body
        // keeps only "[Rose]".
        message.setAttribute("gift_name", gift.getName() + " x" + gift.getGive_count());
        applyGroupInfo(message);
        message.setAttribute("Chat_SupportType", ChatExtraKeys.TYPE_NAMES[3]);
        getChatPresenter().sendMessage(message);
        // The sender sees SVGA gifts at once through playGiftSvga, without going through the
        // svgaPlaying gate. The notify is filled the same way buildGiftNotify does it.
        if (gift.getRender_type().equals(GiftB.RENDER_TYPE_SVGA)) {
            GiftNotifyB giftNotify = new GiftNotifyB();
            giftNotify.setSender_avatar_small_url(message.getStringAttribute("chat_from_avatar", ""));
            giftNotify.setUser_nickname(message.getStringAttribute("chat_to_nick_name", ""));
            giftNotify.setUser_avatar_small_url(message.getStringAttribute("chat_to_avatar", ""));
            giftNotify.setSender_nickname(message.getStringAttribute("chat_from_nick_name", ""));
            giftNotify.setName(message.getStringAttribute("gift_name", ""));
            giftNotify.setSvga_image_url(message.getStringAttribute("gift_svga_image_url", ""));
            giftNotify.setSvga_image_name(message.getStringAttribute("gift_svga_image_url", ""));
            playGiftSvga(giftNotify);
        }

    }

    /**
     * selectedGift is sent by onGiftSend. svgaImage is the shared animation view.
     */
    GiftB selectedGift;
    View giftView;
    SVGAImageView svgaImage;
    /**
     * Gifts received while an animation runs wait here in arrival order, and svgaPlaying marks
     * that an animation is in progress.
     */
    LinkedList<GiftNotifyB> pendingGifts = new LinkedList<>();
    boolean svgaPlaying = false;

    private GameStatusReceiver gameStatusReceiver;

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Receives picture results started by onAlbumClick.
     */
    private DataCallback<String> giftCallback = new ImageSendCallback(this);

    @Override
    public void showChatMessage(ChatMessageP request) {
        // Sends a game invite after closing the input panels. The begin time is in whole seconds,
        // so 12345678 ms becomes 12345.
        chatInputMenu.hideAllPanels();
        EMMessage message = EMMessage.createTxtSendMessage(request.getContent(), chatForm.toUserId);

        message.setAttribute("chat_to_avatar", chatForm.toUserAvatar);
        message.setAttribute("chat_to_nick_name", chatForm.toNickName);
        message.setAttribute("chat_from_avatar", currentUser.getAvatar_small_url());
        message.setAttribute("chat_from_nick_name", currentUser.getNickname());
        message.setAttribute("chat_game_id", request.getGamesB().getId());
        message.setAttribute("chat_game_name", request.getGamesB().getName());
        message.setAttribute("chat_game_Icon", request.getGamesB().getIcon_small_url());
        message.setAttribute("chat_game_beginTime", System.currentTimeMillis() / 1000);
        message.setAttribute("Chat_SupportType", "GameType");
        applyGroupInfo(message);
        getChatPresenter().sendMessage(message);
        // A MessageSendCallback holding the request and the message is attached after sendMessage
        // returns.
        message.setMessageStatusCallback(new MessageSendCallback(this, request, message));
    }

    @Override
    public void removeChatMessage(ChatMessageP request) {
        EMMessage message = EMMessage.createTxtSendMessage(request.getContent(), chatForm.toUserId);
        message.setAttribute("chat_to_avatar", chatForm.toUserAvatar);
        message.setAttribute("chat_to_nick_name", chatForm.toNickName);
        message.setAttribute("chat_from_avatar", currentUser.getAvatar_small_url());
        message.setAttribute("chat_from_nick_name", currentUser.getNickname());
        Gson gs = new Gson();
        // Serialises each game as JSON into chat_recommend_game1 to chat_recommend_game3. A list
        // size outside 1 to 3 adds no game attributes, and the message is sent anyway.
        switch (request.getGameList().size()) {
            case 1:
                message.setAttribute("chat_recommend_game1", gs.toJson(request.getGameList().get(0)));
                break;
            case 2:
                message.setAttribute("chat_recommend_game1", gs.toJson(request.getGameList().get(0)));
                message.setAttribute("chat_recommend_game2", gs.toJson(request.getGameList().get(1)));
                break;
            case 3:
                message.setAttribute("chat_recommend_game1", gs.toJson(request.getGameList().get(0)));
                message.setAttribute("chat_recommend_game2", gs.toJson(request.getGameList().get(1)));
                message.setAttribute("chat_recommend_game3", gs.toJson(request.getGameList().get(2)));
                break;
        }

        message.setAttribute("Chat_SupportType", "GameType");
        applyGroupInfo(message);
        getChatPresenter().sendMessage(message);
        // A RecommendGameEvent is posted after the message has been handed to the presenter.
        EventBus.getDefault().post(new RecommendGameEvent());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase base) {
        // Pulling from the top loads older history through onPullToLoadMore.
        onPullToLoadMore();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase base) {

    }

    @Override
    public boolean isRecording() {
        // True only when the last message was received and flagged chat_is_say_hi_mes; an empty
        // list gives false. showGroupChat uses the same test to decide whether to greet.
        if (chatAdapter.getCount() != 0) {
            EMMessage retult = chatAdapter.getLastMessage();
            if (retult.direct() == EMMessage.Direct.RECEIVE) {//不是自己发的的最后一条
                if (retult.getBooleanAttribute("chat_is_say_hi_mes", false)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touching the list hides the keyboard and the panels. Returning false lets the list keep
        // scrolling.
        CommonUtils.hideKeyboard(getActivity());
        chatInputMenu.hideAllPanels();
        chatInputMenu.resetIcons();
        return false;
    }

    public boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public boolean checkPermission(String permissionName) {
        // Below API 23, permissions are granted at install, so this returns true.
        return !isMarshmallowOrAbove() || hasPermission(this, permissionName);
    }

    public boolean hasPermission(Activity activity, String permissionName) {
        // The check runs against this activity; the activity argument is not read.
        return ContextCompat.checkSelfPermission(this, permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    private void sendImageMessage(String filePath) {
        // Unlike applyGroupInfo, only the chat type is set for groups; no group attributes are
        // added.
        EMMessage message = EMMessage.createImageSendMessage(filePath, true, chatForm.toUserId);
        message.setAttribute("chat_to_avatar", chatForm.toUserAvatar);
        message.setAttribute("chat_to_nick_name", chatForm.toNickName);
        message.setAttribute("chat_from_avatar", currentUser.getAvatar_small_url());
        message.setAttribute("chat_from_nick_name", currentUser.getNickname());

        if (chatForm.getGroupChat() != null) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        getChatPresenter().sendMessage(message);
    }

    public String getToUserIdOrEmpty() {
        // Returns the peer id only when a form exists and isKeyboardShown is false, otherwise "".
        return chatForm != null && !isKeyboardShown() ? chatForm.toUserId : "";
    }

    /**
     * Set by showGroupChat from the group's CP data and passed to the input menu.
     */
    CpMessageB cpMessage;

    /**
     * Registered in onAfterCreate for "action.game.websorcket.msg". Agree, refuse and cancel each
     * remove the sent game whose id is message_id, and an agree with a URL also opens it in a web
     * view. Leave-chat clears every sent game.
     */
    class GameStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.info("XX测试", "接到游戏状态通知");
            if (intent.getAction() != null && ("action.game.websorcket.msg").equals(action)) {
                WebSocketMsgForm webSocketMsgForm = intent.getParcelableExtra("parcel");
                if (webSocketMsgForm.type.equals("game_agree")) {
                    chatAdapter.removeSentGame(webSocketMsgForm.message_id);
                    //游戏接受，则跳webview打开
                    if (!TextUtils.isEmpty(webSocketMsgForm.getUrl())) {
                        chatPresenter.getAppController().getEventHandler().openWebView(webSocketMsgForm.getUrl(), true);
                    }
                } else if (webSocketMsgForm.type.equals("game_refuse")) {
                    chatAdapter.removeSentGame(webSocketMsgForm.message_id);
                } else if (webSocketMsgForm.type.equals("game_cancel")) {
                    chatAdapter.removeSentGame(webSocketMsgForm.message_id);
                } else if (webSocketMsgForm.type.equals("game_leave_chat")) {
                    chatAdapter.clearSentGames();
                }

                // Every matching broadcast redraws the list, including ones with unknown types.
                chatAdapter.notifyDataSetChanged();
            }
        }
    }


}
