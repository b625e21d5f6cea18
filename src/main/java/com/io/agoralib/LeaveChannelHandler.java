/*
 * RTC engine event handler that, once the engine reports leaving the channel, clears the helper's
 * joinedChannel2 flag and then reports true through the given DataCallback.
 */
package com.io.agoralib;

import com.app.controller.DataCallback;

import io.agora.rtc.IRtcEngineEventHandler;

class LeaveChannelHandler extends IRtcEngineEventHandler {
  final AgoraHelper agoraHelper;
  final DataCallback callback;

  LeaveChannelHandler(AgoraHelper helper, DataCallback callback) {
    this.agoraHelper = helper;
    this.callback = callback;
  }

  public void onLeaveChannel(RtcStats stats) {
    this.agoraHelper.joinedChannel2 = false;
    this.callback.dataCallback(true);
  }
}
