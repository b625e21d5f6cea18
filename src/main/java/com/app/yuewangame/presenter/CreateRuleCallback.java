/*
 * Shows the group-creation rules fetched by CreateGroupPresenter.loadCreateRules, or toasts the
 * server's reason when the error code is non-zero. Loading ends before the result is checked, so
 * it also ends when checkCallbackData rejects the result.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.CreateRuleP;

class CreateRuleCallback extends DataCallback<CreateRuleP> {
    final CreateGroupPresenter presenter;

    CreateRuleCallback(CreateGroupPresenter createGroupPresenter) {
        presenter = createGroupPresenter;
    }

    @Override
    public void dataCallback(CreateRuleP result) {
        handleResult(result);
    }

    public void handleResult(CreateRuleP result) {
        presenter.view.requestDataFinish();
        if (presenter.checkCallbackData(result, true)) {
            if (result.getError() == 0) {
                presenter.view.showCreateRule(result);
            } else {
                presenter.view.showToast(result.getError_reason());
            }
        }
    }
}
