/*
 * Receives one peer message with the sender's account from InstantMessageDispatcher.
 */
package com.io.agoralib;

public interface MessageListener {
  void onMessage(String account, String message);
}
