/*
 * Sends the video call request once confirmed: it sets the presenter's loading-more flag to true,
 * then requests the anchor using the user's id as a string.
 */
package com.app.yuewangame.adapter;

import com.app.dialog.DialogHelper;

class VideoCallConfirmListener implements DialogHelper.ConfirmCallback {
    final VideoCallClickListener listener;

    VideoCallConfirmListener(VideoCallClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        listener.adapter.presenter.setLoadingMore(true);
        listener.adapter.presenter.requestAnchor(String.valueOf(listener.user.getId()));
    }
}
