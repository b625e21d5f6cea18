/*
 * Handles the reply to a room modification. The loading state ends first. An accepted success
 * reply then broadcasts a MODIFYROOM message carrying the new content on the presenter's Agora
 * channel. The server reason is shown as a toast for accepted replies, success and error alike.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.AgroaMsg;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

class ModifyRoomCallback extends DataCallback {
    final RoomPresenter presenter;
    /**
     * New room content kept from request time; it becomes the broadcast message body.
     */
    final String content;

    ModifyRoomCallback(RoomPresenter presenter, String content) {
        this.presenter = presenter;
        this.content = content;
    }

    @Override
    public void dataCallback(Object o) {
        onModifyRoomResult((GeneralResultP) o);
    }

    public void onModifyRoomResult(GeneralResultP generalResultP) {
        // Runs before the check, so the loading state ends for every reply.
        presenter.chatView.requestDataFinish();
        if (presenter.checkCallbackData(generalResultP, true)) {
            if (generalResultP.getError() == generalResultP.NONE) {
                AgroaMsg msg = new AgroaMsg();
                msg.action = AgroaMsg.ActionType.MODIFYROOM.getVelue();
                msg.content = content;
                // The message is serialized with Gson and sent on the channel named by the
                // presenter.
                AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(msg));
            }
            // Sits outside the success branch, so the reason toast appears whether or not the
            // broadcast was sent.
            presenter.chatView.showToast(generalResultP.getError_reason());
        }
    }
}
