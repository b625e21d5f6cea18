/*
 * Message body for a gift event in a room, with public fields and the gift details.
 */
package com.app.model.agora;

import com.app.model.protocol.bean.SimpleGiftAgoraInfoB;

public class GiftAgora {

    public String action;
    public int room_id;
    public int service_time;
    public int MSG_FROM;
    public String reprotAction;
    public int webform_receive_uid;
    public SimpleGiftAgoraInfoB gift;

}
