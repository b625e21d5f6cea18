/*
 * Receiver of room events fanned out by EventDispatcher: volumes, codes, user lists, joins,
 * leaves, logout, and pair and triple events. The pair and triple arguments arrive by position,
 * whatever the parameter names say.
 */
package com.io.agoralib;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

public interface RoomEventListener {
  public void onVolume(List<IRtcEngineEventHandler.AudioVolumeInfo> volumes);

  public void onEventWithCode(String channelName,int errorCode);

  public void onUserList(List<String> users);
  public void onChannelJoined(String channelName);
  public void onEventPair(String eventName, String account);
  public void onEventTriple(String eventName, String channelName, String peerName);
  public void onUserJoined(int rtcUid);
  public void onUserLeft(int rtcUid);

  public void onChannelJoinFailed(String channelName,int errCode);

  public void onLogout();
}
