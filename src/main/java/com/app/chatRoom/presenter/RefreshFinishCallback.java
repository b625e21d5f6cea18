/*
 * Used by TreasureHistoryPresenter.loadMoreHistory as the delayed task that ends the loading state
 * when no pages remain; start and cancel do nothing.
 */
package com.app.chatRoom.presenter;

import com.app.utils.TaskRunner;

class RefreshFinishCallback implements TaskRunner.TaskCallback{

    @Override
    public void onStart() {
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {
        presenter.getPrizeView().requestDataFinish();
    }

    RefreshFinishCallback(TreasureHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    final TreasureHistoryPresenter presenter;
}
