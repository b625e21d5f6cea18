/*
 * Turns an Agora volume report into speaking borders. Each AudioVolumeInfo is matched by uid. Uid
 * 0 is the local user and is checked against the left host, then the right host, then the seat
 * list; other uids are matched to the left host, the right host or a seat. A volume above 20 shows
 * the border. Remote uids that are not seated go to setSeatAgora with 0. VolumeResetTask is then
 * posted 2 s later to hide the borders.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.LiveSeatB;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

class VolumeIndicatorTask implements Runnable
{
    final CpRoomActivity activity;
    /**
     * Raw list of IRtcEngineEventHandler.AudioVolumeInfo, cast to that type for each entry.
     */
    final List volumes;

    VolumeIndicatorTask(CpRoomActivity cpRoomActivity, List list) {
        this.activity = cpRoomActivity;
        this.volumes = list;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.volumes.size(); i++) {
            // Agora reports the local speaker with uid 0, so the current user's id is used to find
            // the matching host or seat.
            if (((IRtcEngineEventHandler.AudioVolumeInfo)this.volumes.get(i)).uid == 0) {
                if (this.activity.presenter.getRoomType() == this.activity.presenter.getCurrentUser().getId() && ((IRtcEngineEventHandler.AudioVolumeInfo)this.volumes.get(i)).volume > 20) {
                    this.activity.voiceBorderView.setVisibility(View.VISIBLE);
                } else if (this.activity.presenter.getRoomStatus() == this.activity.presenter.getCurrentUser().getId() && ((IRtcEngineEventHandler.AudioVolumeInfo)this.volumes.get(i)).volume > 20) {
                    this.activity.voiceBorderViewRight.setVisibility(View.VISIBLE);
                } else {
                    // Seat views are looked up by index j in seatGrid, so the order of seats must
                    // match the grid's children.
                    for (int j = 0; j < this.activity.seats.size(); j++) {
                        if (this.activity.presenter.getCurrentUser().getId() == this.activity.seats.get(j).getUser_id() && ((IRtcEngineEventHandler.AudioVolumeInfo)this.volumes.get(i)).volume > 20 && this.activity.seats.get(j).isMicrophone()) {
                            if (this.activity.seatGrid == null) {
                                // A null seatGrid ends the whole report early, and the reset task
                                // is not posted.
                                return;
                            }
                            View view = this.activity.seatGrid.getChildAt(j);
                            if (view != null) {
                                view.findViewById(R.id.view_voice_border).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else if (((IRtcEngineEventHandler.AudioVolumeInfo)this.volumes.get(i)).uid == this.activity.presenter.getRoomType()) {
                if (((IRtcEngineEventHandler.AudioVolumeInfo)this.volumes.get(i)).volume > 20) {
                    this.activity.voiceBorderView.setVisibility(View.VISIBLE);
                }
            } else if (((IRtcEngineEventHandler.AudioVolumeInfo)this.volumes.get(i)).uid == this.activity.presenter.getRoomStatus()) {
                // Only the right host's border is hidden on a quiet remote report; other borders
                // wait for VolumeResetTask.
                if (((IRtcEngineEventHandler.AudioVolumeInfo)this.volumes.get(i)).volume > 20) {
                    this.activity.voiceBorderViewRight.setVisibility(View.VISIBLE);
                } else {
                    this.activity.voiceBorderViewRight.setVisibility(View.GONE);
                }
            } else {
                for (int j = 0; j < this.activity.seats.size(); j++) {
                    if (((IRtcEngineEventHandler.AudioVolumeInfo)this.volumes.get(i)).uid == this.activity.seats.get(j).getUser_id() && ((IRtcEngineEventHandler.AudioVolumeInfo)this.volumes.get(i)).volume > 20 && this.activity.seats.get(j).isMicrophone()) {
                        View view = this.activity.seatGrid.getChildAt(j);
                        if (view != null) {
                            view.findViewById(R.id.view_voice_border).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Remote uids that are in no seat are reported through setSeatAgora with 0.
            if (((IRtcEngineEventHandler.AudioVolumeInfo)this.volumes.get(i)).uid != 0 && !this.activity.isUserInSeat(((IRtcEngineEventHandler.AudioVolumeInfo)this.volumes.get(i)).uid)) {
                this.activity.presenter.setSeatAgora(((IRtcEngineEventHandler.AudioVolumeInfo)this.volumes.get(i)).uid, 0);
            }
        }
        // Each report schedules its own reset 2000 ms later, which hides borders set by this
        // report and by any report since.
        activity.uiHandler.postDelayed(new VolumeResetTask(this), 2000L);
    }
}
