/*
 * Sends the video chat request once confirmed: it sets the presenter's loading-more flag to true,
 * then requests the anchor using the user's id as a string.
 */
package com.app.yuewangame.adapter;

import com.app.dialog.DialogHelper;

class VideoChatConfirmListener implements DialogHelper.ConfirmCallback {
    final VideoChatClickListener listener;

    VideoChatConfirmListener(VideoChatClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        listener.adapter.presenter.setLoadingMore(true);
        listener.adapter.presenter.requestAnchor(String.valueOf(listener.user.getId()));
    }
}
