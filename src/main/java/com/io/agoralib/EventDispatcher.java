/*
 * Lazily created singleton that fans room events out to RoomEventListener objects. Each notify
 * method walks the list in order and calls the matching listener method with its arguments
 * unchanged. Only setListener adds to the list, and it clears the list first, so the list holds
 * zero or one listener at any time. AgoraApiCallback calls it for login, channel, user and message
 * events.
 */
package com.io.agoralib;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
  private static int PRIMARY_CODE= 10010; private static int SECONDARY_CODE = 10086; private List<RoomEventListener> listeners;

  private static EventDispatcher instance = null;


  public static EventDispatcher getInstance() {
    if (instance == null) {
      instance = new EventDispatcher();
    }
    return  instance;
  }

  public EventDispatcher(){
    this.listeners = new ArrayList<RoomEventListener>();
  }
  /**
   * A second call swaps out the previous listener instead of adding another one.
   */
  public void setListener(RoomEventListener listener) {
    this.listeners.clear();
    this.listeners.add(listener);
  }

  /**
   * Passing a listener that is not the current one leaves the list unchanged.
   */
  public void removeListener(RoomEventListener listener) {
    listeners.remove(listener);
  }
  /**
   * Arguments pass by position: AgoraApiCallback sends a peer account and the message text, which
   * land in onEventPair's eventName and account slots.
   */
  public void notifyPair(String name, String status) {
    for (RoomEventListener listener : listeners) {
      listener.onEventPair(name, status);
    }
  }

  /**
   * Also by position: channel, account and message text fill onEventTriple's eventName,
   * channelName and peerName.
   */
  public void notifyTriple(String channel, String account, String eventName) {
    for (RoomEventListener listener : listeners) {
      listener.onEventTriple(channel, account, eventName);
    }
  }

  public void notifyUserLeft(int uid)
  {
    for (RoomEventListener listener : listeners)
    {
      listener.onUserLeft(uid);
    }
  }

  public void notifyUserJoined(int uid)
  {
    for (RoomEventListener listener : listeners)
    {
      listener.onUserJoined(uid);
    }
  }

  /**
   * Forwards the channel name and code to onEventWithCode.
   */
  public void notifyErrorWithCode(String channelName,int errCode)
  {
    for (RoomEventListener listener : listeners)
    {
      listener.onEventWithCode(channelName, errCode);
    }
  }

  public void notifyChannelJoined(String channelName) {
    for (RoomEventListener listener : listeners) {
      listener.onChannelJoined(channelName);
    }
  }

  public void reset() {

  }

  public void notifyUserList(List<String> accounts) {
    for (RoomEventListener listener : listeners) {
      listener.onUserList(accounts);
    }
  }

  public void notifyVolume(List<IRtcEngineEventHandler.AudioVolumeInfo> volumes) {
    for (RoomEventListener item : listeners) {
      item.onVolume(volumes);
    }
  }

  public void notifyChannelJoinFailed(String channelName, int errCode ) {
    for (RoomEventListener listener : listeners) {
      listener.onChannelJoinFailed(channelName,errCode);
    }
  }

  public void notifyLogout() {
    for (RoomEventListener listener : listeners) {
      listener.onLogout();
    }
  }
}
