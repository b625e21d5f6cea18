/*
 * Message body for a live-room message: sender, room, server time, text and the SimpleLiveMsg
 * details.
 */
package com.app.model.agora;

import com.app.model.protocol.bean.SimpleLiveMsg;

public class SimpleLiveMsgAgora {

    public String action;
    public int user_id;
    public int room_id;
    public int service_time;
    public String content;
    public int not_signalling_notify;
    public SimpleLiveMsg seatInfo;

}
