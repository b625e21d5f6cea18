/*
 * Handles the sign details reply for SignPresenter.loadSignDetails. Success shows the details, and
 * an error with a non-null reason shows that reason, while an error without one shows nothing. A
 * reply that the base check rejects shows a fixed load-failed text.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SignDetailsInfoP;

class SignDetailsCallback extends DataCallback<SignDetailsInfoP> {
    final SignPresenter presenter;
    SignDetailsCallback(SignPresenter signpresenter){
        super();
        this.presenter = signpresenter;
    }
    public void dataCallback(SignDetailsInfoP signdetailsinfop){
        handleSignDetails(signdetailsinfop);
    }

    public void handleSignDetails(SignDetailsInfoP signdetailsinfop){
        if(presenter.checkCallbackData(signdetailsinfop, false)){
            if(signdetailsinfop.isErrorNone())
            {
                presenter.view.showSignDetails(signdetailsinfop);
            } else
            if(signdetailsinfop.getError_reason() != null)
                presenter.view.requestDataFail(signdetailsinfop.getError_reason());
        } else
            presenter.view.requestDataFail("加载失败");

    }
}
