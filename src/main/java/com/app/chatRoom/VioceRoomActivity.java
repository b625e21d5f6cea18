/*
 * Runs one side of a one-to-one voice call, from the ringing screen through the timed conversation
 * to the closing rating dialog. Call signalling, audio channel joins and peer messages go through
 * the AgoraHelper singleton, and its callbacks arrive on AgoraEventListener, which hops onto the
 * UI thread. Server data comes back from VoicePresenter through the VideoGiftView callbacks such
 * as showVideoUser, showGiftBack and showVideoResult. Gifts and added talk time are relayed to the
 * peer as JSON channel messages and replayed as animations when they arrive. The flags isIncoming,
 * isCallAccepted and isCallEnded, set as the call progresses, decide which peer id each endInvite
 * or refuseInvite targets and whether leaving shows a dialog, the rating screen or just finishes.
 */
package com.app.chatRoom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.listener.GiftListener;
import com.app.chatRoom.manager.EmojiPager;
import com.app.chatRoom.manager.EmojiSelectListener;
import com.app.chatRoom.manager.GiftPager;
import com.app.chatRoom.manager.GiftSelectListener;
import com.app.chatRoom.view.VideoGiftView;
import com.app.chatRoom.widget.GiftSelectPopup;
import com.app.chatinputmenu.popwindow.CustomPopupWindow;
import com.app.chatroomwidget.R;
import com.app.controller.ControllerHub2;
import com.app.form.CallInfoForm;
import com.app.model.WebSocketMsgForm;
import com.app.model.protocol.GiftBackP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.VideoResultP;
import com.app.model.protocol.VideoUserInfoP;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.EmojiB;
import com.app.model.protocol.bean.GiftB;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.model.protocol.bean.VChatMessage;
import com.app.util.Logger;
import com.app.util.ScreenUtils;
import com.app.utils.CommonUtils;
import com.app.utils.GifLoadTask;
import com.app.utils.PrefsManager;
import com.app.widget.CircleImageView;
import com.app.widget.DialogManager;
import com.app.widget.GiftManager;
import com.google.gson.Gson;
import com.io.agoralib.AgoraDispatcher;
import com.io.agoralib.AgoraHelper;
import com.io.agoralib.InviteListener;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

public class VioceRoomActivity extends YWBaseActivity implements View.OnClickListener, VideoGiftView {
    /**
     * Talk-time limit in seconds; showVideoUser sets it and every accepted "addTimer" channel
     * message overwrites it with the peer's new remaining time.
     */
    int remainTime = 0;
    View normalGiftView;
    View addTimeBannerView;
    GifImageView leftGifView;
    GifImageView rightGifView;
    private CircleImageView leftAvatar, rightAvatar;
    private TextView leftNameText, rightNameText, leftFollowText, rightFollowText;
    TextView durationText, callCountdownText;
    private ViewPager emojiPager, giftPager;
    private ImageView micImage, speakerImage, emojiImage, giftImage;
    private TextView addTimeText, addTimeBannerText, goldRestText, diamondRestText, chooseSizeText, giveText;
    private TextView addTimeContentText;
    private CustomPopupWindow sizePopup;
    private LinearLayout smallGiftLayout, smallEmojiLayout;
    private ImageView giftBannerImage, callCancelButton;
    private TextView giftBannerText;
    private View giftView, callCancelView, callRefuseAcceptView;
    View grayMaskView;
    View giftAnimationView;
    private boolean isMicOn = true;
    private boolean isSpeakerOn = true;
    /**
     * Remaining seconds as first reported by showVideoUser; unlike remainTime it is not changed by
     * add-time messages, so the add-time popup and the "minutes added" text read this first value.
     */
    private int remainSeconds = 0;
    private AudioManager audioManager;
    private ObjectAnimator fadeInAnimator, fadeOutAnimator;
    private AnimatorSet giftAnimatorSet, addTimeAnimatorSet;
    private UserDetailP currentUser;
    Timer callTimer;
    TimerTask callTimerTask;
    private CountDownTimer addTimeCountdown;
    private CountDownTimer callCountdown;
    /**
     * Built while fields are initialised, so it holds this activity before onCreateContent runs;
     * showEmojis hands it to EmojiPager.
     */
    private EmojiSelectListener emojiListener = new SendGifCallback(this);
    private com.app.presenter.ImageLoadPresenter avatarLoader;
    /**
     * Handed to GiftPager in showGiftInfo so that picks in the gift panel reach this activity.
     */
    private GiftSelectListener giftListener = new GiftItemSelectListener(this);
    private GiftSelectPopup addTimeDialog;
    com.app.chatRoom.presenter.VoicePresenter roomPresenter;
    /**
     * 接听
     */
    private ImageView callAcceptButton;
    /**
     * 挂断
     */
    private ImageView callRefuseButton;
    private TextView callHintText, callNicknameText;
    private CircleImageView callAvatar;
    private SVGAImageView svgaImageView;
    private SVGACallback svgaCallback;
    Handler handler;

    /**
     * Default system ringtone, played from onAfterCreate until the call is answered, the invite
     * ends or the activity is destroyed; stays null when the device has no default ringtone.
     */
    Ringtone ringtone;
    CallInfoForm callInfo;
    /**
     * Set once the local user taps accept; from then on back opens the end-call dialog and
     * onDestroy leaves the signal and media channels.
     */
    boolean isCallAccepted;
    boolean isIncoming;
    /**
     * Set by the first CHAT_OVER channel message; a second CHAT_OVER then finishes directly, and
     * showVideoResult skips endInvite while it is set.
     */
    boolean isCallEnded = false;
    GiftB selectedGift;
    VideoUserInfoP userInfo;
    boolean isGiftPlaying;
    View callView;
    View emojiView;
    Gson gson;
    /**
     * Rating dialog from showValuationDialog; its isShowing state also keeps the end-call dialog
     * from opening on top of it.
     */
    Dialog valuationDialog = null;
    /**
     * Built once by showEndCallDialog and reused; onKeyDown treats a non-null value as "dialog
     * already created".
     */
    Dialog endCallDialog = null;
    ImageView addTimeGiftImage;
    private LocalBroadcastManager localBroadcastManager;
    private HandUpReceiver handUpReceiver;

    /**
     * Returns the lazily created VoicePresenter; roomPresenter is assigned only in
     * getRoomPresenter, so code that reads the field directly relies on this having run first.
     */
    @Override
    public com.app.presenter.BasePresenter2 getPresenter() {
        return getRoomPresenter();
    }

    /**
     * Inflates the layout and binds every view field before super.onCreateContent, so they are
     * already set when the base-class step runs.
     */
    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_voice_room);
        initViews();
        super.onCreateContent(savedInstanceState);
    }

    /**
     * Looks up all views of activity_voice_room and creates the helpers used later: the avatar
     * loader, Gson, the UI-thread Handler and an SVGA view that plays each effect once and reports
     * to VoiceRoomGiftAnimationCallback.
     */
    private void initViews() {
        currentUser = ControllerHub2.getChatManager().getUserDetail();
        avatarLoader = new com.app.presenter.ImageLoadPresenter(R.drawable.img_load_default);
        leftAvatar = (CircleImageView) findViewById(R.id.img_voice_left_avatar);
        rightAvatar = (CircleImageView) findViewById(R.id.img_voice_right_avatar);
        leftNameText = (TextView) findViewById(R.id.tv_left_username);
        rightNameText = (TextView) findViewById(R.id.tv_right_username);
        leftFollowText = (TextView) findViewById(R.id.tv_left_follow);
        rightFollowText = (TextView) findViewById(R.id.tv_right_follow);
        durationText = (TextView) findViewById(R.id.tv_voice_duration);
        callCountdownText = (TextView) findViewById(R.id.tv_voice_call_countdowm);
        micImage = (ImageView) findViewById(R.id.img_mic);
        speakerImage = (ImageView) findViewById(R.id.img_speaker);
        emojiImage = (ImageView) findViewById(R.id.img_emoji);
        giftImage = (ImageView) findViewById(R.id.img_gift);
        addTimeText = (TextView) findViewById(R.id.tv_add_time);
        emojiPager = (ViewPager) findViewById(R.id.view_pager_emoji);
        smallEmojiLayout = (LinearLayout) findViewById(R.id.layout_small_zero);
        emojiView = findViewById(R.id.layout_emoji_view);
        callView = findViewById(R.id.view_call);
        callAvatar = (CircleImageView) findViewById(R.id.img_call_avatar);
        callAvatar.setBorder(getResources().getColor(R.color.color_online_usersnums), 8);
        callNicknameText = (TextView) findViewById(R.id.txt_call_nickname);
        callHintText = (TextView) findViewById(R.id.txt_call_hint);
        callRefuseAcceptView = findViewById(R.id.ll_call_refuse_accept);
        callCancelView = findViewById(R.id.ll_call_cancle);
        callRefuseButton = (ImageView) findViewById(R.id.img_call_refuse);
        callAcceptButton = (ImageView) findViewById(R.id.img_call_accept);
        grayMaskView = findViewById(R.id.view_gray_mask);
        giftView = findViewById(R.id.layout_gift_view);
        giftPager = (ViewPager) findViewById(R.id.view_pager_gift);
        smallGiftLayout = (LinearLayout) findViewById(R.id.layout_small_gift);
        goldRestText = (TextView) findViewById(R.id.tv_gold_rest);
        diamondRestText = (TextView) findViewById(R.id.tv_diamond_rest);
        chooseSizeText = (TextView) findViewById(R.id.tv_choose_size);
        giveText = (TextView) findViewById(R.id.tv_give);
        addTimeBannerText = (TextView) findViewById(R.id.tv_add_time_banner_des);
        addTimeBannerView = findViewById(R.id.view_add_time_banner);
        addTimeContentText = (TextView) findViewById(R.id.tv_voice_add_time_content);
        leftGifView = (GifImageView) findViewById(R.id.img_gif_left);
        rightGifView = (GifImageView) findViewById(R.id.img_gif_right);
        addTimeGiftImage = (ImageView) findViewById(R.id.img_addtime_gift);
        giftBannerText = (TextView) findViewById(R.id.tv_gift_banner);
        normalGiftView = findViewById(R.id.layout_normal_gift);
        giftBannerImage = (ImageView) findViewById(R.id.img_gift_banner);
        callCancelButton = (ImageView) findViewById(R.id.img_call_cancle);
        gson = new Gson();
        handler = new Handler();
        svgaImageView = (SVGAImageView) findViewById(R.id.imgView_SVGA);
        svgaImageView.setLoops(1);
        svgaCallback = new VoiceRoomGiftAnimationCallback(this);
        svgaImageView.setCallback(svgaCallback);
    }

    /**
     * Starts ringing on the speaker and, when a CallInfoForm was passed in, wires the call up:
     * room id, emoji list, start request, signalling listener, the ringing screen and the hang-up
     * broadcast receiver.
     */
    @Override
    protected void onAfterCreate(Bundle savedInstanceState2) {
        super.onAfterCreate(savedInstanceState2);
        // 使用默认铃声设置了Ringtone对象
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // Ringtone mode with the speakerphone on makes the ring audible without a headset; volume
        // keys are then tied to the voice-call stream for the conversation.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        audioManager.setSpeakerphoneOn(true);
        if (notification != null) {
            ringtone = RingtoneManager.getRingtone(this, notification);
            ringtone.play();
        }
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        callInfo = (CallInfoForm) getParam();
        // Without a CallInfoForm nothing is registered, so the listener, the receiver and the call
        // screen all stay unset.
        if (callInfo != null) {
            isIncoming = callInfo.iscoming;
            // The room id must be set before the emoji and start requests, which come right after.
            roomPresenter.setRoomId(callInfo.sessionId);
            // load emojis
            roomPresenter.loadEmojis();
            roomPresenter.startVoiceCall();
            // The listener must be in place before initCallView, whose queryUserStatus answer
            // arrives through onStatusQueried.
            AgoraDispatcher.getInstance().setEventListener(new AgoraEventListener());
            initCallView(callInfo);
            handUpReceiver = new HandUpReceiver();
            // The action string must match the one HandUpReceiver checks in onReceive.
            IntentFilter intentFilter = new IntentFilter("websocket hand up");
            //通过LocalBroadcastManager的实例对象传入一个BroadcastReceiver实例和一个特定"action"参数IntentFilter,
            // 以注册监听这条'action'相关的所有消息。链接LocalBroadcastManager服务
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
            localBroadcastManager.registerReceiver(handUpReceiver, intentFilter);
        }
    }

    /**
     * Routes every button on the main layout to onClick; the gift-count options are bound
     * separately in bindSizeOptions each time their popup is built.
     */
    @Override
    protected void addViewAction() {
        micImage.setOnClickListener(this);
        speakerImage.setOnClickListener(this);
        emojiImage.setOnClickListener(this);
        giftImage.setOnClickListener(this);
        addTimeText.setOnClickListener(this);
        callAcceptButton.setOnClickListener(this);
        callRefuseButton.setOnClickListener(this);
        callCancelButton.setOnClickListener(this);
        goldRestText.setOnClickListener(this);
        diamondRestText.setOnClickListener(this);
        chooseSizeText.setOnClickListener(this);
        giveText.setOnClickListener(this);
        rightFollowText.setOnClickListener(this);
        leftFollowText.setOnClickListener(this);
        findViewById(R.id.img_live_top_right).setOnClickListener(this);
    }

    /**
     * Lays out the ringing screen by direction. An outgoing call asks for the callee's online
     * status, shows the callee with only a cancel button and arms a 60,000 ms one-shot timer that
     * runs NoAnswerTimerTask if the call is still unanswered. An incoming call shows the caller
     * with accept and refuse buttons and hides the add-time button.
     */
    private void initCallView(CallInfoForm callInfo) {
        if (!isIncoming) {
            AgoraHelper.getInstance().queryUserStatus("" + callInfo.to_user_id);
            avatarLoader.displayImage(callInfo.to_avatar, callAvatar);
            callNicknameText.setText(callInfo.to_nickname);
            callHintText.setText(R.string.txt_hint_call_waiting);
            callRefuseAcceptView.setVisibility(View.GONE);
            callCancelView.setVisibility(View.VISIBLE);
            //呼出60秒未接通则执行超时任务
            callTimer = new Timer();
            callTimerTask = new NoAnswerTimerTask(this, callInfo);
            // Cancelled in onDestroy; nothing else shown here stops it, so it is only ever armed
            // for outgoing calls.
            callTimer.schedule(callTimerTask, 60000L);
        } else {
            addTimeText.setVisibility(View.INVISIBLE);
            avatarLoader.displayImage(callInfo.from_avatar, callAvatar, null);
            callNicknameText.setText(callInfo.from_nickname);
            callHintText.setText(R.string.txt_hint_call_coming);
            callRefuseAcceptView.setVisibility(View.VISIBLE);
            callCancelView.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the invite message behind this call in preferences under "talent_over" and sets
     * RESULT_OK, which the starting screen receives whether or not a message id was present.
     */
    private void reportTalentOver() {
        if (!TextUtils.isEmpty(callInfo.getMsgId())) {
            PrefsManager manager = new PrefsManager();
            manager.addItem("talent_over", callInfo.getMsgId());
        }
        // The message id is recorded only when it is non-empty.
        setResult(RESULT_OK);
        Logger.debug("XX", "才艺邀请消息状态改变:" + callInfo.getMsgId());
    }

    /**
     * Dispatches on the clicked view id: call accept, refuse and cancel, follow, mic and speaker
     * toggles, the panels, balance links, the gift-count popup options and sending a gift.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_call_accept) {
            // Runtime permission checks apply from API 23; without RECORD_AUDIO it only requests
            // it with code 201 and leaves the ringing screen up, so the accept steps below run
            // only when the permission is already held.
            if (Build.VERSION.SDK_INT > 22 && checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 201);
            } else {
                callView.setVisibility(View.GONE);
                // Accepting hides the ringing screen, drops the "action.finish.liveroom" config
                // entry, asks the server for both users' info (answered in showVideoUser) and
                // silences the ring.
                roomPresenter.getAppController().removeConfig("action.finish.liveroom");
                roomPresenter.loadUserInfo(callInfo.sessionId);
                isCallAccepted = true;
                if (ringtone != null) {
                    ringtone.stop();//停止系统铃声的播放
                }
            }
        } else if (id == R.id.img_call_refuse) {
            // Refusing an incoming call answers the caller's account over signalling, tells the
            // server the call ended, then closes.
            AgoraHelper.getInstance().refuseInvite(callInfo.videoCallP.channel_name, callInfo.account, "");
            roomPresenter.endVoice();
            finish();
        } else if (id == R.id.img_call_cancle) {
            // Cancelling an outgoing call requests the call result and withdraws the invite sent
            // to the callee.
            roomPresenter.loadVideoInfo();
            AgoraHelper.getInstance().refuseInvite(callInfo.videoCallP.channel_name, "" + callInfo.to_user_id, "");
            finish();
        } else if (id == R.id.tv_left_follow) {
            // The left slot shows the sender and the right slot the receiver, so each follow
            // button passes that slot's user id; both need userInfo from showVideoUser.
            roomPresenter.callVoice(userInfo.sender_info.id);
        } else if (id == R.id.tv_right_follow) {
            roomPresenter.callVoice(userInfo.receiver_info.id);
        } else if (id == R.id.img_mic) {
            // Each tap flips the stored flag and pushes the new value to the icon and the audio
            // engine.
            isMicOn = !isMicOn;
            setMicEnabled(isMicOn);
        } else if (id == R.id.img_speaker) {
            isSpeakerOn = !isSpeakerOn;
            setSpeakerEnabled(isSpeakerOn);
        } else if (id == R.id.tv_add_time) {
            // The add-time popup is built once, capturing remainSeconds as it was on the first
            // tap, and later taps only toggle it.
            if (addTimeDialog == null) {
                addTimeDialog = new GiftSelectPopup(callInfo.to_user_id, this, remainSeconds, new GiftSelectCallback(), 2);
            }
            addTimeDialog.toggle();
        } else if (id == R.id.img_gift) {
            // Gift and emoji panels are mutually exclusive: opening either hides the other.
            giftView.setVisibility(giftView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            emojiView.setVisibility(View.GONE);
        } else if (id == R.id.img_emoji) {
            emojiView.setVisibility(emojiView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            // While the emoji panel is open the gray mask covers it only if the local user's GIF
            // slot (right for the callee, left for the caller) is already showing an emoji;
            // closing the panel always removes the mask.
            if (emojiView.getVisibility() == View.VISIBLE) {
                if (isIncoming) {
                    if (rightGifView.getVisibility() == View.VISIBLE) {
                        grayMaskView.setVisibility(View.VISIBLE);
                    } else {
                        grayMaskView.setVisibility(View.GONE);
                    }
                } else {
                    if (leftGifView.getVisibility() == View.VISIBLE) {
                        grayMaskView.setVisibility(View.VISIBLE);
                    } else {
                        grayMaskView.setVisibility(View.GONE);
                    }
                }
            } else {
                grayMaskView.setVisibility(View.GONE);
            }
            giftView.setVisibility(View.GONE);
        } else if (id == R.id.img_live_top_right) {
            showExitPopup();
        } else if (id == R.id.tv_gold_rest) {
            ControllerHub2.getEventDispatcher().goMakeMoney();
        } else if (id == R.id.tv_diamond_rest) {
            // Logs the analytics event "10025" before opening the account page in the in-app web
            // view.
            MobclickAgent.onEvent(getActivity(), "10025", new HashMap<String, String>());
            roomPresenter.getAppController().getEventHandler().openWebView("/m/users/account", true);
        } else if (id == R.id.tv_choose_size) {
            showSizePopup();
        } else if (id == R.id.v_yixinyiyi) {
            chooseSizeText.setText("1");
            if (sizePopup != null) {
                sizePopup.dismiss();
            }
        } else if (id == R.id.v_wufulinmen) {
            chooseSizeText.setText("5");
            if (sizePopup != null) {
                sizePopup.dismiss();
            }
        } else if (id == R.id.v_shiquanshimei) {
            chooseSizeText.setText("10");
            if (sizePopup != null) {
                sizePopup.dismiss();
            }
        } else if (id == R.id.v_aini) {
            chooseSizeText.setText("21");
            if (sizePopup != null) {
                sizePopup.dismiss();
            }
        } else if (id == R.id.v_xiangni) {
            chooseSizeText.setText("38");
            if (sizePopup != null) {
                sizePopup.dismiss();
            }
        } else if (id == R.id.v_liuliu) {
            chooseSizeText.setText("66");
            if (sizePopup != null) {
                sizePopup.dismiss();
            }
        } else if (id == R.id.v_baobao) {
            chooseSizeText.setText("188");
            if (sizePopup != null) {
                sizePopup.dismiss();
            }
        } else if (id == R.id.v_woaini) {
            chooseSizeText.setText("520");
            if (sizePopup != null) {
                sizePopup.dismiss();
            }
        } else if (id == R.id.v_yishengyishi) {
            chooseSizeText.setText("1314");
            if (sizePopup != null) {
                sizePopup.dismiss();
            }
        } else if (id == R.id.tv_give) {
            // A gift must be selected first; the quantity comes from Integer.parseInt on the count
            // text, so that text must hold digits only.
            if (!com.app.utils.CommonUtils.isNull(selectedGift)) {
                roomPresenter.sendVoiceGift(selectedGift.getId(), Integer.parseInt(chooseSizeText.getText().toString()));
            } else {
                showToast("请选择相应礼物~~~");
            }
        }
    }

    /**
     * Handles the server's user info for both call parties; nothing happens unless both sender and
     * receiver are present.
     */
    @Override
    public void showVideoUser(final VideoUserInfoP p) {
        if (p.sender_info != null && p.receiver_info != null) {
            //便于礼物列表传递参数
            roomPresenter.setSenderInfo(p.sender_info);
            roomPresenter.setReceiverInfo(p.receiver_info);
            //接听视频，发送消息加入channel
            callInfo.userInfo = p;
            if (isIncoming) {
                AgoraHelper.getInstance().acceptInvite(callInfo.videoCallP.channel_name, callInfo.account, gson.toJson(callInfo));
                AgoraHelper.getInstance().joinSignalChannel(callInfo.videoCallP.channel_name);
                AgoraHelper.getInstance().joinAsBroadcaster(callInfo.videoCallP.receiver_channel_key, callInfo.videoCallP.channel_name, roomPresenter.getUserDetail().getId());
                AgoraHelper.getInstance().setChannelProfile(0);
            }
            userInfo = p;
            avatarLoader.displayImage(p.sender_info.avatar_small_url, leftAvatar);
            avatarLoader.displayImage(p.receiver_info.avatar_small_url, rightAvatar);
            leftNameText.setText(p.sender_info.nickname);
            rightNameText.setText(p.receiver_info.nickname);
            // Only the remote user's follow button is shown, and only when the is_follow flag
            // checked here is false; when the local id matches neither party both buttons keep
            // their layout visibility.
            if (roomPresenter.getUserDetail() != null) {
                if (roomPresenter.getUserDetail().getId() == p.sender_info.id) {
                    rightFollowText.setVisibility(p.sender_info.is_follow ? View.GONE : View.VISIBLE);
                    leftFollowText.setVisibility(View.GONE);
                } else if (roomPresenter.getUserDetail().getId() == p.receiver_info.id) {
                    rightFollowText.setVisibility(View.GONE);
                    leftFollowText.setVisibility(p.receiver_info.is_follow ? View.GONE : View.VISIBLE);
                }
            }
            // A non-positive remain_time means no time limit: timers and the add-time button are
            // hidden and no countdown starts. For 300 both counters become 300 and a 300-second
            // countdown starts.
            if (p.remain_time <= 0) {
                callCountdownText.setVisibility(View.GONE);
                durationText.setVisibility(View.GONE);
                addTimeText.setVisibility(View.INVISIBLE);
            } else {
                callCountdownText.setVisibility(View.VISIBLE);
                durationText.setVisibility(View.VISIBLE);
                remainTime = p.remain_time;
                remainSeconds = p.remain_time;
                durationText.setText(CommonUtils.formatDuration(p.remain_time));
                startCountdown(remainTime);
            }
        }
    }

    /**
     * Tears down everything the call set up: the signalling listener, the ringtone, the channels
     * (only left when the call was accepted), the countdown, the no-answer timer, the gift pager
     * and the hang-up receiver.
     */
    @Override
    protected void onDestroy() {
        AgoraDispatcher.getInstance().clearEventListener();
        if (ringtone != null) {
            ringtone.stop();
        }
        ringtone = null;
        audioManager = null;
        if (isCallAccepted) {
            AgoraHelper.getInstance().leaveSignalChannel(callInfo.videoCallP.channel_name);
            AgoraHelper.getInstance().leaveChannel();
        }
        if (addTimeCountdown != null) {
            addTimeCountdown.cancel();
            addTimeCountdown = null;
        }
        if (callTimer != null) {
            callTimer.cancel();
            callTimerTask.cancel();
        }
        GiftPager.getInstance().release();
        if (localBroadcastManager != null && handUpReceiver != null) {
            localBroadcastManager.unregisterReceiver(handUpReceiver);
        }
        super.onDestroy();
    }

    /**
     * Converts seconds to milliseconds with a one-second tick, so 300 runs for 300,000 ms. The
     * multiplication is done in int, so values above 2,147,483 seconds wrap before being widened.
     */
    private void startCountdown(int _remain_time) {
        addTimeCountdown = new SessionCountDownTimer(this, _remain_time * 1000, 1000);
        addTimeCountdown.start();
    }

    /**
     * Broadcasts added talk time to the channel as an "addTimer" message; gift_url is whatever
     * GiftSelectCallback last stored in the presenter, the chosen gift's image url. Receivers
     * handle it in onChannelMessage.
     */
    @Override
    public void showGiftCount(int remain_time) {
        VChatMessage msg = new VChatMessage();
        msg.gift_url = roomPresenter.getMessage();
        msg.remain_time = remain_time;
        msg.action = "addTimer";
        AgoraHelper.getInstance().sendChannelMessage(callInfo.videoCallP.channel_name, gson.toJson(msg));
    }

    /**
     * The pager is a shared singleton, so its listener is set to this activity's callback before
     * init fills the emoji pages.
     */
    @Override
    public void showEmojis(List<EmojiB> emojiBs) {
        EmojiPager.getInstance().setListener(emojiListener);
        EmojiPager.getInstance().init(this, emojiBs, smallEmojiLayout, emojiPager);
    }

    public com.app.chatRoom.presenter.VoicePresenter getRoomPresenter() {
        if (roomPresenter == null) {
            roomPresenter = new com.app.chatRoom.presenter.VoicePresenter(this);
        }
        return roomPresenter;
    }

    /**
     * The icon follows the flag and the same flag is handed to setRecordingEnabled.
     */
    private void setMicEnabled(boolean enable) {
        if (enable) {
            micImage.setImageResource(R.drawable.icon_liveroom_mic_open);
        } else {
            micImage.setImageResource(R.drawable.icon_liveroom_mic_close);
        }
        AgoraHelper.getInstance().setRecordingEnabled(enable);
    }

    /**
     * The icon follows the flag and the same flag is passed unchanged to muteAllRemoteAudio.
     */
    private void setSpeakerEnabled(boolean enable) {
        if (enable) {
            speakerImage.setImageResource(R.drawable.icon_liveroom_speaker_open);
        } else {
            speakerImage.setImageResource(R.drawable.icon_liveroom_speaker_close);
        }
        AgoraHelper.getInstance().muteAllRemoteAudio(enable);
    }

    /**
     * Receives the call result. Unless a CHAT_OVER message already ended the call, it ends the
     * invite toward the peer (the caller's account when incoming, the callee's id when outgoing).
     * A call that had a positive time limit then shows the rating dialog; any other call simply
     * finishes.
     */
    @Override
    public void showVideoResult(VideoResultP p) {
        if (!isCallEnded) {
            if (isIncoming) {
                AgoraHelper.getInstance().endInvite(callInfo.videoCallP.channel_name, callInfo.account);
            } else {
                AgoraHelper.getInstance().endInvite(callInfo.videoCallP.channel_name, "" + callInfo.to_user_id);
            }
        }
        if (userInfo != null && userInfo.remain_time > 0) {
            showValuationDialog(p);
        } else {
            finish();
        }
    }

    /**
     * Any message from this callback closes the activity; the text itself is not shown.
     */
    @Override
    public void showVideoMessage(String msg) {
        finish();
    }

    /**
     * Shows the gold and diamond balances and fills the shared gift pager with this activity's
     * listener; mode 1 is passed through to GiftPager as is.
     */
    @Override
    public void showGiftInfo(GiftInfoP p) {
        goldRestText.setText("" + p.getGold());
        diamondRestText.setText("" + p.getDiamond());
        GiftPager.getInstance().setListener(giftListener);
        GiftPager.getInstance().init(this, p.getGifts(), smallGiftLayout, giftPager, 1);
    }

    /**
     * Builds a fresh popup on each tap, anchored above the count text with an arrow, and binds its
     * options to onClick.
     */
    private void showSizePopup() {
        sizePopup = new CustomPopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_choose_size, null);
        sizePopup.setBubbleContent(view);
        sizePopup.showWithArrow(chooseSizeText, Gravity.TOP, 0.0F);
        bindSizeOptions(view);
    }

    /**
     * 礼物数量选项
     */
    private void bindSizeOptions(View view) {
        // All nine count options share onClick, which tells them apart by id.
        view.findViewById(R.id.v_yixinyiyi).setOnClickListener(this);
        view.findViewById(R.id.v_wufulinmen).setOnClickListener(this);
        view.findViewById(R.id.v_shiquanshimei).setOnClickListener(this);
        view.findViewById(R.id.v_aini).setOnClickListener(this);
        view.findViewById(R.id.v_xiangni).setOnClickListener(this);
        view.findViewById(R.id.v_liuliu).setOnClickListener(this);
        view.findViewById(R.id.v_baobao).setOnClickListener(this);
        view.findViewById(R.id.v_woaini).setOnClickListener(this);
        view.findViewById(R.id.v_yishengyishi).setOnClickListener(this);
    }

    /**
     * Back handling for helpers that cannot reach onKeyDown: an accepted call that is still
     * running asks for confirmation, while an ended or never-accepted call goes straight to the
     * result request.
     */
    final void handleBackPress() {
        if (isCallAccepted) {
            if (isCallEnded) {
                roomPresenter.loadVideoInfo();
            } else {
                showEndCallDialog();
            }
        } else {
            roomPresenter.loadVideoInfo();
        }
    }

    /**
     * Builds the post-call dialog about the other party; a dialog already on screen is left as is.
     * The media channel is left before building, even if p turns out to be null and nothing is
     * shown.
     */
    private void showValuationDialog(VideoResultP p) {
        if (valuationDialog != null) {
            if (valuationDialog.isShowing()) {
                return;
            }
        }
        AgoraHelper.getInstance().leaveChannel();
        valuationDialog = new Dialog(this, R.style.myDialogTheme);
        valuationDialog.setContentView(R.layout.dialog_video_valuation);
        TextView txt_report = (TextView) valuationDialog.findViewById(R.id.txt_report);
        View imgBack = valuationDialog.findViewById(R.id.img_back);
        CircleImageView user_avatar = (CircleImageView) valuationDialog.findViewById(R.id.img_user_avatar);
        TextView txt_user_name = (TextView) valuationDialog.findViewById(R.id.txt_user_name);
        TextView txt_age = (TextView) valuationDialog.findViewById(R.id.img_age);
        View view_age = valuationDialog.findViewById(R.id.view_age);
        TextView txt_message = (TextView) valuationDialog.findViewById(R.id.txt_message);
        ImageView img_sex = (ImageView) valuationDialog.findViewById(R.id.img_sex);
        ImageView img_medal = (ImageView) valuationDialog.findViewById(R.id.img_medal);
        TextView txt_chat_timer = (TextView) valuationDialog.findViewById(R.id.txt_chat_timer);
        TextView txt_gift_nums = (TextView) valuationDialog.findViewById(R.id.txt_gift_nums);
        View view_like_status = valuationDialog.findViewById(R.id.view_like_status);
        View txt_dislike = valuationDialog.findViewById(R.id.txt_dislike);
        View txt_like = valuationDialog.findViewById(R.id.txt_like);
        if (p != null) {
            // When the local user is the sender the dialog shows the receiver and keeps the
            // like/dislike row; otherwise it shows the sender and hides that row. Age 0 hides the
            // age badge, sex 1 selects the girl icon and any other value the boy icon.
            if (roomPresenter.getUserDetail().getId() == userInfo.sender_info.id) {
                avatarLoader.displayImage(userInfo.receiver_info.avatar_100x100_url, user_avatar);
                txt_user_name.setText(userInfo.receiver_info.nickname);
                txt_age.setText("" + userInfo.receiver_info.age);
                if (userInfo.receiver_info.age == 0) {
                    view_age.setVisibility(View.INVISIBLE);
                }
                if (userInfo.receiver_info.sex == 1) {
                    img_sex.setImageResource(R.drawable.img_sex_girl);
                } else {
                    img_sex.setImageResource(R.drawable.img_sex_boy);
                }
                if (!TextUtils.isEmpty(userInfo.receiver_info.segment)) {
                    img_medal.setVisibility(View.VISIBLE);
                    // The medal drawable is looked up by the segment name through
                    // getDrawableResId, which falls back to a fixed id when no drawable has that
                    // name.
                    img_medal.setImageDrawable(getResources().getDrawable(getDrawableResId(userInfo.receiver_info.segment)));
                }
            } else {
                avatarLoader.displayImage(userInfo.sender_info.avatar_100x100_url, user_avatar);
                if (userInfo.sender_info.age == 0) {
                    view_age.setVisibility(View.INVISIBLE);
                }
                txt_user_name.setText(userInfo.sender_info.nickname);
                txt_age.setText("" + userInfo.sender_info.age);
                if (userInfo.sender_info.sex == 1) {
                    img_sex.setImageResource(R.drawable.img_sex_girl);
                } else {
                    img_sex.setImageResource(R.drawable.img_sex_boy);
                }
                if (!TextUtils.isEmpty(userInfo.sender_info.segment)) {
                    img_medal.setVisibility(View.VISIBLE);
                    img_medal.setImageDrawable(getResources().getDrawable(getDrawableResId(userInfo.sender_info.segment)));
                }
                view_like_status.setVisibility(View.GONE);
            }
            txt_chat_timer.setText(CommonUtils.formatDuration(p.getDuration()));
            txt_gift_nums.setText("" + p.getGift_num());
            imgBack.setOnClickListener(new CloseRoomClickListener(this));
            txt_dislike.setOnClickListener(new ExitRoomType2ClickListener(this));
            txt_like.setOnClickListener(new ExitRoomType1ClickListener(this));
            txt_report.setOnClickListener(new ComplaintSenderClickListener(this));
            // Neither back nor an outside tap can dismiss it, so the user has to pick one of its
            // four actions.
            valuationDialog.setCanceledOnTouchOutside(false);
            valuationDialog.setCancelable(false);
            valuationDialog.show();
        }
    }

    /**
     * Bottom sheet with hang-up, report and cancel; each listener receives the popup so it can
     * dismiss it.
     */
    private void showExitPopup() {
        View exit_view = View.inflate(this, R.layout.pop_call_exit, null);
        PopupWindow popupWindow = new PopupWindow(exit_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.animation_camera_pop_menu);
        TextView exit = (TextView) exit_view.findViewById(R.id.btn_exit);//挂断
        TextView report = (TextView) exit_view.findViewById(R.id.btn_report);//视频举报
        TextView cancel = (TextView) exit_view.findViewById(R.id.btn_cancle);
        popupWindow.setContentView(exit_view);
        exit.setOnClickListener(new DismissAndEndCallListener(this, popupWindow));
        report.setOnClickListener(new ReportPopupClickListener(this, popupWindow));
        cancel.setOnClickListener(new DismissPopupListener(this, popupWindow));
        popupWindow.showAtLocation(exit_view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean re;
        // Back is always consumed. On an accepted call the first press builds and shows the
        // end-call dialog and later presses only dismiss it if showing. Before acceptance, the
        // side whose numeric account equals the current user id requests the result; the other
        // side ends the call and refuses the invite; both then finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCallAccepted) {
                if (endCallDialog == null) {
                    showEndCallDialog();
                } else {
                    if (endCallDialog != null && endCallDialog.isShowing()) {
                        endCallDialog.dismiss();
                    }
                }
            } else {
                // 如果是自己发起的通话
                if (callInfo.account != null && Integer.parseInt(callInfo.account) == currentUser.getId()) {
                    roomPresenter.loadVideoInfo();
                } else {
                    roomPresenter.endVoice();
                    AgoraHelper.getInstance().refuseInvite(callInfo.videoCallP.channel_name, callInfo.account, "");
                }
                finish();
            }
            re = true;
        } else {
            re = super.onKeyDown(keyCode, event);
        }
        return re;
    }

    // 送礼物返回
    @Override
    public void showGiftBack(GiftBackP p) {
        // Hides the gift panel, then, when the server returned gift data, copies the pay type and
        // any effect url into it, refreshes both balances and broadcasts it to the channel as a
        // GIFT message that the receiving side plays in playGiftAnimation.
        giftView.setVisibility(View.GONE);
        GiftNotifyB giftNotifyB = p.getData();
        if (giftNotifyB != null) {
            giftNotifyB.setPay_type(p.getPay_type());
            if (!TextUtils.isEmpty(p.getGift_effect_image_url())) {
                giftNotifyB.setGift_effect_image_url(p.getGift_effect_image_url());
            }
            goldRestText.setText("" + p.getGold());
            diamondRestText.setText("" + p.getDiamond());
            AgroaMsg msg = new AgroaMsg();
            msg.action = AgroaMsg.ActionType.GIFT.getVelue();
            msg.gift = giftNotifyB;
            String content = new Gson().toJson(msg);
            AgoraHelper.getInstance().sendChannelMessage(callInfo.videoCallP.channel_name, content);
        }
    }

    @Override
    public void hideGiftBack(GiftBackP p) {
        // The panel closes and the insufficient-balance dialog opens with the selected gift's pay
        // type and the server's pay url, so selectedGift must be set when this arrives.
        giftView.setVisibility(View.GONE);
        DialogManager.getInstance().showNoPowerDialog(this, selectedGift.getPay_type(), p.getPay_url());
    }

    /**
     * 播放礼物动画
     */
    void playGiftAnimation(final GiftNotifyB gift) {
        // Nothing plays until showVideoUser has stored both parties.
        final StringBuffer content = new StringBuffer();
        if (userInfo == null || userInfo.sender_info == null || userInfo.receiver_info == null) {
            return;
        }
        String senderNickname = userInfo.sender_info.nickname;
        String receiverNickname = userInfo.receiver_info.nickname;
        // Names longer than four characters are cut to their first four, so "Alexander" becomes
        // "Alex".
        String sender_nickname = senderNickname.length() > 4 ? senderNickname.substring(0, 4) : senderNickname;
        String receiver_nickname = receiverNickname.length() > 4 ? receiverNickname.substring(0, 4) : receiverNickname;
        // Counts above one show as "X" plus the count, e.g. 3 gives "X3"; a count of one, zero or
        // less shows "X1".
        giftBannerText.setText(gift.getNum() > 1 ? "X" + gift.getNum() : "X1");
        if (!TextUtils.isEmpty(gift.getImage_small_url())) {
            avatarLoader.displayImage(gift.getImage_small_url(), giftBannerImage);
        }
        // A new gift restarts the banner animation, so a running one is cancelled first rather
        // than stacked.
        if (giftAnimatorSet != null) {
            if (giftAnimatorSet.isRunning()) {
                giftAnimatorSet.cancel();
            }
        }
        normalGiftView.setVisibility(View.VISIBLE);
        giftAnimatorSet = new AnimatorSet();

        // Both axes go 1x, 3x, 1x over 3,000 ms, a pulse that ends at normal size.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(normalGiftView, "scaleX", 1.0f, 3.0f, 1.0f);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(normalGiftView, "scaleY", 1.0f, 3.0f, 1.0f);

        giftAnimatorSet.play(animatorX).with(animatorY);
        giftAnimatorSet.setDuration(3000);
        // Only gifts whose render_type is "svga" also get the full-screen SVGA effect; the banner
        // pulse runs for every gift.
        if (gift.getRender_type() != null && gift.getRender_type().equals("svga")) {
            playSvgaGift(gift);
        }
        giftAnimatorSet.addListener(new HideViewOnAnimEndListener(this));
        giftAnimatorSet.start();
    }

    /**
     * 加时消息处理
     *
     * @param msg 加时消息
     */
    void onAddTimeMessage(final AgroaMsg msg) {
        // Only positive times are applied: the countdown restarts from the new value and the added
        // minutes use integer division of remainSeconds, so 300 gives 5 and 90 gives 1.
        if (msg.remain_time > 0) {
            if (addTimeCountdown != null) {
                addTimeCountdown.cancel();
            }
            startCountdown(msg.remain_time);
            addTimeContentText.setText("加" + remainSeconds / 60 + "分钟");

            StringBuffer addTimeContent = new StringBuffer();
            String sender_nickname = userInfo.sender_info.nickname;
            String receiver_nickname = userInfo.receiver_info.nickname;
            // Both names are cut to four characters before going into the HTML banner text, which
            // colours each name.
            String nickname1 = sender_nickname.length() > 4 ? sender_nickname.substring(0, 4) : sender_nickname;
            String nickname2 = receiver_nickname.length() > 4 ? receiver_nickname.substring(0, 4) : receiver_nickname;
            addTimeContent.append("<font color='#FFEB38'>").append(nickname1).append("</font>").append("送给").append("<font color='#FFEB38'>").append(nickname2).append("</font>");
            addTimeBannerText.setText(Html.fromHtml(addTimeContent.toString()));
            // Any running banner animation is cancelled so the new sequence starts from a known
            // state.
            if (addTimeAnimatorSet != null) {
                addTimeAnimatorSet.cancel();
            }
            // Already-visible banner: wait 3,000 ms and slide out left, slide in from the right in
            // 100 ms, then wait 3,000 ms and slide out again. play(a).after(b).before(c) runs b,
            // then a, then c.
            if (addTimeBannerView.getVisibility() == View.VISIBLE) {
                float currentX = addTimeBannerView.getTranslationX();
                addTimeAnimatorSet = new AnimatorSet();
                ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(addTimeBannerView, "translationX", 0, -1000);
                fadeOutAnim.setDuration(100);
                fadeOutAnim.setStartDelay(3000);
                ObjectAnimator fadeOutAnim2 = ObjectAnimator.ofFloat(addTimeBannerView, "translationX", 1000, 0);
                fadeOutAnim2.setDuration(100);
                ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(addTimeBannerView, "translationX", 0, -1000);
                fadeInAnim.setDuration(100);
                fadeInAnim.setStartDelay(3000);
                addTimeAnimatorSet.play(fadeOutAnim2).after(fadeOutAnim).before(fadeInAnim);
            } else {
                // Hidden banner: make it visible, slide in from 1,000 px right in 100 ms, then
                // wait 3,000 ms and slide out left.
                addTimeBannerView.setVisibility(View.VISIBLE);
                addTimeAnimatorSet = new AnimatorSet();
                ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(addTimeBannerView, "translationX", 0, -1000);
                fadeOutAnim.setDuration(100);
                fadeOutAnim.setStartDelay(3000);
                ObjectAnimator fadeOutAnim2 = ObjectAnimator.ofFloat(addTimeBannerView, "translationX", 1000, 0);
                fadeOutAnim2.setDuration(100);
                addTimeAnimatorSet.play(fadeOutAnim2).before(fadeOutAnim);
            }
            if (!TextUtils.isEmpty(msg.gift_url)) {
                avatarLoader.displayImage(msg.gift_url, addTimeGiftImage);
            }
            addTimeAnimatorSet.addListener(new HideBannerOnAnimEndListener(this));
            addTimeAnimatorSet.start();
        }
    }

    /**
     * The dialog is created once; its dismiss listener is set again on every call, and it is shown
     * only when it is not already up and the rating dialog is not on screen.
     */
    private void showEndCallDialog() {
        if (endCallDialog == null) {
            endCallDialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否要结束当前通话")
                    .setPositiveButton("确定", new CancelDialogAndEndCallListener(this))
                    .setNegativeButton("取消", new CancelDialogListener(this))
                    .create();
        }
        endCallDialog.setOnDismissListener(new DialogDismissListener(this));
        if (!endCallDialog.isShowing()) {
            if (valuationDialog == null || !valuationDialog.isShowing()) {
                endCallDialog.show();
            }
        }
    }

    /**
     * Fills the named image and text slots of the SVGA animation; the keys must match the slot
     * names inside the SVGA file. An all-seat gift shows a fixed label and the GiftManager.ALLSEAT
     * avatar instead of one receiver, though the combined sender_receiver line still uses
     * user_nickname.
     */
    private void playSvgaGift(GiftNotifyB gift) {
        HashMap<String, String> imageMap = new HashMap<>();
        imageMap.put("sender_avatar", gift.getSender_avatar_small_url());
        HashMap<String, String> stringMap = new HashMap<>();
        if (gift.isAllSeat()) {
            stringMap.put("receiver_nickname", "全麦");
            imageMap.put("receiver_avatar", GiftManager.ALLSEAT);
        } else {
            stringMap.put("receiver_nickname", gift.getUser_nickname());
            imageMap.put("receiver_avatar", gift.getUser_avatar_small_url());
        }
        stringMap.put("sender_nickname", gift.getSender_nickname());
        stringMap.put("sender_receiver", gift.getSender_nickname() + "给" + gift.getUser_nickname() + "送" + gift.getName());
        Logger.debug("XX", "播放SVGA礼物：" + gift.getName() + "," + gift.getId());
        GiftManager.getIntance().showLocalGift(svgaImageView, gift.getSvga_image_name(), gift.getSvga_image_url(), imageMap, stringMap, true, gift.getMusic_url());
    }

    /**
     * Receives signalling events from AgoraDispatcher on a non-UI thread and posts each to the UI
     * thread before touching views or call state.
     */
    class AgoraEventListener implements InviteListener {
        final VioceRoomActivity activity = VioceRoomActivity.this;

        @Override
        public void onChannelMessage(String channel, final String account, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AgroaMsg agroaMsg = gson.fromJson(msg, AgroaMsg.class);
                        if (!TextUtils.isEmpty(agroaMsg.action)) {
                            if (agroaMsg.action.equals("addTimer")) {
                                if (agroaMsg.remain_time <= 0) {
                                    return;
                                }
                                remainTime = agroaMsg.remain_time;
                                durationText.setText(CommonUtils.formatDuration(remainTime));
                                onAddTimeMessage(agroaMsg);
                            } else if (agroaMsg.action.equals(AgroaMsg.ActionType.GIFT.getVelue())) {
                                playGiftAnimation(agroaMsg.gift);
                            } else if (agroaMsg.action.equals(AgroaMsg.ActionType.CHAT_OVER.getVelue())) {
                                // The first CHAT_OVER marks the call ended and requests the
                                // result, which leads to showVideoResult; a repeat closes the
                                // activity.
                                if (!isCallEnded) {
                                    isCallEnded = true;
                                    roomPresenter.loadVideoInfo();
                                } else {
                                    finish();
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }

        @Override
        public void onInviteReceivedByPeer(final String channelName, String account, int uid) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        /**
         * reportTalentOver runs right on the delivering thread; the view change for the answered
         * call happens in CallAcceptedRunnable on the UI thread.
         */
        @Override
        public void onInviteAccepted(String channelName, String account, int uid, String extra) {
            reportTalentOver();
            // 发送消息后用户接听了视频
            runOnUiThread(new CallAcceptedRunnable(this, extra));
        }

        /**
         * On refusal the signal channel is left and the invite ended toward the peer. A call
         * already accepted goes to the result request; otherwise it finishes, and the caller first
         * sees a refused toast.
         */
        @Override
        public void onInviteRefused(String channelName, String account, int uid, String extra) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AgoraHelper.getInstance().leaveSignalChannel(callInfo.videoCallP.channel_name);
                    if (isIncoming) {
                        AgoraHelper.getInstance().endInvite(callInfo.videoCallP.channel_name, callInfo.account);
                    } else {
                        AgoraHelper.getInstance().endInvite(callInfo.videoCallP.channel_name, callInfo.to_user_id + "");
                    }
                    if (isCallAccepted) {
                        roomPresenter.loadVideoInfo();
                    } else {
                        if (isIncoming) {
                            finish();
                        } else {
                            showToast("对方已拒绝通话");
                            finish();
                        }
                    }
                }
            });
        }

        /**
         * A failed invite only leaves the signal channel; the screen stays open.
         */
        @Override
        public void onInviteFailed(String channelName, String account, int uid, int code, String extra) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AgoraHelper.getInstance().leaveSignalChannel(callInfo.videoCallP.channel_name);
                }
            });
        }

        @Override
        public void onInviteEndedByPeer(String channelName, String account, int uid, String extra) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        /**
         * The ring stops whenever the invite ends, whichever side ended it.
         */
        @Override
        public void onInviteEnded(String channelName, String account, int uid) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 结束响铃
                    if (ringtone != null) {
                        ringtone.stop();
                    }
                }
            });
        }

        @Override
        public void onMessageReceived(final String uid) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        /**
         * Answer to the queryUserStatus made in initCallView for outgoing calls.
         */
        @Override
        public void onStatusQueried(final String uid, final String status) {
            runOnUiThread(new CallStatusRunnable(this, uid, status));
        }
    }

    /**
     * Downloads the GIF off the UI thread; VoiceRoomGifLoadCallback gets the target view, the
     * scale rate and the user id once loading finishes. The "" argument is only there to satisfy
     * execute.
     */
    final void loadGifAsync(String url, GifImageView gifload, float rate, final int toUserId) {
        GifLoadTask task = new GifLoadTask(url, new VoiceRoomGifLoadCallback(this, gifload, toUserId, rate));
        task.execute("");
    }

    /**
     * A non-empty message is shown as a toast and hides both follow buttons; an empty one changes
     * nothing.
     */
    @Override
    public void hideVideoMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
            rightFollowText.setVisibility(View.GONE);
            leftFollowText.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestDataFail(String error) {
        if (!TextUtils.isEmpty(error)) {
            showToast(error);
        }
    }

    /**
     * Callback of the add-time popup: it stores the gift image url, which showGiftCount later
     * sends as gift_url, then asks for the remaining time that this gift buys.
     */
    private class GiftSelectCallback implements GiftListener {

        @Override
        public void onGift(GiftB giftB) {
            roomPresenter.setMessage(giftB.getImage_url());
            // load remaintime
            roomPresenter.loadRemainTime(giftB.getId());
        }
    }

    /**
     * Resolves a drawable resource id from its field name in R.drawable by reflection, e.g. a
     * segment string equal to a drawable name yields that drawable's id.
     */
    int getDrawableResId(String resName) {
        // Fallback returned when the name has no matching field or reflection fails; the exception
        // is only printed.
        int id = 2130837515;
        try {
            R.drawable drawable = new R.drawable();
            id = drawable.getClass().getField(resName).getInt(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    @Override
    protected void onResume() {
        // When the signalling login has lapsed, this logs in again with the current user id and
        // rejoins the call's signal channel if one is known, so channel messages keep arriving
        // after a return to the foreground.
        if (!AgoraHelper.getInstance().isLoggedIn()) {
            AgoraHelper.getInstance().loginIfNeeded("" + roomPresenter.getUserDetail().getId());
            if (callInfo.videoCallP != null && !TextUtils.isEmpty(callInfo.videoCallP.channel_name)) {
                AgoraHelper.getInstance().joinSignalChannel(callInfo.videoCallP.channel_name);
            }
        }
        super.onResume();
    }

    /**
     * 本地广播HandUp接收器
     */
    class HandUpReceiver extends BroadcastReceiver {

        /**
         * Handles a server hang-up relayed by local broadcast. When it comes from the callee, the
         * invite toward the callee is ended; from anyone else, the invite toward the caller's
         * account. A broadcast without the "parcel" extra is ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (intent.getAction() != null && "websocket hand up".equals(action)) {
                WebSocketMsgForm receiverMsgForm = intent.getParcelableExtra("parcel");
                if (receiverMsgForm != null) {
                    int fromUserId = receiverMsgForm.user_id;
                    if (fromUserId == callInfo.to_user_id) {
                        AgoraHelper.getInstance().endInvite(callInfo.videoCallP.channel_name, callInfo.to_user_id + "");

                    } else {
                        AgoraHelper.getInstance().endInvite(callInfo.videoCallP.channel_name, "" + callInfo.account);
                    }
                }
            }
        }
    }
}
