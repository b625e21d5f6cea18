/*
 * Turns RTC engine callbacks into state on the shared AgoraHelper and into notifications for the
 * rest of the app. Join and rejoin success set helper.joinedChannel2, and leaving the channel
 * clears it. A remote user joining and the connection dropping toggle helper.userJoined. Video
 * size events go to helper.videoListener when one is set. Volume reports are filtered into a list
 * of active speakers for AudioVolumeController and are also passed in full to EventDispatcher.
 * Callbacks with empty bodies are ignored.
 */
package com.io.agoralib;

import com.app.controller.AudioVolumeController;
import com.app.controller.ControllerHub2;
import com.app.util.Logger;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class AgoraEngineHandler extends IRtcEngineEventHandler {
    /**
     * Owner of the flags and listeners this handler writes; AgoraHelper passes itself in when it
     * creates the handler.
     */
    final AgoraHelper helper;

    AgoraEngineHandler(AgoraHelper helper){
        this.helper = helper;
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        if (helper.videoListener != null){
            helper.videoListener.onRectChanged(uid, width, height, elapsed);
        }
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        System.out.print("onUserJoined");
        // Set for any remote uid and never cleared per user, so it only means that someone joined
        // at some point.
        helper.userJoined =  true;
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // The offline reason code is passed as the second argument of onSizeChanged.
        if (helper.videoListener != null){
            helper.videoListener.onSizeChanged(uid,reason);
        }
        System.out.print("onUserOffline");
    }


    @Override
    public void onRtcStats(RtcStats stats) {

    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers , int totalVolume) {

        List<Integer> activeSpeakers = new ArrayList<>();
        for (AudioVolumeInfo volume : speakers) {
            // A speaker counts as active at volume 25 or more. Uid 0 is replaced by the current
            // user's id, and dropped if no user detail is loaded. Example: entries (uid 0, vol
            // 30), (uid 7, vol 10), (uid 9, vol 40) give [ownId, 9].
            if (volume.volume >= 25) {
                if (volume.uid == 0) {
                    if (ControllerHub2.getChatManager().getUserDetail() != null) {
                        activeSpeakers.add(ControllerHub2.getChatManager().getUserDetail().getId());
                    }
                } else {
                    activeSpeakers.add(volume.uid);
                }
            }
        }
        // Called once with the whole list, which is empty when nobody speaks.
        AudioVolumeController.getInstance().notifyAudioVolume(activeSpeakers);

        // Receives every entry, including quiet speakers and uid 0, unlike the filtered list
        // above.
        EventDispatcher.getInstance().notifyVolume(Arrays.asList(speakers));

    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        // Both flags are cleared, so isInChannel and isJoined on the helper report false after a
        // leave.
        helper.inChannel = false;
        System.out.print("onLeaveChannel");
        helper.joinedChannel2 = false;
    }

    @Override
    public void onLastmileQuality(int quality) {

    }

    @Override
    public void onError(int err) {
        Logger.debug("AgoraHelper","onError: error=="+err);
    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {

    }

    @Override
    public void onConnectionLost() {
        // Only userJoined is reset; joinedChannel2 stays true, so the helper still treats the
        // channel as joined.
        helper.userJoined = false;
    }

    @Override
    public void onConnectionInterrupted() {

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // Reports the joined channel name and local uid before the flag is set.
        EventDispatcher.getInstance().notifyErrorWithCode(channel,uid);
        helper.joinedChannel2 = true;
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        // A rejoin after reconnecting sets the joined flag again without notifying
        // EventDispatcher.
        helper.joinedChannel2 = true;
    }


    @Override
    public void onWarning(int warn) {
        Logger.debug("AgoraHelper","onWarning: warn=="+warn);
    }

    @Override
    public void onAudioRouteChanged(int routing) {

    }
}
