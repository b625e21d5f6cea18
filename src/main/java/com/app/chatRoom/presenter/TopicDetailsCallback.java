/*
 * Shows topic details from an accepted, error-free reply; rejected or failing replies lead to no
 * view call.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.TopicDetailsP;

class TopicDetailsCallback extends DataCallback {
    final RoomPresenter presenter;

    TopicDetailsCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onTopicDetailsResult((TopicDetailsP) o);
    }

    public void onTopicDetailsResult(TopicDetailsP topicDetailsP) {
        if (presenter.checkCallbackData(topicDetailsP, false)) {
            if (topicDetailsP.isErrorNone()) {
                presenter.chatView.showTopic(topicDetailsP);
            }
        }
    }
}
