/*
 * Plain holder for a user id, a token and a channel name.
 */
package com.io.agoralib;

public class AgoraUserInfo {
  public String uid;
  public String token;
  public String channelName;
}
