/*
 * Receives the reply to GroupListPresenter2.loadConfig and passes it to showCommonResult only when
 * checkCallbackData accepts it and it reports no error; otherwise the view is not touched.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.CommomsResultP;

class ConfigCallback extends DataCallback<CommomsResultP> {
   final GroupListPresenter2 presenter;

    ConfigCallback(GroupListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(CommomsResultP o) {
        handleResult(o);
    }

    public void handleResult(CommomsResultP result) {
        if (!presenter.checkCallbackData(result, false)) {
            return;
        }
        if (result != null && result.isErrorNone()) {
            presenter.view.showCommonResult(result);
        }
    }
}
