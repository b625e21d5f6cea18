/*
 * Applies one batch of Agora audio volume reports to the seat grid. It lights the voice border of
 * any seated user louder than volume 20. For the local stream, uid 0, it lights the host border or
 * the user's own seat border. It passes unseated remote uids to setSeatAgora(uid, 0), then
 * schedules VoiceVolumeReset to hide all borders after 2000 ms.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.util.Logger;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

class VoiceVolumeUpdater implements Runnable {
    final ChatRoomActivity activity;
    final List volumeInfos;

    VoiceVolumeUpdater(ChatRoomActivity activity, List volumeInfos) {
        this.activity = activity;
        this.volumeInfos = volumeInfos;
    }

    @Override
    public void run() {
        // Seat list index i must match the grid's child index i; for example, uid 1001 at seat
        // index 3 with volume 25 lights child 3's border.
        for (int i = 0; i < activity.seatList.size(); i++) {
            for (int j = 0; j < volumeInfos.size(); j++) {
                // 语音波动
                View currentVoiceView = activity.seatGrid.getChildAt(i);
                if (currentVoiceView != null) {
                    View bgImageView1 = currentVoiceView.findViewById(R.id.view_voice_border);

                    // Seats with user_id 0 are empty, and this check keeps them from matching the
                    // local uid 0.
                    if (activity.seatList.get(i).getUser_id() != 0 && activity.seatList
                            .get(i).getUser_id() == ((IRtcEngineEventHandler.AudioVolumeInfo) volumeInfos.get(j)).uid) {
                        // 高于20显示
                        if (((IRtcEngineEventHandler.AudioVolumeInfo) volumeInfos.get(j)).volume > 20) {
                            bgImageView1.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        for (IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo : (List<IRtcEngineEventHandler.AudioVolumeInfo>) volumeInfos) {
            Logger.debug("onAudioVolumeIndication", "uid=" + audioVolumeInfo.uid + " volume==" + audioVolumeInfo.volume);

            // Agora reports the local user as uid 0, so the local seat is found by the current
            // user's id instead.
            if (audioVolumeInfo.uid == 0 && audioVolumeInfo.volume > 20) {//当前是本地用户
                // 识别是主持人，自己有声音的情况
                if (activity.presenter.getCurrentUser().getId() == activity.presenter.getRoomType()) {
                    activity.voiceBorderView.setVisibility(View.VISIBLE);
                } else {
                    // 在上麦的情况，识别是观众，有声音的情况，找到自己上麦，再显示声音
                    for (int i = 0; i < activity.seatList.size(); i++) {
                        if (activity.seatList.get(i).getUser_id() == activity.presenter.getCurrentUser().getId()) {
                            View currentVoiceView = activity.seatGrid.getChildAt(i);
                            if (currentVoiceView != null) {
                                View bgImageView = currentVoiceView.findViewById(R.id.view_voice_border);
                                bgImageView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else if (audioVolumeInfo.uid == activity.presenter.getRoomType() && audioVolumeInfo.volume > 20) {
                // A remote host speaking above volume 20 lights the host border.
                activity.voiceBorderView.setVisibility(View.VISIBLE);
            }

            // 验证房间用户
            if (audioVolumeInfo.uid != 0 && !activity.isInRoomSeat(audioVolumeInfo.uid)) {
                // Any remote uid that is heard while not on a seat is passed to setSeatAgora with
                // 0.
                activity.presenter.setSeatAgora(audioVolumeInfo.uid, 0);
            }
        }
        // Each batch posts its own reset, so a reset from an earlier batch can hide borders lit by
        // a later one.
        activity.messageHandler.postDelayed(new VoiceVolumeReset(this), 2000);
    }
}
