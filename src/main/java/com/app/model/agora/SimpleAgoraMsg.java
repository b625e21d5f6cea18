/*
 * Message body for a room event with text content, an expiry time, a client URL, and Blasting_gift
 * and Red_packet details.
 */
package com.app.model.agora;

import com.app.model.protocol.bean.Blasting_gift;
import com.app.model.protocol.bean.Red_packet;

public class SimpleAgoraMsg {

    public String action;
    public int room_id;
    public int MSG_FROM;
    public String reprotAction;
    public int webform_receive_uid;
    public String content;
    public int expire_time;
    public String client_url;
    public Blasting_gift boom_gift;
    public Red_packet red_packet;

}
