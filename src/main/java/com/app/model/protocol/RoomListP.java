/*
 * Holds a page of RoomListB rooms on top of BaseListProtocol's list fields.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.RoomListB;

import java.util.List;

public class RoomListP extends BaseListProtocol {
    private List<RoomListB> rooms;

    public List<RoomListB> getRooms() {
        return rooms;
    }
}
