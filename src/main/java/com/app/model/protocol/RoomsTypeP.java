/*
 * Pairs an int id with a list of RoomsTypeB room tags. The id reads 0 when unset.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.RoomsTypeB;

import java.util.List;

public class RoomsTypeP extends BaseProtocol {
    private int id;
    private List<RoomsTypeB> room_tags;

    public int getId() {
        return id;
    }

    public List<RoomsTypeB> getRoom_tags() {
        return room_tags;
    }
}
