/*
 * Click handler for the avatar on a friend-search row. It builds a UserForm whose user_id is the
 * row's id and asks the controller's event dispatcher to open that user's detail page.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.protocol.bean.RoomListB;

class UserDetailListener implements View.OnClickListener {
    final FriendSearchFragment.SearchAdapter adapter;
    final RoomListB room;

    UserDetailListener(FriendSearchFragment.SearchAdapter adapter, RoomListB roomListB) {
        this.adapter = adapter;
        this.room = roomListB;
    }

    @Override
    public void onClick(View view) {
        UserForm userForm = new UserForm();
        userForm.user_id = this.room.getId();
        ControllerHub2.getEventDispatcher().visitOtherUserDetails(userForm);
    }
}
