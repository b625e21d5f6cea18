package com.app.roomlist;

import com.app.model.protocol.bean.RoomListB;
import com.app.result.BaseView;

import java.util.List;

/**
 * View of a room list. showRooms receives the rooms of each successful response, also an empty page.
 */
interface RoomListView extends BaseView {
    void showRooms(List<RoomListB> rooms);
}
