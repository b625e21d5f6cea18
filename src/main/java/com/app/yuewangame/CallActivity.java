package com.app.yuewangame;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.app.activity.SimpleCoreActivity;
import com.app.controller.AppController;
import com.app.form.CallInfoForm;
import com.app.model.WebSocketMsgForm;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;
import com.app.yuewangame.callback.PlaceholderView;
import com.app.yuewangame.presenter.ActionPresenter;
import com.app.widget.CircleImageView;
import com.google.gson.Gson;
import com.io.agoralib.AgoraDispatcher;
import com.io.agoralib.AgoraHelper;
import com.io.agoralib.InviteListener;
import com.kakazhibo.main.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One screen for both roles: iscoming false is the caller, true is the callee. Every exit goes
 * through finish(), which releases the timers, the ringtone and the receiver.
 */
public class CallActivity extends SimpleCoreActivity implements View.OnClickListener, PlaceholderView {
    /**
     * 呼叫状态 对应后台接口
     * 0呼叫中 1响铃 2忙音 3拒绝 4取消（主动挂断）5挂机 （主动挂断） 6接听
     */
    public static int STATE_CALLING = 0;
    public static int STATE_RINGING = 1;
    public static int STATE_BUSY = 2;
    public static int STATE_REFUSED = 3;
    public static int STATE_CANCELED = 4;
    public static int STATE_HANGUP = 5;
    public static int STATE_ACCEPTED = 6;

    private HandUpReceiver handUpReceiver;
    private LocalBroadcastManager broadcastManager;

    private CircleImageView avatarImage;
    private TextView nicknameText;
    private TextView refuseView;
    private TextView acceptView;
    private TextView cancelView;
    private TextView endView;

    TextView hintText;
    View acceptLayout;
    View cancelLayout;
    View endLayout;
    private View backView;

    private boolean isComing;
    Ringtone ringtone;

    Chronometer callTimer;
    private AudioManager audioManager;
    /**
     * 是否已经接通
     */
    boolean isConnected = false;

    Gson gson;
    CallInfoForm callInfo;

    private AgoraCallListener agoraListener;
    private ActionPresenter presenter;
    private UserDetailP currentUser;
    private ImageLoadPresenter imageLoader;

    Timer callTimeoutTimer;
    private TimerTask timeoutTask;

    @Override
    protected BasePresenter2 getPresenter() {
        return obtainPresenter();
    }

    /**
     * sendCallState reads the presenter field directly, so the presenter must already have been
     * created here before any state is sent.
     */
    protected ActionPresenter obtainPresenter() {
        if (presenter == null) {
            presenter = new ActionPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_call);

        gson = new Gson();
        currentUser = obtainPresenter().getCurrentUser();

        imageLoader = new ImageLoadPresenter(com.app.hx.R.drawable.avatar_default_round);
        backView = findViewById(R.id.img_back);
        avatarImage = (CircleImageView) findViewById(R.id.img_call_avatar);
        avatarImage.setBorder(getResources().getColor(R.color.color_online_usersnums), 8);

        nicknameText = (TextView) findViewById(R.id.txt_call_nickname);
        hintText = (TextView) findViewById(R.id.txt_call_hint);

        callTimer = (Chronometer) findViewById(com.app.hx.R.id.chronometer);
        callTimer.setFormat("计时：%s");

        acceptLayout = findViewById(R.id.ll_call_refuse_accept);
        cancelLayout = findViewById(R.id.ll_call_cancle);

        endLayout = findViewById(R.id.txt_call_end);
        refuseView = (TextView) findViewById(R.id.img_call_refuse);
        acceptView = (TextView) findViewById(R.id.img_call_accept);
        cancelView = (TextView) findViewById(R.id.img_call_cancle);
        endView = (TextView) findViewById(R.id.txt_call_end);

        // The parameter must be a CallInfoForm. Its iscoming flag picks the caller or callee
        // layout and flow.
        callInfo = (CallInfoForm) getParam();
        isComing = callInfo.iscoming;

        bindCallInfo(callInfo);
    }

    @Override
    protected void addViewAction() {
        refuseView.setOnClickListener(this);
        acceptView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        endView.setOnClickListener(this);
        backView.setOnClickListener(this);
        agoraListener = new AgoraCallListener();

        AgoraDispatcher.getInstance().setEventListener(agoraListener);

        // The caller joins both channels at once with channel_key. The callee joins only on
        // accept, and uses receiver_channel_key then.
        if (callInfo != null && !callInfo.iscoming) {
            AgoraHelper.getInstance().joinSignalChannel(callInfo.chanle_name);
            AgoraHelper.getInstance().joinAsBroadcaster(callInfo.channel_key, callInfo.chanle_name, currentUser.getId());

            AgoraHelper.getInstance().setChannelProfile(0);
        } else if (callInfo != null && callInfo.iscoming) {
        }


        // Unregistered in finish(), which is the only place that releases it.
        handUpReceiver = new HandUpReceiver();
        IntentFilter localIntentFilter = new IntentFilter("websocket hand up");
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(handUpReceiver,
                localIntentFilter);
    }

    private void bindCallInfo(CallInfoForm callInfo) {
        if (callInfo != null) {
            Logger.info("sz", callInfo.toString());

            if (!isComing) { //主叫

                // The answer arrives in onStatusQueried, which cancels the call unless the peer is
                // "online".
                AgoraHelper.getInstance().queryUserStatus("" + callInfo.to_user_id);

                imageLoader.displayImage(callInfo.to_avatar, avatarImage, null);
                nicknameText.setText(callInfo.to_nickname);

                hintText.setText(R.string.txt_hint_call_waiting);

                acceptLayout.setVisibility(View.GONE);
                cancelLayout.setVisibility(View.VISIBLE);
                endLayout.setVisibility(View.GONE);
            } else {   //被叫
                imageLoader.displayImage(callInfo.from_avatar, avatarImage, null);
                nicknameText.setText(callInfo.from_nickname);

                hintText.setText(R.string.txt_hint_call_coming);

                acceptLayout.setVisibility(View.VISIBLE);
                cancelLayout.setVisibility(View.GONE);
                endLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);

        Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Ringtone mode with speakerphone on is used for both roles. ringUri is null when there is
        // no default ringtone, and then nothing plays.
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        audioManager.setSpeakerphoneOn(true);
        if (ringUri != null) {
            ringtone = RingtoneManager.getRingtone(this, ringUri);
            ringtone.play();
        }

        // Volume keys adjust the call stream instead of the ringer.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);


        // 主叫状态
        if (!isComing) {
            sendCallState(STATE_CALLING);
            // 启动一分钟的超时计时器
            callTimeoutTimer = new Timer();
            timeoutTask = new CallTimeoutTask(this);
            // 60 * 1000 = 60000 ms. The timer is cancelled in finish() and when the peer accepts.
            callTimeoutTimer.schedule(timeoutTask, 60 * 1000);
        }

        // 6.0上申请录音权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO,}, 0x2710);
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_call_refuse) {
            // Refuse: notify the caller, report state 3, then close.
            AgoraHelper.getInstance().refuseInvite(callInfo.chanle_name, callInfo.account, "");
            sendCallState(STATE_REFUSED);
            this.finish();
        } else if (id == R.id.img_call_accept) {
            // Order: report acceptance, join both channels with the receiver key, then accept the
            // invite.
            sendCallState(STATE_ACCEPTED);
            AgoraHelper.getInstance().joinSignalChannel(callInfo.chanle_name);
            AgoraHelper.getInstance().joinAsBroadcaster(callInfo.receiver_channel_key, callInfo.chanle_name, currentUser.getId());
            AgoraHelper.getInstance().setChannelProfile(0);
            AgoraHelper.getInstance().acceptInvite(callInfo.chanle_name, callInfo.account, "");

            //接听后关闭铃声
            if (ringtone != null) {
                ringtone.stop();
            }

            isConnected = true;
            acceptLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
            endLayout.setVisibility(View.VISIBLE);
            callTimer.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.INVISIBLE);
            callTimer.start();
            // The base is set right after start, so the displayed time counts from the moment of
            // answering.
            callTimer.setBase(SystemClock.elapsedRealtime());
        } else if (id == R.id.img_call_cancle) {   //取消
            sendCallState(STATE_CANCELED);
            // Cancelling is sent as a refusal addressed to the callee's id.
            AgoraHelper.getInstance().refuseInvite(callInfo.chanle_name, callInfo.to_user_id + "", "");

            this.finish();
        } else if (id == R.id.txt_call_end) {   //挂断
            // The peer id depends on the role: a callee ends toward account, a caller toward
            // to_user_id.
            if (isComing) {
                AgoraHelper.getInstance().endInvite(callInfo.chanle_name, callInfo.account + "");
            } else {
                AgoraHelper.getInstance().endInvite(callInfo.chanle_name, callInfo.to_user_id + "");
            }
            callTimer.stop();
            this.finish();
        } else if (id == R.id.img_back) {
            // Before connecting, back behaves like refuse (callee) or cancel (caller), so the
            // server receives a state.
            if (isConnected) { //已经接通情况
                showToast("请先结束通话，再关闭页面！");
            } else if (isComing) {
                refuseView.performClick();
            } else {
                cancelView.performClick();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared first, so late invite callbacks no longer reach this page while
        // the channels are left.
        AgoraDispatcher.getInstance().clearEventListener();
        // 关闭铃声
        if (ringtone != null) {
            ringtone.stop();
        }
        ringtone = null;
        audioManager = null;

        AgoraHelper.getInstance().leaveSignalChannel(callInfo.chanle_name);
        AgoraHelper.getInstance().leaveChannel();

        super.onDestroy();
    }


    void sendCallState(int state) {
        presenter.submitRequest(callInfo.call_no, state);
    }

    @Override
    public void onBackPressed() {
        // The refuse or cancel click runs first, which reports the state and calls finish() before
        // the default back handling.
        if (isConnected) { //已经接通情况
            showToast("请先结束通话，再关闭页面！");
        } else {
            if (isComing) {
                refuseView.performClick();
            } else {
                cancelView.performClick();
            }

            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Stops the 60 s timeout so it cannot fire after the page is gone.
        if (callTimeoutTimer != null) {
            callTimeoutTimer.cancel();
            callTimeoutTimer = null;
        }
        callTimer.stop();
        if (ringtone != null) {
            ringtone.stop();
        }

        broadcastManager.unregisterReceiver(handUpReceiver);
        handUpReceiver = null;
        super.finish();
    }

    class HandUpReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts with no action are ignored.
            if (intent.getAction() == null) {
                return;
            }
            if ("websocket hand up".equals(action)) {
                WebSocketMsgForm msgForm = intent.getParcelableExtra("parcel");
                if (msgForm != null) {
                    // A hand-up from the callee ends toward to_user_id; from anyone else it ends
                    // toward account.
                    if (msgForm.user_id == callInfo.to_user_id) {
                        AgoraHelper.getInstance().endInvite(callInfo.chanle_name, callInfo.to_user_id + "");
                    } else {
                        AgoraHelper.getInstance().endInvite(callInfo.chanle_name, callInfo.account + "");
                    }
                }
            }
        }
    }

    class AgoraCallListener implements InviteListener {
        final CallActivity activity = CallActivity.this;

        @Override
        public void onChannelMessage(String s, String s1, String s2) {

        }

        @Override
        public void onInviteReceivedByPeer(String s, String s1, int i) {
            // Every callback below switches to the UI thread before touching views or finishing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isConnected = false;
                    // The peer has the invite: the ringtone is replayed as the waiting tone.
                    hintText.setText(R.string.txt_call_wait);
                    if (ringtone != null) {
                        ringtone.play();
                    }

                }
            });
        }

        @Override
        public void onInviteAccepted(String s, String s1, int i, String s2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isConnected = true;
                    acceptLayout.setVisibility(View.GONE);
                    cancelLayout.setVisibility(View.GONE);
                    endLayout.setVisibility(View.VISIBLE);
                    callTimer.setVisibility(View.VISIBLE);

                    // Cancels the 60 s timeout so an answered call is not ended by it.
                    if (callTimeoutTimer != null) {
                        callTimeoutTimer.cancel();
                        callTimeoutTimer = null;
                    }

                    callTimer.setBase(SystemClock.elapsedRealtime());
                    callTimer.start();
                    hintText.setVisibility(View.INVISIBLE);
                }
            });
        }

        /**
         * Refusal, failure and either side ending all just close the page. finish() does the
         * cleanup.
         */
        @Override
        public void onInviteRefused(String s, String s1, int i, String s2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CallActivity.this.finish();
                }
            });
        }

        @Override
        public void onInviteFailed(String s, String s1, int i, int i1, String s2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CallActivity.this.finish();
                }
            });
        }

        @Override
        public void onInviteEndedByPeer(String s, String s1, int i, String s2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CallActivity.this.finish();
                }
            });
        }

        @Override
        public void onInviteEnded(String s, String s1, int i) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CallActivity.this.finish();
                }
            });
        }

        @Override
        public void onMessageReceived(String s) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any received message ends the invite toward to_user_id, whatever it
                    // contains.
                    AgoraHelper.getInstance().endInvite(callInfo.chanle_name, callInfo.to_user_id + "");
                }
            });
        }

        @Override
        public void onStatusQueried(final String s, final String s1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.info("sz", "Sz query status  " + s + "  " + s1);
                    // Any status other than exactly "online" reports a cancel and closes the page.
                    if (!s1.equals("online")) {
                        sendCallState(STATE_CANCELED);
                        CallActivity.this.finish();

                        showToast("对方不在线!");
                    }
                }
            });
        }
    }


}
