/*
 * Answers a seat invitation dialog for the seat given at construction. Confirm asks the
 * presenter's loadSeatAgora for that seat and sets the Agora client role to 1. Cancel calls
 * loadSeatVoice on the seat findLastNonSelfSeat returns, and the custom button does nothing. When
 * no such seat is found, cancelling changes nothing.
 */
package com.app.chatRoom;

import com.app.model.protocol.bean.LiveSeatB;
import com.app.widget.DialogManager;
import com.io.agoralib.AgoraHelper;

class CpRoomSeatInviteConfirmListener
    implements DialogManager.DialogCallback
{
    final CpRoomActivity activity;
    final LiveSeatB seat;

    CpRoomSeatInviteConfirmListener(CpRoomActivity activity, LiveSeatB seat)
    {
        this.activity = activity;
        this.seat = seat;
    }

    @Override
    public void cancleListener()
    {
        // Declining restores the seat that findLastNonSelfSeat returns, if there is one. Both
        // calls must return the same seat.
        if (activity.findLastNonSelfSeat() != null)
        {
            LiveSeatB anotherSeat = activity.findLastNonSelfSeat();
            activity.presenter.loadSeatVoice(anotherSeat.getId());
        }
    }

    @Override
    public void customListener(Object obj)
    {
    }

    @Override
    public void sureListener()
    {
        // The seat request is sent before the client role is switched to 1.
        activity.presenter.loadSeatAgora(seat.getId());
        AgoraHelper.getInstance().setClientRole(1);
    }
}
