/*
 * Handles the server reply to a call response. It first ends the view's loading state. On error 0
 * it records chatId under both the talent_refuse and talent_agree preference keys, shows the
 * server's message and displays the call form. Any other error only shows the message as a toast.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.form.CallInfoForm;
import com.app.model.protocol.GeneralResultP;
import com.app.utils.PrefsManager;

class CallRespondCallback extends DataCallback {
    ChatPresenter presenter;
    PrefsManager sender;
    CallInfoForm callForm;
    String chatId;

    CallRespondCallback(ChatPresenter presenter, PrefsManager sender, String chatId, CallInfoForm callForm) {
        this.presenter = presenter;
        this.sender = sender;
        this.chatId = chatId;
        this.callForm = callForm;
    }

    @Override
    public void dataCallback(Object object) {
        onResult((GeneralResultP) object);
    }

    public void onResult(GeneralResultP result) {
        presenter.view.requestDataFinish();
        if (presenter.checkCallbackData(result, true)) {
            if (result.getError() == 0) {
                // Both keys get the same chatId on every success, whichever answer was given.
                sender.addItem("talent_refuse", chatId);
                sender.addItem("talent_agree", chatId);
                presenter.view.showToast(result.getError_reason());
                presenter.view.showCallInfo(callForm);
            } else {
                presenter.view.showToast(result.getError_reason());
            }
        }
    }
}
