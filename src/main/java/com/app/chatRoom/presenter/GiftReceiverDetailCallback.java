/*
 * Callback for a user detail request made on behalf of ChatRoomPresenter. When the detail returns,
 * the stored seat type and index go to sendGift along with the returned id.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

/**
 * Holds the seat type and index until the user detail arrives, then sends the gift to the returned
 * user id.
 */
class GiftReceiverDetailCallback extends DataCallback {
    final ChatRoomPresenter presenter;
    final int seatIndex;
    final int seatType;

    GiftReceiverDetailCallback(ChatRoomPresenter chatRoomPresenter, int seatType, int seatIndex) {
        presenter = chatRoomPresenter;
        this.seatType = seatType;
        this.seatIndex = seatIndex;
    }

    @Override
    public void dataCallback(Object data) {
        // The cast expects this request to deliver a UserDetailP.
        onUserDetail((UserDetailP) data);
    }

    public void onUserDetail(UserDetailP result) {
        // When checkCallbackData rejects the result, nothing more happens here. An error result
        // passes its reason to the view's requestDataFail.
        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                presenter.sendGift(seatType, seatIndex, result.getId());
            } else {
                presenter.view.requestDataFail(result.getError_reason());
            }
        }
    }
}
