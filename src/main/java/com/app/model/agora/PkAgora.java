/*
 * Message body for a PK event in a room, carrying the PK information.
 */
package com.app.model.agora;

import com.app.model.protocol.PkActionInfoP;

public class PkAgora {

    public String action;
    public int room_id;
    public int MSG_FROM;
    public String reprotAction;
    public int webform_receive_uid;
    public PkActionInfoP pkInfo;

}
