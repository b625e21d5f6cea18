/*
 * Unlocks the room once the user confirms. It broadcasts a ROOMOPEN channel message, closes the
 * exit popup, calls loadGeneralByKeyK on the presenter and shows a toast; cancel and custom input
 * do nothing.
 */
package com.app.chatRoom;

import android.widget.Toast;

import com.app.model.protocol.bean.AgroaMsg;
import com.app.widget.DialogManager;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

class UnlockRoomConfirmListener implements DialogManager.DialogCallback {

    final UnlockRoomClickListener parent;

    UnlockRoomConfirmListener(UnlockRoomClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void sureListener() {
        AgroaMsg agroaMsg = new AgroaMsg();
        // Only action is set, so the broadcast JSON carries no seat information.
        agroaMsg.action = AgroaMsg.ActionType.ROOMOPEN.getVelue();
        String jsonMsg = new Gson().toJson(agroaMsg);
        AgoraHelper.getInstance().sendChannelMessage(parent.activity.presenter.getChannelName(), jsonMsg);
        parent.activity.hostExitPop.dismiss();
        parent.activity.presenter.loadGeneralByKeyK();
        Toast.makeText(parent.activity, "房间已解锁", Toast.LENGTH_LONG).show();
    }

    @Override
    public void cancleListener() {

    }

    @Override
    public void customListener(Object customData) {

    }
}
