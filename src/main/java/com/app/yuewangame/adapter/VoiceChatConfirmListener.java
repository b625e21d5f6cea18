/*
 * Sends the voice chat request once confirmed: it sets the presenter's loading-more flag to false,
 * then requests the anchor using the user's id as a string.
 */
package com.app.yuewangame.adapter;

import com.app.dialog.DialogHelper;

class VoiceChatConfirmListener implements DialogHelper.ConfirmCallback {
    final VoiceChatClickListener listener;

    VoiceChatConfirmListener(VoiceChatClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        listener.adapter.presenter.setLoadingMore(false);
        listener.adapter.presenter.requestAnchor(String.valueOf(listener.user.getId()));
    }
}
