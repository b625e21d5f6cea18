/*
 * Lazily created singleton holding at most one MessageListener. dispatchMessage forwards a peer
 * account and message to it, and silently drops messages while no listener is set or after
 * clearListener.
 */
package com.io.agoralib;

public class InstantMessageDispatcher {
  private static InstantMessageDispatcher instance = null;
  private MessageListener listener;

  public static InstantMessageDispatcher getInstance() {
    if (instance == null) {
      instance = new InstantMessageDispatcher();
    }
    return instance;
  }

  public void setListener(MessageListener listener) {
    this.listener = listener;
  }

  public void clearListener() {
    this.listener = null;
  }

  public void dispatchMessage(String account, String message) {
    if (null != listener) {
      this.listener.onMessage(account, message);
    }
  }
}
