/*
 * Response holding the id of the room the user is currently in.
 */
package com.app.model;

import com.app.model.protocol.BaseProtocol;

public class UserSimpleRoomInfoP extends BaseProtocol {

    public int current_room_id;

}
