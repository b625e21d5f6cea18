/*
 * Runs as a singleton background service that starts, resumes and pauses music downloads on intent
 * commands and routes push payloads to the rest of the app. onStartCommand reads a numeric "type"
 * and a JSON Music extra, and the download paths keep a shared download list in FRuntimeData and
 * the MusicDao records in step through progress callbacks. message() parses each payload twice,
 * once as NotifiesItemB and once as WebSocketMsgForm, then picks one route by action: a controller
 * broadcast, an EventBus post, GameMsgService, an in-app banner or a system notification.
 * initService must run first, since it builds the notification manager and registers the listener;
 * onDestroyService undoes the registration and releases audio.
 */
package com.app.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.activity.YWBaseActivity;
import com.app.controller.ControllerHub2;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.WebSocketMsgForm;
import com.app.model.dao.MusicDao;
import com.app.model.form.NotificationForm;
import com.app.model.protocol.bean.Music;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.msg.MsgManager;
import com.app.msg.MsgRegistrar;
import com.app.util.Logger;
import com.app.utils.CommonUtils;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import org.greenrobot.eventbus.EventBus;

public class YYServiceMain extends ServiceMain {

    /**
     * Lazily created shared instance returned by instance().
     */
    private static YYServiceMain _self = null;

    private Context context;// 上下文context

    /**
     * Set by aroundChange from the "back" extra and passed to the notification manager with each
     * message.
     */
    private boolean isBack = false; // 是否处于后台

    /**
     * Stays null until initService runs, so addMessage depends on initService having been called.
     */
    private NotificationBarManager notificationManager = null;
    private AudioPlayManager audioManager;//音频播放管理
    private YYServiceMain() {

    }

    /**
     * Creates the instance on the first call and returns the same object on later calls; the
     * private constructor keeps this the only way to get one.
     */
    public static YYServiceMain instance() {
        if (_self == null)
            _self = new YYServiceMain();
        return _self;
    }

    @Override
    protected void initService(Context context) {

        // Built before regMsg so the notification manager exists by the time registered messages
        // can arrive.
        notificationManager = new NotificationBarManager(context, 1, RuntimeData.getInstance().getAppConfig().notificationIcon);// 先构造对象
        audioManager= AudioPlayManager.instance(context);
        regMsg();//注册消息
        this.context = context;
    }

    @Override
    public void onStartCommand(Intent intent) {
        super.onStartCommand(intent);

        // Commands are 110 start, 111 pause and 112 resume; -1 when the extra is missing, which
        // matches no branch.
        int type = intent.getIntExtra("type", -1);
        // Gson returns null for a null string, so msg is null when there is no "music" extra; it
        // is only dereferenced inside the three command branches.
        Music msg = new Gson().fromJson(intent.getStringExtra("music"), Music.class);

        if (type == 110) {//开始下载
            Logger.info("xxx", "开始下载url:" + msg.getFile_url());
            downMusic(msg, false);
        } else if (type == 111) {//暂停下载
            Logger.info("xxx", "暂停下载url:" + msg.getFile_url());
            pauseDownMusic(msg);
        } else if (type == 112) {//继续下载
            Logger.info("xxx", "继续下载url:" + msg.getFile_url());
            downMusic(msg, true);
        }
        // Runs independently of the download command, so one intent can carry both a command and
        // an offline push payload.
        if (intent.getExtras() != null && intent.getExtras().getByteArray("offline_notification") != null) {
            message(intent.getExtras().getByteArray("offline_notification"));
        }
    }

    /**
     * 开始下载
     */
    private void downMusic(Music music, boolean isContinue) {


        // Marks the record as a download entry and stamps it with the current user before it is
        // stored or listed.
        music.setType(1);
        music.setUser_id(ControllerHub2.getChatManager().getUserDetail().getId());
        //断点续传
        String progress = isContinue ? (MusicDao.getInstance().getProgress(music) != null ? MusicDao.getInstance().getProgress(music) : null) : null;
        // Adds the track to the shared in-memory download list; onUIProgressFinish and
        // pauseDownMusic find it there by id.
        FRuntimeData.getInstance().addDownLoadList(music);
        // The local target path comes from the file URL, so the same URL always maps to the same
        // cache file.
        final String filePath = CommonUtils.buildCacheFilePath(music.getFile_url());
        ControllerHub2.getChatManager().submitTripleWithHandler(music.getFile_url(), filePath, progress, new ProgressUIListener() {

            @Override
            public void onUIProgressChanged(long numBytes, long total, float percent, float speed) {
                // Calls updateProgress with true once at least 1 MiB (1,048,576 bytes) has come in
                // since the last refresh mark, e.g. mark 2,000,000 and numBytes 3,100,000 gives
                // 1,100,000, which is enough.
                if ((numBytes - MusicDao.getInstance().getRefreshProgress(music)) >= 1024 * 1024f) {
                    MusicDao.getInstance().updateProgress(music, numBytes, percent, true);
                }

                // Inside the last MiB of the file every callback passes true, e.g. total 5,000,000
                // and numBytes 4,200,000 leaves 800,000; otherwise the same update goes out with
                // false.
                if ((total - numBytes) < 1024 * 1024) {
                    MusicDao.getInstance().updateProgress(music, numBytes, percent, true);
                } else {
                    MusicDao.getInstance().updateProgress(music, numBytes, percent, false);
                }
            }

            @Override
            public void onUIProgressStart(long totalBytes) {
                Logger.info("xxx", "开始下载:" + music.getId());
                // Stamps the user id again at start so the record MusicDao creates belongs to the
                // current user.
                music.setUser_id(ControllerHub2.getChatManager().getUserDetail().getId());
                MusicDao.getInstance().startDown(music);
            }

            @Override
            public void onUIProgressFinish() {
                Logger.info("xxx", "下载完成:" + music.getId());
                // Marks the record finished in MusicDao before the entry is taken off the
                // in-memory list.
                MusicDao.getInstance().downloadFinish(music);
                // Looks up list entries by id, not by reference, because the Music passed in may
                // be a different object from the one listed.
                for (int i = 0; i < FRuntimeData.getInstance().getDownLoadList().size(); i++) {
                    if (FRuntimeData.getInstance().getDownLoadList().get(i).getId() == music.getId()) {
                        FRuntimeData.getInstance().getDownLoadList().remove(i);
                    }
                }
            }
        });

    }

    /**
     * 暂停下载
     */
    public void pauseDownMusic(Music music) {

        music.setType(1);
        // Passes the file URL to the chat manager's setToken before the list entry and the stored
        // record are marked paused.
        ControllerHub2.getChatManager().setToken(music.getFile_url());
        for (int i = 0; i < FRuntimeData.getInstance().getDownLoadList().size(); i++) {
            if (FRuntimeData.getInstance().getDownLoadList().get(i).getId() == music.getId()) {
                // Marks the listed copy as paused and stores that copy, so the saved state matches
                // what the list shows.
                FRuntimeData.getInstance().getDownLoadList().get(i).setState(Music.STATE_DOWNLOAD_PAUSE);
                MusicDao.getInstance().insert(FRuntimeData.getInstance().getDownLoadList().get(i));
            }
        }

        music.setUser_id(ControllerHub2.getChatManager().getUserDetail().getId());
        // Also records the pause through pauseDownload on the object that came with the intent.
        MusicDao.getInstance().pauseDownload(music);
    }

    @Override
    public void cid(String clientId, String accessToken) {
        // Forwards the push client id and access token to the chat manager unchanged.
        ControllerHub2.getChatManager().onClientId(clientId, accessToken);
    }


    @Override
    public void message(byte[] content) {

        // Decodes the bytes with the platform default charset.
        String msgJson = new String(content);
        Logger.info("XX", "个推消息:" + msgJson);
        NotifiesItemB notifiesItemB = JSON.parseObject(msgJson, NotifiesItemB.class);//json转model
        // A payload that does not parse into NotifiesItemB is dropped.
        if (notifiesItemB == null) {
            return;
        }

        // With an action the payload goes through the dispatch chain below; without one, only
        // show_type decides between banner and notification.
        if (!TextUtils.isEmpty(notifiesItemB.getAction())) {

            Intent intent = new Intent();
            // The same JSON is parsed a second time into WebSocketMsgForm, which is what the
            // broadcasts and EventBus posts carry.
            WebSocketMsgForm msgForm = JSON.parseObject(msgJson, WebSocketMsgForm.class);
            if (msgForm == null) {
                return;
            }

            // The branches are tested in order and the first match wins, so each payload takes
            // exactly one route.
            if (notifiesItemB.getAction().equals("exit_room")) {
                //关闭房间
                intent.setAction("websocket exit_room");
                intent.putExtra("parcel", msgForm);
                ControllerHub2.getController().handleIntentForm(intent, null); //发送广播
            } else if (msgForm.getAction().equals("sink_notice")) {
                showSinkingMessage(msgForm);
            } else if (msgForm.getAction().equals("group_chat_system_message")) {
                EventBus.getDefault().post(msgForm);
            } else if (msgForm.getAction().equals("unread_message_notice")) {
                EventBus.getDefault().post(msgForm);
            } else if (msgForm.getAction().equals("chat_message")) {
                // Single-chat tip code 11 marks a match success and code 12 a released match.
                if ("cp_match_success".equals(msgForm.type)) {
                    //匹配成功
                    Logger.debug("XX", "cp匹配成功:" + msgForm.user_id);
                    ControllerHub2.getEventDispatcher().sendSingleChatTipMessage(msgForm.user_id, 11);
                } else if ("relieve_cp".equals(msgForm.type)) {
                    //解除匹配
                    ControllerHub2.getEventDispatcher().sendSingleChatTipMessage(msgForm.user_id, 12);
                } else if (msgForm.type != null && msgForm.isGameTypeMsg(msgForm.type)) {
                    // Game-type chat messages go to GameMsgService as a started service instead of
                    // a broadcast.
                    intent.setAction("action.game.websorcket.msg");
                    intent.putExtra("parcel", msgForm);
                    intent.setClass(RuntimeData.getInstance().getContext(), GameMsgService.class);
                    RuntimeData.getInstance().getContext().startService(intent);
                }
            } else if (notifiesItemB.getAction().equals("game_notice")) {
                //游戏通知
                intent.setAction("websocket game_start_or_over");
                intent.putExtra("parcel", msgForm);
                ControllerHub2.getController().handleIntentForm(intent, null); //发送广播
            } else if (notifiesItemB.getAction().equals("userinfo_update_notice")) {
                //个人信息变更
                if (msgForm.getUser_info() != null) {
                    // Replaces the cached user detail and removes the "editProflie" config entry
                    // so the profile data is not served stale.
                    ControllerHub2.getChatManager().setUserDetail(msgForm.getUser_info());
                    ControllerHub2.getController().removeConfig("editProflie");
                }
            } else if (notifiesItemB.getAction().equals("hang_up")) {
                //被挂断通知
                intent.setAction("websocket hand up");
                intent.putExtra("parcel", msgForm);
                ControllerHub2.getController().handleIntentForm(intent, null); //发送广播
            } else if (notifiesItemB.getAction().equals("ping")) {
                // 心跳消息不做处理
            } else if (msgForm.isVirtualAction(notifiesItemB.getAction())) {
                intent.setAction("websocket_normal");
                intent.putExtra("parcel", msgForm);
                ControllerHub2.getController().handleIntentForm(intent, null); //发送广播
            } else if (msgForm.isWebAction(notifiesItemB.getAction())) {
                intent.setAction("websocket_normal");
                intent.putExtra("parcel", msgForm);
                ControllerHub2.getController().handleIntentForm(intent, null); //发送广播
            } else if (notifiesItemB.getAction().equals("unread_message_notice")) {
                intent.setAction("unread_message_notice");
                intent.putExtra("parcel", msgForm);
                ControllerHub2.getController().handleIntentForm(intent, null); //发送广播
            } else if (notifiesItemB.getAction().equals("brodcast_notice")) {
                intent.setAction("websocket brodcast game notify");
                intent.putExtra("parcel", msgForm);
                ControllerHub2.getController().handleIntentForm(intent, null); //发送广播
            } else if (notifiesItemB.getAction().equals("room_rank_list_notice") //房间榜单消息
                    || notifiesItemB.getAction().equals("light_send_gift_notice")) {//房间爆灯送礼
                intent.setAction(notifiesItemB.getAction());
                intent.putExtra("parcel", msgForm);
                ControllerHub2.getController().handleIntentForm(intent, null); //发送广播
            } else if (notifiesItemB.getAction().equals("match_notice")) {//游戏匹配回调
                // Only the "game_match" and "game_user_match" types are forwarded; any other
                // match_notice is dropped.
                if (msgForm.type != null) {
                    if (msgForm.type.equals("game_match") || msgForm.type.equals("game_user_match")) {
                        intent.setAction(notifiesItemB.getAction());
                        intent.putExtra("parcel", msgForm);
                        ControllerHub2.getController().handleIntentForm(intent, null); //发送广播
                    }
                }
            } else if (notifiesItemB.getAction().equals("treasure_box_draw_notice")) {// 房间宝箱消息
                intent.setAction(notifiesItemB.getAction());
                intent.putExtra("parcel", msgForm);
                ControllerHub2.getController().handleIntentForm(intent, null); //发送广播

            } else if (notifiesItemB.getAction().equals("continuous_send_gift_notice")) {// 房间连续送礼消息
                intent.setAction(notifiesItemB.getAction());
                intent.putExtra("parcel", msgForm);
                ControllerHub2.getController().handleIntentForm(intent, null); //发送广播

            } else if (notifiesItemB.isWebSocket()) {
                intent.setAction("websocket_normal");
                intent.putExtra("parcel", msgForm);
                ControllerHub2.getController().handleIntentForm(intent, null); //发送广播
            } else if (notifiesItemB.getShow_type() == 1) {
                //下沉消息
                showSinkingMessage(notifiesItemB);
            } else {
                addMessage(notifiesItemB);
            }
        } else {
            if (notifiesItemB.getShow_type() == 1) {
                //下沉消息
                showSinkingMessage(notifiesItemB);
            } else {
                addMessage(notifiesItemB);
            }
        }
    }

    private void showSinkingMessage(NotifiesItemB notifiesItemB) {
        // The banner needs a current activity that is a YWBaseActivity; otherwise nothing is
        // shown.
        Activity context = RuntimeData.getInstance().getCurrentActivity();
        if (context != null && context instanceof YWBaseActivity) {
            ((YWBaseActivity) context).showMessage(notifiesItemB);
        }
    }

    /**
     * Copies action, title, content (as body), client_url and image_url into a new NotifiesItemB
     * so the banner code used for push items can show it.
     */
    private void showSinkingMessage(WebSocketMsgForm notifiesItemB) {
        Activity context = RuntimeData.getInstance().getCurrentActivity();
        if (context != null && context instanceof YWBaseActivity) {
            Logger.info("sink_notice:", notifiesItemB.toString());
            YWBaseActivity baseActivity = (YWBaseActivity) context;
            NotifiesItemB notifiesItemB1 = new NotifiesItemB();
            notifiesItemB1.setAction(notifiesItemB.getAction());
            notifiesItemB1.setTitle(notifiesItemB.getTitle());
            notifiesItemB1.setBody(notifiesItemB.getContent());
            notifiesItemB1.setClient_url(notifiesItemB.client_url);
            notifiesItemB1.setImage_url(notifiesItemB.image_url);
            baseActivity.showMessage(notifiesItemB1);
        }
    }

    /**
     * Turns a push item into a NotificationForm and hands it to the app's own notification
     * receiver as a broadcast instead of posting it here.
     */
    private void manageNotification(NotifiesItemB notifiesItemB) {
        Context ctx = ControllerHub2.getController().getAppContext();
        NotificationForm form = new NotificationForm();
        // The creation time is used as the form id, and the push id is carried as a string.
        form.setId(notifiesItemB.getCreated_at());
        form.setClient_url(notifiesItemB.getClient_url());
        form.setPushId(notifiesItemB.getId() + "");
        final Intent intent = new Intent(ctx.getPackageName() + ".action.notification");

        if (form != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("param", form);
            intent.putExtras(bundle);
        }


        // From Android 8.0 on, implicit broadcasts no longer reach receivers declared in the
        // manifest, so the intent names the package's YWReceiver explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setComponent(new ComponentName(ctx.getPackageName(), ctx.getPackageName() + ".YWReceiver"));
            Logger.debug("XX", "8.0发送广播");
        } else {
            intent.setAction(ctx.getPackageName() + ".action.notification");
        }

        // Lets the broadcast reach the package even while it is in the stopped state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        ctx.sendBroadcast(intent);
    }

    private void addMessage(NotifiesItemB notifiesItemB) {
        // push_type "notification" goes through the broadcast path; all other items go to the
        // notification manager with the current background flag.
        if (notifiesItemB.getPush_type() != null && notifiesItemB.getPush_type().equals("notification")) {
            Logger.debug("XX", "个推消息:厂商推送" + notifiesItemB);
            manageNotification(notifiesItemB);
        } else {
            notificationManager.addMessage(notifiesItemB, isBack); // 加载消息
        }

    }

    @Override
    protected void aroundChange(Intent intent) {
        // A missing "back" extra counts as foreground, and MsgManager gets the same value.
        isBack = intent.getBooleanExtra("back", false);
        MsgManager.getInstance().setBacked(isBack);
    }

    /////注册监听事件/////////
    private void regMsg() {
        // Registers this service as a listener with MsgRegistrar; onDestroyService removes it
        // through unRegMsg.
        MsgRegistrar.getInstance().addListener(this);
    }

    private void unRegMsg() {
        MsgRegistrar.getInstance().removeListener(this);
    }


    /**
     * Does nothing until initService has created the notification manager.
     */
    public void removeOneNotification(int id) {
        if (notificationManager != null) {
            notificationManager.removeOneNotification(id);
        }
    }

    /**
     * 删除所有通知消息
     */
    public void removeAllNotification() {
        if (notificationManager != null) {
            // -1 is the id passed here to remove every notification.
            notificationManager.removeNotification(-1);
        }
    }

    @Override
    protected void onDestroyService() {
        // Releases the audio manager before unregistering the listener.
        if (audioManager != null) {
            audioManager.release();
        }
        unRegMsg();
    }
}
