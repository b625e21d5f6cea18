/*
 * Carries an id, app id, IM password and signaling key with a need_update_tag flag, all read-only.
 * LiveRoomInfoP also carries app_id and signaling_key fields.
 */
package com.app.model.protocol;

public class LoginRegistP extends BaseProtocol {
    private String app_id;
    private int id;
    private String im_password;
    private String signaling_key;
    private boolean need_update_tag;

    public String getApp_id() {
        return app_id;
    }

    public int getId() {
        return id;
    }

    public String getIm_password() {
        return im_password;
    }

    public String getSignaling_key() {
        return signaling_key;
    }

    public boolean isNeed_update_tag() {
        return need_update_tag;
    }
}
