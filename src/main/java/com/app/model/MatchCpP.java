/*
 * Response of a match request: whether it succeeded, a content message and the other user's
 * details; there are no setters.
 */
package com.app.model;

import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;

public class MatchCpP extends BaseProtocol {

    private boolean is_match_success;
    private String content;
    private UserDetailP other_user;

    public boolean isIs_match_success() {
        return is_match_success;
    }

    public String getContent() {
        return content;
    }

    public UserDetailP getOther_user() {
        return other_user;
    }

}
