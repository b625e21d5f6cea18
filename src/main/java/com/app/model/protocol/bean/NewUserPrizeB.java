/*
 * Read-only holder of one room id, 0 when never set.
 */
package com.app.model.protocol.bean;

public class NewUserPrizeB {
    private int room_id;

    public int getRoom_id() {
        return room_id;
    }
}
