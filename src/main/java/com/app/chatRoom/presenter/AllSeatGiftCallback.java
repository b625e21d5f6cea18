/*
 * Handles the reply to an all-seat gift send. Once checkCallbackData accepts it, a successful
 * reply is filled in with the receiver list, an all-seat flag, a broadcast nickname from string
 * resources, and the pay type and total amount copied from the outer reply. It is then shown
 * through the presenter's chatView. An error either opens the account page or shows the server
 * reason.
 */
package com.app.chatRoom.presenter;

import com.app.chatroomwidget.R;
import com.app.controller.DataCallback;
import com.app.model.RuntimeData;
import com.app.model.protocol.GiftBackP;

import java.util.List;

class AllSeatGiftCallback extends DataCallback {
    final RoomPresenter presenter;
    /**
     * Receiver list captured when the request was made; on success it is attached to the reply
     * data as it is.
     */
    final List receivers;

    AllSeatGiftCallback(RoomPresenter presenter, List receivers) {
        this.presenter = presenter;
        this.receivers = receivers;
    }

    @Override
    public void dataCallback(Object o) {
        onAllSeatGiftResult((GiftBackP) o);
    }

    public void onAllSeatGiftResult(GiftBackP giftBackP) {
        if (presenter.checkCallbackData(giftBackP, false)) {
            if (giftBackP.isErrorNone()) {
                giftBackP.getData().setList_receiver(receivers);
                giftBackP.getData().setAllSeat(true);
                giftBackP.getData().setUser_nickname(RuntimeData.getInstance().getContext().getString(R.string.txt_allseat_brod));
                // Pay type and total amount sit on the outer reply, so they are copied into the
                // data object before it is shown.
                giftBackP.getData().setPay_type(giftBackP.getPay_type());
                giftBackP.getData().setTotal_amount(giftBackP.getTotal_amount());
                // For backpack gifts the gift info is reloaded here, before showGiftBack runs.
                if (presenter.isBackpackGift) {
                    presenter.loadGiftInfo();
                }
                presenter.chatView.showGiftBack(giftBackP);
            } else {
                // Error code -2 opens the account page and shows no reason; every other error code
                // passes the reason to requestDataFail.
                if (giftBackP.getError_code() == -2) {
                    presenter.openAccountPage();
                } else {
                    presenter.chatView.requestDataFail(giftBackP.getError_reason());
                }
            }
        }
    }
}
