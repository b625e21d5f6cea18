package com.app.mainTab;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class GeneralResultCallback extends DataCallback {
    final HotRoomsPresenter presenter;

    GeneralResultCallback(HotRoomsPresenter hotRoomsPresenter) {
        this.presenter = hotRoomsPresenter;
    }

    @Override
    public void dataCallback(Object object) {
        // The raw object is cast, so the controller must deliver a GeneralResultP.
        handleResult((GeneralResultP) object);
    }

    public void handleResult(GeneralResultP result) {
        if (this.presenter.checkCallbackData(result, false)) {
        }
    }
}
