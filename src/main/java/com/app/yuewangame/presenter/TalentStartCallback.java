/*
 * Handles the reply to confirming a talent, after first ending the view's loading state. Success
 * closes the chat through finishChat and then sends a friend notice to the talent by id. An error
 * passes its reason to requestDataFail.
 */
package com.app.yuewangame.presenter;

import android.content.Context;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class TalentStartCallback extends DataCallback {
    ChatPresenter presenter;
    int talentId;
    Context context;

    TalentStartCallback(ChatPresenter presenter, int talentId, Context context) {
        this.presenter = presenter;
        this.talentId = talentId;
        this.context = context;
    }

    @Override
    public void dataCallback(Object object) {
        onResult((GeneralResultP) object);
    }

    public void onResult(GeneralResultP binding) {
        presenter.view.requestDataFinish();
        if (presenter.checkCallbackData(binding, false)) {
            if (binding.isErrorNone()) {
                presenter.view.finishChat();
                presenter.sendFriendNotice(talentId + "", context);
            } else {
                presenter.view.requestDataFail(binding.getError_reason());
            }
        }
    }
}
