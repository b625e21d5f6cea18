/*
 * Handles the server's reply to a seat request that was made for a given LiveSeatB. The reply is
 * first checked with the presenter's checkCallbackData. On success the caller is handed the
 * original seat and the presenter then applies the reply through handleSeatUpdate. When the error
 * code is -10 and a user_id is present, a fresh LiveSeatB is built from the reply and pushed
 * straight to the chat view. Any other error goes to the view's requestDataFail with the server's
 * reason.
 */
package com.app.chatRoom.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveSeatP;
import com.app.model.protocol.bean.LiveSeatB;

class SeatFetchCallback extends DataCallback {

    final DataCallback callback;
    final LiveSeatB seat;
    final RoomPresenter seatManager;

    SeatFetchCallback(RoomPresenter roomPresenter, DataCallback dataCallback, LiveSeatB liveSeatB) {
        this.seatManager = roomPresenter;
        this.callback = dataCallback;
        this.seat = liveSeatB;
    }

    @Override
    public void dataCallback(Object data) {
        // The cast accepts null but throws ClassCastException for any other non-LiveSeatP object.
        handleFetchResult((LiveSeatP) data);
    }

    public void handleFetchResult(LiveSeatP seatP) {
        // When the check fails, nothing else runs: the caller's callback is not invoked and the
        // view is not touched.
        if (!seatManager.checkCallbackData(seatP, false)) return;
        if (seatP.isErrorNone()) {
            // The caller receives the seat passed to the constructor, not the reply, and it is
            // told before the presenter processes the update.
            callback.dataCallback(seat);
            seatManager.handleSeatUpdate(seatP);
        } else if (seatP.getError_code()==-10 ){
            // A user_id of 0 or less on a -10 reply ends here silently, with no seat update and no
            // failure message.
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
                // TextUtils.isEmpty also skips empty strings, so a "" medal or ornament URL leaves
                // the bean's value as it was.
                if (!TextUtils.isEmpty(seatP.medal_image_url)){
                    seat.setMedal_image_url(seatP.medal_image_url);
                }
                if (!TextUtils.isEmpty(seatP.ornament_dynamic_image_url)){
                    seat.ornament_dynamic_image_url = seatP.ornament_dynamic_image_url;
                }
                seat.setByHost( seatP.isByHost );
                seat.setLastUpdateSeatTime(seatP.getService_time());
                seat.setCan_play_music(seatP.can_play_music);
                seat.setAvatar_100x100_url(seatP.avatar_100x100_url);
                seat.setLastUpdateSeatTime( seatP.getService_time() );
                seatManager. chatView.updateSeat(seat);
            }
        } else
            seatManager.chatView.requestDataFail(seatP.getError_reason());
    }

}
