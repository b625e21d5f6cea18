/*
 * Unlike its neighbours it extends nothing, and it holds RoomListB entries in a raw array returned
 * without copying.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.RoomListB;

public class RoomGroupUIB {
    private RoomListB[] twos;

    public RoomListB[] getTwos() {
        return twos;
    }
}
