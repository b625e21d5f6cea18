/*
 * Passes each selection change, with its index and muted flag, straight to the presenter as a
 * simple seat request.
 */
package com.app.chatRoom;

class RoomMicListener
    implements com.app.chatRoom.manager.OnSelectionListener
{
    final CpRoomActivity activity;

    RoomMicListener(CpRoomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int current, boolean muted)
    {
        activity.presenter.sendSeatRequestSimple(current, muted);
    }
}
