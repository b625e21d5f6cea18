/*
 * Carries an action, a client URL and an online token as three read-only strings that are null
 * when unset.
 */
package com.app.model.protocol;

public class MsgP extends BaseProtocol {
    private String action;
    private String client_url;
    private String online_token;

    public String getAction() {
        return action;
    }

    public String getClient_url() {
        return client_url;
    }

    public String getOnline_token() {
        return online_token;
    }
}
