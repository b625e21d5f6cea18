/*
 * Forwards each seat selection change, with its position and selected flag, straight to the
 * presenter's sendSeatRequestSimple.
 */
package com.app.chatRoom;


// 麦位状态切换回调
class SeatStateListener implements com.app.chatRoom.manager.OnSelectionListener {

    final ChatRoomActivity activity;

    SeatStateListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int position, boolean isSelected) {
        activity.presenter.sendSeatRequestSimple(position, isSelected);
    }
}
