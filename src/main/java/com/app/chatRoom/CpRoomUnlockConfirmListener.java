/*
 * Unlock confirmation callback that reaches CpRoomActivity through its owning
 * CpRoomUnlockClickListener. On confirm it sends a JSON AgroaMsg with the ROOMOPEN action on the
 * presenter's channel, closes hostExitPopup, calls the presenter's loadGeneralByKeyK and shows
 * 房间已解锁. Cancel and the custom button do nothing.
 */
package com.app.chatRoom;

import android.widget.Toast;

import com.app.model.protocol.bean.AgroaMsg;
import com.app.widget.DialogManager.DialogCallback;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

class CpRoomUnlockConfirmListener implements DialogCallback {
    final CpRoomUnlockClickListener owner;

    CpRoomUnlockConfirmListener(CpRoomUnlockClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void sureListener() {
        // Sends a ROOMOPEN action as JSON on the room's channel before calling the presenter's
        // unlockRoom.
        AgroaMsg agroaMsg = new AgroaMsg();
        agroaMsg.action = AgroaMsg.ActionType.ROOMOPEN.getVelue();
        // Gson turns the message into its JSON text; action is the only field set on it here.
        AgoraHelper.getInstance().sendChannelMessage(this.owner.activity.presenter.getChannelName(), new Gson().toJson(agroaMsg));
        this.owner.activity.hostExitPopup.dismiss();
        this.owner.activity.presenter.loadGeneralByKeyK();
        // The success toast shows right after unlockRoom is called, without waiting for any
        // result.
        Toast.makeText(this.owner.activity, "房间已解锁", Toast.LENGTH_LONG).show();
    }

    @Override
    public void cancleListener() {
    }

    @Override
    public void customListener(Object object) {
    }
}
