/*
 * A reply with app_id and signaling_key, which Gson fills from the JSON fields of the same names.
 */
package com.app.model.protocol;

public class AgoraConfigP extends BaseProtocol {
    private String app_id;
    private String signaling_key;

    public String getApp_id() {
        return app_id;
    }

    public String getSignaling_key() {
        return signaling_key;
    }
}
