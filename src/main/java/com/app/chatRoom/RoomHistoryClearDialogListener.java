/*
 * Callback for the clear-history confirmation dialog. Confirming calls loadRecommended on the
 * history presenter, reached through the click listener's activity. Cancel and custom events do
 * nothing.
 */
package com.app.chatRoom;

import com.app.widget.DialogManager;

class RoomHistoryClearDialogListener implements DialogManager.DialogCallback {

    final RoomHistoryClearClickListener clearClickHolder;

    RoomHistoryClearDialogListener(RoomHistoryClearClickListener clearClickHolder) {
        this.clearClickHolder = clearClickHolder;
    }

    @Override
    public void sureListener() {
        clearClickHolder.activity.historyPresenter.loadRecommended();
    }

    @Override
    public void cancleListener() {
    }

    @Override
    public void customListener(Object msg) {
    }
}
