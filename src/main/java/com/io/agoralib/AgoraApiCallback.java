/*
 * Receives callbacks from the Agora signalling SDK and turns them into changes to the shared
 * AgoraHelper state. It also forwards them to EventDispatcher, AgoraDispatcher and
 * InstantMessageDispatcher, and sends status reports through WSManager. Login and channel
 * callbacks set the helper's loggedIn, inChannel and signalChannel fields directly, and a
 * successful login goes on to join the channel the helper already holds. Channel messages are
 * cached in TopicMessageCache and fanned out. When a channel message parses as a topic-message
 * action for the current room, it is handed to AgChannelMsgManager. SDK log text is appended to a
 * size-limited file.
 */
package com.io.agoralib;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.app.controller.ControllerHub2;
import com.app.model.AgChannelMsgManager;
import com.app.model.FRuntimeData;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.util.FileUtils;
import com.app.util.Logger;
import com.app.websocket.WSManager;

import io.agora.IAgoraAPI;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

/**
 * Every login and channel flag this class changes lives on the AgoraHelper passed in, not on this
 * object.
 */
class AgoraApiCallback implements IAgoraAPI.ICallBack {
  final AgoraHelper agoraHelper;
  private long lastReportTime, lastSyncTime;

  AgoraApiCallback(AgoraHelper helper) {
    this.agoraHelper = helper;
    this.lastReportTime = 0L;
    this.lastSyncTime = 0L;
  }

  public void onReconnecting(int code) {
    Logger.debug("AgoraHelper", "onReconnecting: code==" + code);
  }

  public void onReconnected(int code) {

    System.out.print("onReconnected");
  }

  /**
   * Sets the login flag before joining, so a channel name stored on the helper earlier is joined
   * as soon as login succeeds. Signal status 1 is reported only when the chat manager has a user
   * detail, because the report needs its id.
   */
  public void onLoginSuccess(int uid, int extra) {
    this.agoraHelper.loggedIn = true;
    if (this.agoraHelper.getChannelName() != null) {
      this.agoraHelper.joinSignalChannel(this.agoraHelper.getChannelName());
    }

    if (null != ControllerHub2.getChatManager().getUserDetail())
      WSManager.instance().reportAgoraAction(ControllerHub2.getChatManager().getUserDetail().getId(), "room_signal_status_report", 1);
  }

  /**
   * Clears the login flag first. Codes 103 and 101 skip the listener notification and only make
   * the RTC engine leave its channel, if an engine exists. Every other code reaches
   * EventDispatcher.notifyLogout instead. Signal status 2 is reported in both cases when a user
   * detail exists.
   */
  public void onLogout(int code) {
    this.agoraHelper.loggedIn = false;
    if (code != 103 && code != 101) {
      EventDispatcher.getInstance().notifyLogout();
    } else if (this.agoraHelper.rtcEngine != null) {
      this.agoraHelper.rtcEngine.leaveChannel();
    }
    if (null != ControllerHub2.getChatManager().getUserDetail())
      WSManager.instance().reportAgoraAction(ControllerHub2.getChatManager().getUserDetail().getId(), "room_signal_status_report", 2);

  }

  /**
   * Shows the code on the current activity and clears the login flag; no listener is notified.
   */
  public void onLoginFailed(int code) {
    this.agoraHelper.showOnCurrentActivity("onLoginFailed", code);
    this.agoraHelper.loggedIn = false;
  }


  /**
   * Stores the channel on the helper before notifying, so listeners already see inChannel true and
   * the new signalChannel; channel status 1 follows when a user detail exists.
   */
  public void onChannelJoined(String channel) {
    this.agoraHelper.inChannel = true;
    this.agoraHelper.signalChannel = channel;
    EventDispatcher.getInstance().notifyChannelJoined(channel);
    if (null != ControllerHub2.getChatManager().getUserDetail())
      WSManager.instance().reportAgoraAction(ControllerHub2.getChatManager().getUserDetail().getId(), "room_channel_status_report", 1);
  }

  /**
   * Listeners run before inChannel is cleared, so they still see its old value.
   */
  public void onChannelJoinFailed(String channel, int code) {
    EventDispatcher.getInstance().notifyChannelJoinFailed(channel, code);
    this.agoraHelper.showOnCurrentActivity("onChannelJoinFailed", code);
    this.agoraHelper.inChannel = false;
  }

  /**
   * Clears the channel name and flag and reports channel status 2; unlike a join, no
   * EventDispatcher listener is told.
   */
  public void onChannelLeaved(String channel, int code) {
    System.out.print("onChannelUserLeaved");
    this.agoraHelper.signalChannel = null;
    this.agoraHelper.inChannel = false;
    if (null != ControllerHub2.getChatManager().getUserDetail())
      WSManager.instance().reportAgoraAction(ControllerHub2.getChatManager().getUserDetail().getId(), "room_channel_status_report", 2);
  }

  /**
   * The account string must be a decimal int: Integer.parseInt turns "1024" into uid 1024 and
   * throws NumberFormatException for anything else, which ends this callback.
   */
  public void onChannelUserJoined(String account, int uid) {
    System.out.print("onChannelUserLeaved");
    EventDispatcher.getInstance().notifyUserJoined(Integer.parseInt(account));
  }

  /**
   * Same numeric parse as a join; EventDispatcher gets the int and AgoraDispatcher gets the
   * original account string.
   */
  public void onChannelUserLeaved(String account, int uid) {
    EventDispatcher.getInstance().notifyUserLeft(Integer.parseInt(account));
    AgoraDispatcher.getInstance().onEventName(account);
  }

  /**
   * Only the account names are forwarded, as a fixed-size list backed by the SDK array; the uids
   * are dropped.
   */
  public void onChannelUserList(String[] accounts, int[] uids) {
    System.out.print("onChannelUserLeaved");
    EventDispatcher.getInstance().notifyUserList(Arrays.asList(accounts));
  }

  public void onChannelQueryUserNumResult(String channel, int code, int num) {
    System.out.print("onChannelUserLeaved");
  }

  public void onChannelQueryUserIsIn(String channel, String account, int isIn) {
    System.out.print("onChannelUserLeaved");
  }

  public void onChannelAttrUpdated(String channel, String name, String value, String type) {
    System.out.print("onChannelUserLeaved");
  }

  /**
   * Each invite callback maps to its own AgoraDispatcher method; this one passes 0 in place of the
   * SDK uid.
   */
  public void onInviteReceived(String channel, String account, int uid, String extra) {
    System.out.print("onInviteReceived");
    AgoraDispatcher.getInstance().onChannelEvent(channel, account, 0, extra);
  }

  public void onInviteReceivedByPeer(String channel, String account, int uid) {
    System.out.print("onInviteReceivedByPeer");
    AgoraDispatcher.getInstance().onEventSimple(channel, account, uid);
  }

  public void onInviteAcceptedByPeer(String channel, String account, int uid, String extra) {
    System.out.print("onInviteAcceptedByPeer");
    AgoraDispatcher.getInstance().onEventWithExtra(channel, account, uid, extra);
  }

  public void onInviteRefusedByPeer(String channel, String account, int uid, String extra) {
    System.out.print("onInviteRefusedByPeer");
    AgoraDispatcher.getInstance().onEventWithFlag(channel, account, uid, extra);
  }

  public void onInviteFailed(String channel, String account, int uid, int code, String extra) {
    AgoraDispatcher.getInstance().onEventWithCounts(channel, account, uid, code, extra);
  }

  public void onInviteEndByPeer(String channel, String account, int uid, String extra) {
    System.out.print("onInviteEndByPeer");
    AgoraDispatcher.getInstance().onEventAltExtra(channel, account, uid, extra);
  }

  public void onInviteEndByMyself(String channel, String account, int uid) {
    System.out.print("onInviteEndByMyself");
    AgoraDispatcher.getInstance().onEventCode(channel, account, uid);
  }

  public void onInviteMsg(String channel, String account, int uid, String msgType, String msgData, String extra) {
    System.out.print("onInviteMsg");
  }

  public void onMessageSendError(String messageId, int code) {
    System.out.print("onMessageSendError");
  }

  public void onMessageSendProgress(String account, String messageId, String type, String info) {
    System.out.print("onMessageSendProgress");
  }

  public void onMessageSendSuccess(String messageId) {
    Log.d("AgoraHelper", "onMessageSendSuccess: time=" + System.currentTimeMillis());
  }

  public void onMessageAppReceived(String message) {

    System.out.print("onMessageAppReceived");
  }

  /**
   * Peer messages go first to EventDispatcher as a pair, then to the single
   * InstantMessageDispatcher listener, if one is set.
   */
  public void onMessageInstantReceive(String account, int uid, String message) {

    System.out.print("onMessageInstantReceive");
    EventDispatcher.getInstance().notifyPair(account, message);
    InstantMessageDispatcher.getInstance().dispatchMessage(account, message);
  }

  public void onMessageChannelReceive(String channel, String account, int uid, String message) {

    Log.d("AgoraHelper", "onMessageChannelReceive: time=" + System.currentTimeMillis());
    // Empty or null messages skip the cache but still reach both dispatchers and the parse below.
    if (!TextUtils.isEmpty(message)) {
      TopicMessageCache.getInstance().addItem(message);
    }
    EventDispatcher.getInstance().notifyTriple(channel, account, message);
    AgoraDispatcher.getInstance().onEventTriple(channel, account, message);
    try {
      // A topic message is added only when the action matches SENDTOPICMSG and the room id equals
      // the current room. Only IllegalStateException and JSONException are swallowed.
      AgroaMsg model = JSON.parseObject(message, AgroaMsg.class);
      if (model != null && AgroaMsg.ActionType.SENDTOPICMSG.getVelue().equals(model.action)) {
        if(FRuntimeData.getInstance().getCurrentRoomId() == (model.room_id)) {
          AgChannelMsgManager.getInstance().addTopicMsg(model.seatInfo);
        }
      }
    } catch (IllegalStateException | JSONException e) {
    }
  }

  /**
   * Rotates by deleting: once agora_singling.txt in the log folder is larger than 5 * 1024 * 1024
   * = 5,242,880 bytes, it is removed, and the write below starts a fresh file. The file is looked
   * up again by name for each step rather than kept.
   */
  public void onLog(String txt) {
    if (FileUtils.getOrCreateFile("log", "agora_singling.txt").exists()
            && FileUtils.getOrCreateFile("log", "agora_singling.txt").length() > 5 * 1024 * 1024) {
      FileUtils.getOrCreateFile("log", "agora_singling.txt").delete();
    }
    FileWriter fout;
    try {
      // Opens in append mode and writes txt exactly as given, with no separator. An IOException is
      // printed, and the text still goes to Logger afterwards.
      fout = new FileWriter(FileUtils.getOrCreateFile("log", "agora_singling.txt"), true);
      BufferedWriter out = new BufferedWriter(fout);
      out.write(txt);
      out.flush();
      out.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    Logger.debug("AGORASINGLING", "zhangsan onLog txt=" + txt);
  }

  public void onInvokeRet(String callId, String err, String resp) {

    System.out.print("onInvokeRet");
  }

  public void onMsg(String from, String type, String message) {

    System.out.print("onMsg");
  }

  public void onUserAttrResult(String account, String name, String value) {

    System.out.print("onUserAttrResult");
  }

  public void onUserAttrAllResult(String account, String value) {

  }

  public void onError(String name, int code, String desc) {

    System.out.print("onError");
  }


  /**
   * Status query results go to AgoraDispatcher as a name and status pair.
   */
  public void onQueryUserStatusResult(String name, String status) {
    AgoraDispatcher.getInstance().onEventPair(name, status);
  }

  public void onDbg(String name, byte[] data) {
  }

  public void onBCCall_result(String reason, String json, String callId) {
  }
}
