/*
 * Handles the reply to FriendListPresenter.loadFriendStatus. Once checkCallbackData accepts the
 * reply, success only calls the view's showLoading, and an error reply shows its error_reason as a
 * failure.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class FriendDeleteCallback extends DataCallback<GeneralResultP> {
        FriendDeleteCallback(FriendListPresenter presenter) {
            this.presenter = presenter;
        }

        final FriendListPresenter presenter;

        @Override
        public void dataCallback(GeneralResultP object) {
            handleResponse(object);
        }

        public void handleResponse(GeneralResultP generalResultP) {
            if (presenter.checkCallbackData(generalResultP, false)) {
                if (generalResultP.isErrorNone()) {
                    // No data from the reply is read on success; the view call is the only effect.
                    presenter.view.showLoading();
                }else {
                    presenter.view.requestDataFail(generalResultP.getError_reason());
                }
            }
        }
    }
