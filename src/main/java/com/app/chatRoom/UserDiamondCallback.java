/*
 * Data callback that casts the result to UserDetailP and shows its diamond count on the gift
 * panel.
 */
package com.app.chatRoom;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

/**
 * 更新钻石个数
 */
class UserDiamondCallback extends DataCallback {

    final ChatRoomActivity activity;

    UserDiamondCallback(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataCallback(Object data) {
        refreshDiamond((UserDetailP) data);
    }

    /**
     * A null detail or a missing gift panel leaves the count unchanged.
     */
    public void refreshDiamond(UserDetailP userDetailP) {
        if (userDetailP != null) {
            if (activity.giftPanel != null) {
                activity.giftPanel.setDiamondCount(userDetailP.getDiamond());
            }
        }
    }
}
