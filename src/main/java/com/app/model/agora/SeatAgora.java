/*
 * Message body for a seat event: acting user, room, server time and the seat details.
 */
package com.app.model.agora;

import com.app.model.protocol.bean.SimpleSeatAgoraInfoB;

public class SeatAgora {

    public String action;
    public int user_id;
    public int room_id;
    public int service_time;
    public int MSG_FROM;
    public String reprotAction;
    public int webform_receive_uid;
    public SimpleSeatAgoraInfoB seatInfo;

}
