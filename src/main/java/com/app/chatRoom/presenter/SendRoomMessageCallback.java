/*
 * Handles the reply to a room message request. The loading state ends first. An accepted success
 * reply then broadcasts the first content string as a MODIFYROOM message on the presenter's Agora
 * channel. The server reason is shown as a toast for any accepted reply.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.AgroaMsg;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

import java.util.List;

class SendRoomMessageCallback extends DataCallback {
    final RoomPresenter presenter;
    /**
     * Raw list; only element 0 is used, and it must be a String or the cast throws
     * ClassCastException.
     */
    final List contents;

    SendRoomMessageCallback(RoomPresenter presenter, List contents) {
        this.presenter = presenter;
        this.contents = contents;
    }

    @Override
    public void dataCallback(Object o) {
        onSendMessageResult((GeneralResultP) o);
    }

    public void onSendMessageResult(GeneralResultP generalResultP) {
        presenter.chatView.requestDataFinish();
        if (presenter.checkCallbackData(generalResultP, true)) {
            if (generalResultP.getError() == generalResultP.NONE) {
                AgroaMsg msg = new AgroaMsg();
                msg.action = AgroaMsg.ActionType.MODIFYROOM.getVelue();
                // An empty list throws IndexOutOfBoundsException here, after the loading state has
                // already ended.
                msg.content = (String) contents.get(0);
                AgoraHelper.getInstance().sendChannelMessage(presenter.getChannelNameValue(), new Gson().toJson(msg));
            }
            // Outside the success branch, so the toast shows for failed replies too.
            presenter.chatView.showToast(generalResultP.getError_reason());
        }
    }
}
