/*
 * Callback contract for invitation events: received by peer, accepted, refused, failed, ended by
 * peer or locally. It also covers channel messages, raw messages and status query results. For
 * example, onInviteFailed carries channel, account, uid, code and extra.
 */
package com.io.agoralib;

public interface InviteListener {
  public void onInviteEndedByPeer(String channel, String account, int uid, String extra);

  public void onChannelMessage(String channel, String account, String message);

  public void onInviteRefused(String channel, String account, int uid, String extra);

  public void onInviteAccepted(String channel, String account, int uid, String extra);

  public void onInviteEnded(String channel, String account, int uid);

  public void onInviteFailed(String channel, String account, int uid, int code, String extra);

  public void onInviteReceivedByPeer(String channel, String account, int uid);

  public void onMessageReceived(String message);

  public void onStatusQueried(String name, String status);
}
