/*
 * Receives the reply to a PK action request for PkPresenter. It casts the reply to PkActionInfoP
 * and passes it to showPkAction only when checkCallbackData accepts it and it reports no error.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.PkActionInfoP;

class PkInitiateCallback extends DataCallback {
    final PkPresenter presenter;

    PkInitiateCallback(PkPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object object) {
        handlePkAction((PkActionInfoP) object);
    }

    /**
     * Only a successful response reaches the view. Errors and their reasons are not shown.
     */
    public void handlePkAction(PkActionInfoP object) {
        if (presenter.checkCallbackData(object, false))
            if (object.isErrorNone()) {
                presenter.view.showPkAction(object);
            }
    }
}
