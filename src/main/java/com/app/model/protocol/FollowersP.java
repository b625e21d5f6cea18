/*
 * A reply carrying one NewUserPrizeB object, new_user_prize, which is null when the JSON omits it.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.NewUserPrizeB;

public class FollowersP extends BaseProtocol {
    private NewUserPrizeB new_user_prize;

    public NewUserPrizeB getNew_user_prize() {
        return new_user_prize;
    }
}
