/*
 * Receives topic details for TopicPresenter. It stores nothing on the presenter and never calls
 * requestDataFinish, unlike ThemeStorePageCallback.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.TopicDetailsP;

/**
 * Shows topic details on success. Otherwise the server's error_reason goes to requestDataFail.
 */
class TopicSettingDetailsCallback extends DataCallback<TopicDetailsP> {
    @Override
    public void dataCallback(TopicDetailsP topicDetailsP) {
        handleDetails(topicDetailsP);
    }

    public void handleDetails(TopicDetailsP topicDetailsP) {
        // When checkCallbackData rejects the response, the view gets no call.
        if (presenter.checkCallbackData(topicDetailsP, false)) {
            if (topicDetailsP.isErrorNone()) {
                presenter.view.showTopicDetails(topicDetailsP);
            } else {
                presenter.view.requestDataFail(topicDetailsP.getError_reason());
            }
        }
    }

    /**
     * The presenter's view is read when the reply arrives, not at construction.
     */
    TopicSettingDetailsCallback(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    final TopicPresenter presenter;
}
