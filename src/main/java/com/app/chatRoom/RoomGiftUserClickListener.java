/*
 * When a gift sender is tapped, builds a UserForm with that sender's id and room_src set to 1. It
 * opens the user's details through the event dispatcher, then finishes the gift screen.
 */
package com.app.chatRoom;

import com.app.chatRoom.adapter.GiftAdapter;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;

class RoomGiftUserClickListener implements GiftAdapter.OnSenderClickListener {

    final RoomGiftActivity activity;

    RoomGiftUserClickListener(RoomGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSenderClick(int senderId) {
        UserForm form = new UserForm();
        form.user_id = senderId;
        form.room_src = 1;
        ControllerHub2.getEventDispatcher().goToUserDeatails(form);
        activity.finish();
    }
}
