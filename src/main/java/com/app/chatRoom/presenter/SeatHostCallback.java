/*
 * Handles the reply to a seat action whose outcome is flagged with a host marker. A null reply is
 * ignored. If getError() is 0, the reply is tagged with the constructor's byHost flag and handed
 * to the presenter's handleSeatUpdate. On error code -10 with a positive user_id, a LiveSeatB is
 * rebuilt from the reply and sent to the chat view. Any other error shows its reason as a toast.
 */
package com.app.chatRoom.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveSeatP;
import com.app.model.protocol.bean.LiveSeatB;

class SeatHostCallback extends DataCallback {

    final RoomPresenter seatManager;
    final boolean byHost;
    final int type;

    /**
     * The isReplace argument is stored as byHost, and it is the value written to the reply's
     * isByHost on success.
     */
    SeatHostCallback(RoomPresenter seatManager, int type, boolean isReplace) {
        this.seatManager = seatManager;
        this.type = type;
        this.byHost = isReplace;
    }

    @Override
    public void dataCallback(Object data) {
        handleResult((LiveSeatP) data);
    }

    public void handleResult(LiveSeatP seatP) {
        if (seatP == null) return;
        if (seatP.getError() == 0){
            if ( type > 0 ){
                seatP.isByHost = true;
            }
            seatP.isByHost = byHost;
            // Unlike SeatFetchCallback, there is no checkCallbackData gate and no caller callback.
            // The presenter alone consumes the reply.
            seatManager.handleSeatUpdate(seatP);
        }
        else if (seatP.getError_code() == -10){
            if (seatP.user_id > 0 ){
                LiveSeatB seat = new LiveSeatB();
                seat.setId(seatP.id);
                if ( seatP.avatar_small_url != null )
                    seat.setAvatar_small_url( seatP.avatar_small_url );
                seat.setMicrophone( seatP.microphone );
                if ( seatP.nickname != null ){
                    seat.setNickname( seatP.nickname );
                }
                seat.setRank(seatP.rank);
                seat.setUser_id(seatP.user_id);
                seat.setRoom_id(seatP.room_id);
                seat.setStatus(seatP.status);
                if (!TextUtils.isEmpty(seatP.medal_image_url)){
                    seat.setMedal_image_url(seatP.medal_image_url);
                }
                if (!TextUtils.isEmpty(seatP.ornament_dynamic_image_url)){
                    seat.ornament_dynamic_image_url = seatP.ornament_dynamic_image_url;
                }
                // On this path the seat takes the reply's own isByHost, because the byHost flag is
                // only applied on the success branch.
                seat.setByHost( seatP.isByHost );
                seat.setLastUpdateSeatTime(seatP.getService_time());
                seat.setCan_play_music(seatP.can_play_music);
                seat.setAvatar_100x100_url(seatP.avatar_100x100_url);
                seat.setLastUpdateSeatTime( seatP.getService_time() );
                // The rebuilt seat bypasses handleSeatUpdate and goes straight to the view.
                seatManager. chatView.updateSeat( seat );
            }
        } else { // 上麦失败
            seatManager.chatView.showToast(seatP.getError_reason());
        }
    }

}
