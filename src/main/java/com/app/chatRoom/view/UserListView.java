/*
 * BaseView contract for user and room lists: refresh users, supply the room title, show one
 * UserForm, and show a list of RoomListB.
 */
package com.app.chatRoom.view;

import com.app.form.UserForm;
import com.app.model.protocol.bean.RoomListB;

import java.util.List;

import com.app.result.BaseView;

public interface UserListView
        extends BaseView {

    public abstract void refreshUsers();

    public abstract String getRoomTitle();

    public abstract void showUser(UserForm userform);

    public abstract void showRoomList(List<RoomListB> list);
}
