/*
 * BaseView contract for a seat screen. It supplies its seat index, title and maximum seat count,
 * and receives seat updates, live-user data and kick results.
 */
package com.app.chatRoom.view;

import com.app.model.protocol.KickUserInfoP;
import com.app.model.protocol.LiveUserP;
import com.app.model.protocol.bean.LiveSeatB;

import com.app.result.BaseView;

public interface SeatView
        extends BaseView {

    public abstract int getSeatIndex();

    public abstract String getSeatTitle();

    public abstract int getMaxSeats();

    public abstract void updateSeat(LiveSeatB liveseatb);

    public abstract void showLiveUser(LiveUserP liveuserp);

    /**
     * The kick result arrives with the KickUserInfoP plus a receiveUid and an index.
     */
    public abstract void showKickResult(KickUserInfoP kickuserinfop, int receiveUid, int index);
}
