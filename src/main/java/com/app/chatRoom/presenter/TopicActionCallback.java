/*
 * Handles the result of TopicPresenter.submitTopicAction: a clean result makes the view refresh
 * the topic, an error result passes its reason to requestDataFail, and a response failing
 * checkCallbackData is ignored.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class TopicActionCallback extends DataCallback<GeneralResultP> {
    @Override
    public void dataCallback(GeneralResultP resultP) {
        handleAction(resultP);
    }

    public void handleAction(GeneralResultP resultP) {
        if (presenter.checkCallbackData(resultP, false)) {
            if (resultP.isErrorNone()) {
                presenter.view.refreshTopic();
            } else {
                presenter.view.requestDataFail(resultP.getError_reason());
            }
        }
    }

    TopicActionCallback(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    final TopicPresenter presenter;
}
