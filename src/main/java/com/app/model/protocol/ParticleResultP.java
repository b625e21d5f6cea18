/*
 * Pairs a launch_expression_id with a UserDetailP for the related user. The id reads 0 when unset.
 */
package com.app.model.protocol;

public class ParticleResultP extends BaseProtocol {
    private int launch_expression_id;
    private UserDetailP user_info;

    public int getLaunch_expression_id() {
        return launch_expression_id;
    }

    public UserDetailP getUser_info() {
        return user_info;
    }
}
