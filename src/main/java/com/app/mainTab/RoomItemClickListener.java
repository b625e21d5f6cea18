/*
 * Opens the chat room for a tapped list row, sending its room id and owner id through the event
 * dispatcher.
 */
package com.app.mainTab;

import android.view.View;

import com.app.activity.CoreActivity;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.RoomListB;

class RoomItemClickListener implements View.OnClickListener {
    final RoomAdapter adapter;
    final RoomListB room;

    RoomItemClickListener(RoomAdapter adapter, RoomListB roomListB) {
        this.adapter = adapter;
        this.room = roomListB;
    }

    @Override
    public void onClick(View v) {
        UserForm userForm = new UserForm();
        userForm.room_id = room.getId();
        userForm.user_id = room.getUser_id();
        // The activity comes from the runtime data's current activity, not from the adapter, and
        // it must be a CoreActivity for the cast.
        ControllerHub2.getEventDispatcher().gotoChatRoom((CoreActivity)RuntimeData.getInstance().getCurrentActivity(), userForm);
    }
}
