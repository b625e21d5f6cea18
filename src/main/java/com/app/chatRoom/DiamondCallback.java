/*
 * Takes a UserDetailP result and pushes its diamond count into the gift window. A null result, or
 * a gift window that does not exist yet, leaves everything unchanged.
 */
package com.app.chatRoom;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

class DiamondCallback extends DataCallback {
    final CpRoomActivity activity;

    DiamondCallback(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataCallback(Object object) {
        updateDiamond((UserDetailP) object);
    }

    public void updateDiamond(UserDetailP diamond) {
        if (diamond != null && this.activity.giftWindow != null) {
            this.activity.giftWindow.setDiamondCount(diamond.getDiamond());
        }
    }
}
