/*
 * Holds room listings in six lists (hot, hot search categories, recommended, all, star and top),
 * all of RoomListB, on top of BaseListProtocol. There are no setters or initializers, so a list
 * that is never filled stays null, and callers must check before iterating.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseListProtocol;

import java.util.List;

public class HotRoomListP extends BaseListProtocol {
    private List<RoomListB> hot_rooms;
    private List<RoomListB> hot_search_categories;
    private List<RoomListB> recommend_rooms;
    private List<RoomListB> rooms;
    private List<RoomListB> star_rooms;
    private List<RoomListB> top_rooms;

    public List<RoomListB> getHot_rooms() {
        return hot_rooms;
    }

    public List<RoomListB> getHot_search_categories() {
        return hot_search_categories;
    }

    public List<RoomListB> getRecommend_rooms() {
        return recommend_rooms;
    }

    public List<RoomListB> getRooms() {
        return rooms;
    }

    public List<RoomListB> getStar_rooms() {
        return star_rooms;
    }

    public List<RoomListB> getTop_rooms() {
        return top_rooms;
    }
}
