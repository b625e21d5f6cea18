/*
 * Handles the summary reply from SignPresenter.loadSignSimple. Success passes it to
 * showSignSummary, and an error passes its reason to requestDataFail. A reply that the base check
 * rejects is dropped without any call to the view.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SignSimpleInfoP;

class SignSimpleCallback extends DataCallback<SignSimpleInfoP> {
    final SignPresenter presenter;
    SignSimpleCallback(SignPresenter signpresenter){
        super();
        this.presenter = signpresenter;
    }
    public void dataCallback(SignSimpleInfoP signsimpleinfop){
        handleSignSimpleResult(signsimpleinfop);
    }

    public void handleSignSimpleResult(SignSimpleInfoP signsimpleinfop){
        if(presenter.checkCallbackData(signsimpleinfop, false)){
            if(signsimpleinfop.isErrorNone())
            {
                presenter.view.showSignSummary(signsimpleinfop);
            } else
            {
                presenter.view.requestDataFail(signsimpleinfop.getError_reason());
            }
        }
    }
}
