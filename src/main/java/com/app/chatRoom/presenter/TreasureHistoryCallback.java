/*
 * Receives one page of treasure box prize history for TreasureHistoryPresenter, keeps it as the
 * presenter's paging state and shows its entries, or toasts the error reason.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.TreasureHistoryP;

class TreasureHistoryCallback extends DataCallback<TreasureHistoryP> {

    @Override
    public void dataCallback(TreasureHistoryP treasureHistoryP) {
        handleHistory(treasureHistoryP);
    }

    public void handleHistory(TreasureHistoryP treasureHistoryP) {
        if (presenter.checkCallbackData(treasureHistoryP, false)) {
            if (treasureHistoryP.isErrorNone()) {
                // Stored so the next requestHistory call and the page check in loadMoreHistory
                // work from this page.
                presenter.history = treasureHistoryP;
                presenter.getPrizeView().showPrizeHistory(treasureHistoryP.getTreasure_box_prize_histories());
            } else {
                presenter.getPrizeView().showToast(treasureHistoryP.getError_reason());
            }
        }
        // Outside the check, so loading ends even for a response that checkCallbackData rejects.
        presenter.getPrizeView().requestDataFinish();
    }

    TreasureHistoryCallback(TreasureHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    final TreasureHistoryPresenter presenter;
}
