/*
 * Collects search results by kind: keyword strings, recommended rooms, rooms, unions and users, on
 * top of BaseListProtocol's list fields.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.RoomListB;

import java.util.List;

public class SearchInfoP extends BaseListProtocol {
    private String[] keywords;
    private List<RoomListB> recommend_rooms;
    private List<RoomListB> rooms;
    /**
     * Unions use FamilyP, while rooms and users both use RoomListB, so user hits are handled with
     * the room entry type.
     */
    private List<FamilyP> unions;
    private List<RoomListB> users;

    public String[] getKeywords() {
        return keywords;
    }

    public List<RoomListB> getRecommend_rooms() {
        return recommend_rooms;
    }

    public List<RoomListB> getRooms() {
        return rooms;
    }

    public List<FamilyP> getUnions() {
        return unions;
    }

    public List<RoomListB> getUsers() {
        return users;
    }
}
