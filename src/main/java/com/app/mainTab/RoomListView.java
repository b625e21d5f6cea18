/*
 * Callbacks a room-list presenter drives: one for the paged rooms and one for the featured top
 * rooms.
 */
package com.app.mainTab;

import com.app.model.protocol.bean.RoomListB;
import com.app.result.BaseView;

import java.util.List;

public interface RoomListView extends BaseView {
    public void showRooms(List<RoomListB> rooms);
    public void showTopRooms(List<RoomListB> rooms);
}
