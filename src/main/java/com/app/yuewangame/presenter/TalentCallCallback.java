/*
 * Handles the reply to a talent call request, after first ending the view's loading state. An
 * error_code of -1 shows the reason as a toast. A result with no error sends a friend notice to
 * the talent by id and clears the input. Other error codes are not handled here.
 */
package com.app.yuewangame.presenter;

import android.content.Context;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class TalentCallCallback extends DataCallback {
    ChatPresenter presenter;
    int talentId;
    Context context;

    TalentCallCallback(ChatPresenter presenter, int talentId, Context context) {
        this.presenter = presenter;
        this.talentId = talentId;
        this.context = context;
    }

    @Override
    public void dataCallback(Object object) {
        onResult((GeneralResultP) object);
    }

    public void onResult(GeneralResultP result) {
        presenter.view.requestDataFinish();
        if (presenter.checkCallbackData(result, false)) {
            if (result.getError_code() == -1) {
                presenter.view.showToast(result.getError_reason());
            } else if (result.isErrorNone()) {
                presenter.view.requestDataFinish();
                presenter.sendFriendNotice(talentId + "", context);
                presenter.view.clearInput();
            }
        }
    }
}
