/*
 * Singleton that owns the RTC engine used for voice and video rooms and the signaling client used
 * for login, peer and channel messages, and invites. An app id, plus a signaling key for login,
 * must be set through setAppId, applyRoomInfo or loginSignal before an engine or client can be
 * created. The join methods create the engine on demand and record the channel name at once. The
 * engineHandler field and the signalCallback field, both built with this helper, update the
 * package-private state flags as callbacks arrive. Leave, logout and release undo the RTC and
 * signaling sessions in separate steps.
 */
package com.io.agoralib;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.listener.AudioVolumeListener;
import com.app.model.BaseAppContext;
import com.app.model.RuntimeData;
import com.app.model.protocol.LiveRoomInfoP;
import com.app.util.FileUtils;
import com.app.util.Logger;

import io.agora.AgoraAPIOnlySignal;
import io.agora.IAgoraAPI;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.io.File;
import java.io.IOException;

public class AgoraHelper {
    private static final String TAG = "AgoraHelper";
    private static AgoraHelper instance = null;
    protected String appId;

    /**
     * Null until a loginSignal call runs; every signaling method does nothing while it is null.
     */
    private AgoraAPIOnlySignal signalApi = null;
    protected RtcEngine rtcEngine = null;
    private Context appContext;
    /**
     * Package-private because AgoraEngineHandler reads it to report video size changes.
     */
    SizeListener videoListener;

    /**
     * Room signaling channel; isInChannel and isSameChannel report false while it is null.
     */
    String signalChannel = null;
    /**
     * RTC channel last passed to joinChannel; the join methods compare it to decide whether to
     * join again.
     */
    private String joinedChannel = null;
    private String signalAccount = null;
    /**
     * Default that applies only until a context supplies the real maximum of the voice-call
     * stream.
     */
    private int maxVolume = 15;
    private int audioVolume = 5;
    private int recordingVolume = 0;
    boolean loggedIn;
    /**
     * Written by AgoraEngineHandler on join, rejoin and leave callbacks; leaveChannel also clears
     * it directly.
     */
    boolean joinedChannel2;
    boolean userJoined;
    boolean inChannel;
    private LoginListener2 loginListener;
    private SignalListener signalListener;

    private String token;

    private AudioVolumeListener roomListener;
    private String signalingKey;

    private AudioManager audioManager;

    /**
     * Leaves appContext and audioManager null, so setContext must run before anything that needs
     * them.
     */
    public AgoraHelper() {

    }

    public AgoraHelper(Context context) {
        appContext = context.getApplicationContext();
        this.audioManager = (AudioManager)context.getSystemService(appContext.AUDIO_SERVICE);
        this.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

    }

    public void setContext(Context cont){
        this.appContext = cont;
        this.audioManager = (AudioManager)appContext.getSystemService(appContext.AUDIO_SERVICE);
        this.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
    }
    public Context getContext(){
        return this.appContext;
    }

    /**
     * The context is used only on first creation; once any instance exists, later contexts are
     * ignored.
     */
    public static AgoraHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AgoraHelper(context);
        }
        return instance;
    }

    public static AgoraHelper getInstance() {
        if (instance == null) {
            instance = new AgoraHelper();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Both a recorded signaling channel and the inChannel flag are required.
     */
    public boolean isInChannel() {
        if (signalChannel == null){
            return false;
        }else {
            return inChannel;
        }
    }

    public boolean isJoined(){
        return joinedChannel2;
    }

    public String getChannelName(){
        return signalChannel;
    }

    public void setChannelName(String channelName){
        signalChannel = channelName;
    }

    public void setAppId(String appId){
        this.appId = appId;
    }

    public void setAccount(String account){
        this.signalAccount = account;
    }

    /**
     * A null room info changes nothing. The new app id does not reach an engine that already
     * exists.
     */
    public void applyRoomInfo(LiveRoomInfoP liveRoomInfoP){
        if (liveRoomInfoP != null){
            setAppId(liveRoomInfoP.getApp_id());
            setSignalingKey(liveRoomInfoP.getSignaling_key());
        }
    }

    public void setVideoListener(SizeListener videoListener) {
        this.videoListener = videoListener;
    }

    public void clearVideoListener(){
        this.videoListener = null;
    }

    public void setSignalingKey(String signalingKey){
        this.signalingKey = signalingKey;
    }

    private void configureAudioProfile(){
        rtcEngine.setAudioProfile(4, 3);
    }

    /**
     * Creates and configures the engine only once; a null appId or an existing engine makes this a
     * no-op. A failure to create the log file skips the log filter and log path, but setup
     * continues. appId is stored only after every step succeeds. Any other exception is printed
     * and leaves rtcEngine as far as it got.
     */
    public void initEngine(String appId) {
        try {
            if (appId != null && rtcEngine == null) {
                rtcEngine = RtcEngine.create(appContext, appId, engineHandler);
                File logDir = new File(FileUtils.getLogDir(),"agora.txt");
                try {
                    if (!logDir.exists()) {
                        logDir.createNewFile();
                    }
                    rtcEngine.setLogFilter(15);
                    rtcEngine.setLogFile(logDir.getAbsolutePath());
                } catch (IOException e) {
                }
                rtcEngine.adjustPlaybackSignalVolume(200);
                rtcEngine.setParameters("{\"che.audio.gamestreaming.volume\":100}");
                // The X86 build flag selects the HEAAC codec and turns off gain control, echo
                // cancellation and noise suppression.
                if (BaseAppContext.X86) {
                    rtcEngine.setParameters("{\"che.audio.specify.codec\":\"HEAAC_2ch\"}");
                    rtcEngine.setParameters("{\"che.audio.enable.agc\":false}");
                    rtcEngine.setParameters("{\"che.audio.enable.aec\":false}");
                    rtcEngine.setParameters("{\"che.audio.enable.ns\":false}");
                    rtcEngine.setParameters("{\"che.android_simulator\": \"true\"}");
                }
                rtcEngine.setChannelProfile(1);
                // Volume reports every 500 ms feed AgoraEngineHandler.onAudioVolumeIndication.
                rtcEngine.enableAudioVolumeIndication(500, 3);

                rtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
                this.appId = appId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike initEngine, this creates an engine even when rtcEngine is already set, and it sets
     * the client role and log parameters up front.
     */
    public void initEngineAsAudience(){
         try {
             if (appId != null) {
                 rtcEngine = RtcEngine.create(appContext, appId, engineHandler);
                 rtcEngine.setChannelProfile(1);
                 rtcEngine.setClientRole(2);
                 rtcEngine.enableAudioVolumeIndication(500, 3);
                 rtcEngine.setParameters("{\"rtc.log_filter\":65535}");
                 if (Logger.enabled){
                }
             }
         } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RtcEngine getRtcEngine(){
        return rtcEngine;
    }

    public void setChannelProfile(int type){
        if(rtcEngine != null){
            rtcEngine.setChannelProfile(type);
        }
    }

    /**
     * Returns -1 when no engine exists, otherwise the engine's own result.
     */
    public int setClientRole(int role){
        if (rtcEngine == null) {
            return -1;
        }
        return rtcEngine.setClientRole(role);
    }

    /**
     * The flag is inverted: speakerOn true unmutes all remote streams, and false mutes them.
     */
    public void muteAllRemoteAudio(boolean speakerOn) {
        if (rtcEngine != null) {
            rtcEngine.muteAllRemoteAudioStreams(!speakerOn);
        }
    }

    /**
     * Off drives recording volume to 0 and records it; on restores 100 without updating
     * recordingVolume.
     */
    public void setRecordingEnabled(boolean on) {
        if (rtcEngine != null) {
            if (!on) {
                rtcEngine.adjustRecordingSignalVolume(0);
                recordingVolume = 0;
            } else {
                rtcEngine.adjustRecordingSignalVolume(100);
            }
        }
    }

    /**
     * Stores the value only, raising 0 to 1 and a zero maxVolume to 1; the engine volume is not
     * changed. Nothing happens while no engine exists.
     */
    public void setAudioVolume(int value) {
        if (rtcEngine != null) {
            if (value == 0) {
                value = 1;
            }
            if (maxVolume == 0) {
                maxVolume = 1;
            }
            audioVolume = value;
        }
    }


    public void muteRemoteAudio(int id, boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.muteRemoteAudioStream(id, mute);
        }
    }

    /**
     * Creates the engine if needed and always enables audio. If not joined yet, it configures and
     * joins. If joined to a different channel, it configures and joins the new one without leaving
     * first. For the same channel it stops after enableAudio. Example: joined to "a", a call with
     * "a" does nothing more, while "b" joins "b". The role parameter is not read; the role is
     * fixed at 2.
     */
    public void joinChannel(String key, String newChannelName, int optionalUid, int role) {
        if (rtcEngine == null) {
            initEngine(appId);
        }
        rtcEngine.enableAudio();
        if (!joinedChannel2) {
            if (BaseAppContext.X86) {
                rtcEngine.setChannelProfile(1);
                configureAudioProfile();
                rtcEngine.setParameters("{\"che.audio.specify.codec\":\"HEAAC_2ch\"}");
                rtcEngine.setParameters("{\"che.audio.enable.agc\":false}");
                rtcEngine.setParameters("{\"che.audio.enable.aec\":false}");
                rtcEngine.setParameters("{\"che.audio.enable.ns\":false}");
                rtcEngine.setParameters("{\"che.android_simulator\": \"true\"}");
            }else {
                rtcEngine.setChannelProfile(1);
                configureAudioProfile();
            }
            rtcEngine.setClientRole(2);
            rtcEngine.enableAudioVolumeIndication(500, 3);
            rtcEngine.joinChannel(key, newChannelName, "", optionalUid);
            // Recorded before the join succeeds, while joinedChannel2 waits for
            // onJoinChannelSuccess, so a second call in between takes this first branch again.
            joinedChannel = newChannelName;
            token = key;
        } else if (!joinedChannel.equals(newChannelName)) {
            if (BaseAppContext.X86) {
                rtcEngine.setChannelProfile(1);
                configureAudioProfile();
                rtcEngine.setParameters("{\"che.audio.specify.codec\":\"HEAAC_2ch\"}");
                rtcEngine.setParameters("{\"che.audio.enable.agc\":false}");
                rtcEngine.setParameters("{\"che.audio.enable.aec\":false}");
                rtcEngine.setParameters("{\"che.audio.enable.ns\":false}");
                rtcEngine.setParameters("{\"che.android_simulator\": \"true\"}");
            }else {
                rtcEngine.setChannelProfile(1);
                configureAudioProfile();

            }
            rtcEngine.setClientRole(2);
            rtcEngine.enableAudioVolumeIndication(500, 3);
            rtcEngine.joinChannel(key, newChannelName, "", optionalUid);
            joinedChannel = newChannelName;
            token = key;
        }
    }

    /**
     * Passes role 1, which joinChannel does not read.
     */
    public void joinChannel(String key, String newChannelName, int optionalUid) {
        joinChannel(key, newChannelName, optionalUid, 1);
    }

    /**
     * Uses the context from RuntimeData rather than appContext and reports false while it is null.
     */
    public boolean isHeadsetPlugged() {
        Context context = RuntimeData.getInstance().getContext();
        if (context == null) {
            return false;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(appContext.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn();
    }
    /**
     * Same flow as joinChannel, but sets client role 1 before joining, in both the first-join and
     * the switch branch.
     */
    public void joinAudioChannel(String key, String newChannelName, int optionalUid) {
        if (rtcEngine == null) {
            initEngine(appId);
        }
        rtcEngine.enableAudio();
        rtcEngine.setClientRole(1);
        if (!joinedChannel2) {
            if(BaseAppContext.X86){
                rtcEngine.setChannelProfile(1);
                configureAudioProfile();

                rtcEngine.setParameters("{\"che.audio.specify.codec\":\"HEAAC_2ch\"}");
                rtcEngine.setParameters("{\"che.audio.enable.agc\":false}");
                rtcEngine.setParameters("{\"che.audio.enable.aec\":false}");
                rtcEngine.setParameters("{\"che.audio.enable.ns\":false}");
                rtcEngine.setParameters("{\"che.android_simulator\": \"true\"}");
            }else {
                rtcEngine.setChannelProfile(1);
                configureAudioProfile();
            }
            rtcEngine.enableAudioVolumeIndication(500, 3);
            if (Logger.enabled){
            }

            rtcEngine.joinChannel(key, newChannelName, "", optionalUid);
            joinedChannel = newChannelName;
            token = key;
        } else if (!joinedChannel.equals(newChannelName)) {
            if (BaseAppContext.X86) {
                rtcEngine.setChannelProfile(1);
                configureAudioProfile();

                rtcEngine.setParameters("{\"che.audio.specify.codec\":\"HEAAC_2ch\"}");
                rtcEngine.setParameters("{\"che.audio.enable.agc\":false}");
                rtcEngine.setParameters("{\"che.audio.enable.aec\":false}");
                rtcEngine.setParameters("{\"che.audio.enable.ns\":false}");
                rtcEngine.setParameters("{\"che.android_simulator\": \"true\"}");
            }else {
                rtcEngine.setChannelProfile(1);
                configureAudioProfile();

            }
            rtcEngine.setClientRole(1);
            rtcEngine.enableAudioVolumeIndication(500, 3);
            if (Logger.enabled){
            }
            rtcEngine.joinChannel(key, newChannelName, "", optionalUid);
            joinedChannel = newChannelName;
            token = key;
        }
    }

    public void enableAudio(){
        if (rtcEngine!=null){
            rtcEngine.enableAudio();
        }
    }
    public void enableAudioStream(){
        if (rtcEngine!=null){
            rtcEngine.enableAudio();
        }
    }

    /**
     * Replaces any existing engine and applies only the channel profile and volume reports.
     */
    public void initEngineForJoin(){
        try {
             if (appId != null) {
                rtcEngine = RtcEngine.create(appContext, appId, engineHandler);
                rtcEngine.setChannelProfile(1);
                rtcEngine.enableAudioVolumeIndication(500, 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A direct engine leave does not clear joinedChannel2; that waits for onLeaveChannel. The join
     * goes ahead in any case, with role 1, and records the channel and token.
     */
    public void joinAsBroadcaster(String key, String cname, int leUid) {
        if (rtcEngine == null) {
            initEngineForJoin();
        }
        if(joinedChannel2){
            rtcEngine.leaveChannel();
        }
        rtcEngine.setClientRole(1);
        rtcEngine.joinChannel(key, cname, "", leUid);
        joinedChannel = cname;
        token = key;
    }

    /**
     * Leaves through leaveChannel, which clears joinedChannel2 right away. Unlike the audio joins,
     * this does not record token.
     */
    public void joinVideoChannel(String key, String cname, int uid) {
        if (joinedChannel2) {
            leaveChannel();
        }
        // May leave rtcEngine null when appId is empty; the calls that follow assume an engine.
        initEngineIfNeeded();
        rtcEngine.setChannelProfile(1);
        rtcEngine.enableVideo();
        rtcEngine.enableAudio();
        rtcEngine.enableDualStreamMode(true);
        rtcEngine.setClientRole(1);
        rtcEngine.setVideoProfile(AgoraConstants.VOLUME_LEVELS[3], true);
        if (Logger.enabled){
        }

        rtcEngine.joinChannel(key, cname, "", uid);
        joinedChannel = cname;
    }

    /**
     * Creates a bare engine with no profile or volume settings, only when none exists and appId is
     * non-empty.
     */
    public void initEngineIfNeeded() {
        try {
            if (rtcEngine == null) {
                if (!TextUtils.isEmpty(appId)) {
                    rtcEngine = RtcEngine.create(appContext, appId, engineHandler);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty accounts are ignored, and login needs a signaling key already set.
     */
    public void loginIfNeeded(String accountKey) {
        if (TextUtils.isEmpty(accountKey)) {
            return;
        }
        if (signalingKey != null) {
            loginSignal(accountKey);
        }
    }

    /**
     * The joined flag is cleared only when an engine exists; the room listener is dropped either
     * way.
     */
    public void leaveChannel() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            joinedChannel2 = false;
        }
        if (roomListener != null) {
            roomListener = null;
        }
    }


    public AgoraAPIOnlySignal getSignalApi() {
        return signalApi;
    }

    /**
     * Signaling logout comes first, then the RTC leave. loggedIn and signalChannel are not reset
     * here.
     */
    public void logout() {
        if (signalApi != null) {
            signalApi.logout();
        }
        leaveChannel();
    }

    /**
     * Skipped without an app id, with a null account, or when already logged in. The account is
     * recorded for later auto-login in sendChannelMessage. The callback is registered right after
     * login2 on the shared client instance.
     */
    public void loginSignal(String accountKey) {
        if (appId == null) {
            return;
        }

        if (!loggedIn) {
            if (accountKey != null) {
                this.signalAccount = accountKey;
                signalApi = AgoraAPIOnlySignal.getInstance(appContext, appId);
                signalApi.login2(appId, accountKey, signalingKey, 0, "", 60, 5);
                signalApi.setAttr("_conn_timeout", "40");
                signalApi.callbackSet(signalCallback);
            }
        }

    }

    /**
     * Overwrites appId and signalingKey even with nulls. Unlike the other overloads, it does not
     * record the account or set the connection timeout.
     */
    public void loginSignal(String appId,String signalingKey,String accountKey){
        this.appId = appId;
        this.signalingKey = signalingKey;
        if (this.appId == null) {
            return;
        }

        if (!loggedIn) {
            signalApi = AgoraAPIOnlySignal.getInstance(appContext, this.appId);
            signalApi.login2(this.appId, accountKey, this.signalingKey, 0, "", 60, 5);
            System.out.println(signalApi.getSdkVersion()+"loginSign");
            signalApi.callbackSet(signalCallback);
        }

    }
    public void loginSignal(String accountKey, LoginListener2 listener) {
        // Stored before the app id check, so the listener is kept even when login is skipped.
        this.loginListener = listener;
        if (appId == null) {
            return;
        }

        if (!loggedIn) {
            if (accountKey != null) {
                this.signalAccount = accountKey;
                signalApi = AgoraAPIOnlySignal.getInstance(appContext, appId);
                signalApi.login2(appId, accountKey, signalingKey, 0, "", 60, 5);
                signalApi.setAttr("_conn_timeout", "40");
                signalApi.callbackSet(signalCallback);
            }
        }

    }

    public void sendPeerMessage(String userName, String p2pMessage) {
        if (signalApi != null) {
            // The message id is the user name plus epoch seconds: "u7" at 12345678 ms gives
            // "u712345". Two messages to one user in the same second share an id.
            signalApi.messageInstantSend(userName, 0, p2pMessage, userName + System.currentTimeMillis() / 1000);
        }


    }

    public void sendChannelMessage(String channel, String channelMessage) {
        if(signalApi != null){
            // When not logged in, fills the account from the current user id, then starts a login.
            // The send below does not wait for that login to finish.
            if (!isLoggedIn()){
                if (signalAccount == null) {
                    if (ControllerHub2.getChatManager().getUserDetail() != null) {
                        signalAccount = ControllerHub2.getChatManager().getUserDetail().getId() + "";
                    }
                }
                this.loginIfNeeded(signalAccount);
            }
            Log.d(TAG, "sendChanalMsg: time="+System.currentTimeMillis());
            signalApi.messageChannelSend(channel, channelMessage, channel + System.currentTimeMillis() / 1000);
        }
    }

    public void joinSignalChannel(String group) {
        if (signalApi != null) {
            // signalChannel is recorded only when the client exists, so isInChannel stays false
            // without a login.
            signalApi.channelJoin(group);
            signalChannel = group;
        }
    }

    /**
     * Listens to a room's signaling channel for updates of the given kind (e.g. "recommend" rooms
     * on home) without making it the current room channel, so signalChannel stays unchanged.
     */
    public void subscribe(String channel, String type) {
        if (signalApi != null) {
            signalApi.channelJoin(channel);
        }
    }

    /**
     * Does not clear signalChannel, even when the channel left is the current one.
     */
    public void leaveSignalChannel(String channel) {
        if (signalApi != null) {
            signalApi.channelLeave(channel);
        }
    }

    public void leaveSignalChannelIfJoined() {
        if (signalChannel != null) {
            if (signalApi != null) {
                leaveSignalChannel(signalChannel);
            }
        }
    }

    /**
     * Signaling channel first, then the RTC channel; signaling login stays active.
     */
    public void leaveAll() {
        leaveSignalChannelIfJoined();
        leaveChannel();
    }

    public void queryUserStatus(String status) {
        if (signalApi != null) {
            signalApi.queryUserStatus(status);
        }
    }


    /**
     * Precondition: an engine exists. Unlike setClientRole, there is no null check.
     */
    public void setUserRole(int role) {
        rtcEngine.setClientRole(role);
    }


    /**
     * The invite methods below send only while logged in; otherwise the request is dropped without
     * notice.
     */
    public void inviteUser(String invite, String userName, String customerInfo) {
        if (signalApi != null) {
            if (isLoggedIn()) {
                signalApi.channelInviteUser2(invite, userName, customerInfo);
            }
        }
    }

    public void acceptInvite(String invite, String invited, String extra) {
        if (signalApi != null) {
            if (isLoggedIn()) {
                signalApi.channelInviteAccept(invite, invited, 0, extra);
            }
        }
    }

    public void refuseInvite(String invite, String refused, String extra) {
        if (signalApi != null) {
            if (isLoggedIn()) {
                signalApi.channelInviteRefuse(invite, refused, 0, extra);
            }
        }
    }

    public void endInvite(String invite, String userId) {
        if (signalApi != null) {
            if (isLoggedIn()) {
                signalApi.channelInviteEnd(invite, userId, 0);
            }
        }
    }

    public String getToken(){
        return token;
    }


    /**
     * Posts an ErrorDialogTask to the UI thread unless the activity is finishing.
     */
    private void showOnUi(final Activity cur , final String text ,final int code) {
        if (!cur.isFinishing()) {
            cur.runOnUiThread(new ErrorDialogTask(this,cur,text,code));
        }
        return;
    }

    // Shows the message on the current activity, only while logging is enabled.
    void showOnCurrentActivity(String text, int code) {
        if (Logger.enabled && RuntimeData.getInstance().getCurrentActivity() != null) {
            Activity currentActivity = RuntimeData.getInstance().getCurrentActivity();
            if (!currentActivity.isFinishing() && Logger.enabled) {
                showOnUi(currentActivity, text, code);
            }
        }
    }



    class RtcEventAdapter extends IRtcEngineEventHandler {
        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
        }

        @Override
        public void onActiveSpeaker(int uid) {
            super.onActiveSpeaker(uid);
        }
    }

    /**
     * True only when the name matches the recorded signaling channel and the inChannel flag is
     * set.
     */
    public boolean isSameChannel(String channelName){
        return signalChannel != null && channelName != null && isInChannel() && signalChannel.equals(channelName) && isInChannel();
    }


    public void muteRemoteStream(int uid, boolean muted){
        if (rtcEngine!=null){
            rtcEngine.muteRemoteAudioStream(uid,muted);
        }
    }

    /**
     * After leaving, the engine is destroyed and the reference is nulled, so the next init creates
     * a fresh one. A failure in destroy is logged and the reference is still cleared.
     * joinedChannel2 is left to the onLeaveChannel callback.
     */
    public void release(){
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            try {
                RtcEngine.destroy();
            } catch (Exception e) {
                Logger.error("XX", "detoryEngine:" + e.toString());
            }
            rtcEngine = null;
        }
        clearRoomListener();
    }

        /**
         * A single handler shared by every RtcEngine.create call. As a field initializer it is
         * built before any constructor body runs, so it is already set when an init method runs.
         */
        final IRtcEngineEventHandler engineHandler = new AgoraEngineHandler(this);

    public void setLoginListener(LoginListener2 listener) {
        this.loginListener = listener;
    }

    public void setSignalListener(SignalListener signalListener) {
        this.signalListener = signalListener;
    }

    public interface LoginListener2 {
        void onLoggedIn();

        void onLoginFailed(String reason);

    }
    public interface SignalListener {

        void onSignalWithCode(String msg, int uid);

        void onSignal(String msg);
    }

    /**
     * Registered with the signaling client through callbackSet on each login.
     */
    private IAgoraAPI.ICallBack signalCallback = new AgoraApiCallback(this);

    public void setRoomListener(AudioVolumeListener roomListener) {
        this.roomListener = roomListener;
    }

    public void clearRoomListener() {
        this.roomListener = null;
    }

    /**
     * Adds the one-shot handler before leaving, so it is attached when the leave callback fires.
     * Without an engine the callback is never invoked.
     */
    public void leaveChannelAndNotify(DataCallback<Boolean> callback){
        if (rtcEngine != null) {
            rtcEngine.addHandler(new LeaveChannelHandler(this,callback));
            rtcEngine.leaveChannel();
        }
    }

}
