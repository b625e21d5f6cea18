/*
 * Forwards an accepted, error-free config reply from HomePresenter's request to the EventBus.
 * Rejected or failed replies are dropped without any view call.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.CommomsResultP;

import org.greenrobot.eventbus.EventBus;

class HomeConfigCallback extends DataCallback {
    final HomePresenter presenter;

    HomeConfigCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.app.controller.DataCallback
    public void dataCallback(Object object) {
        // The untyped reply is cast to CommomsResultP, so this callback may only be registered for
        // that reply type.
        onConfigLoaded((CommomsResultP) object);
    }

    public void onConfigLoaded(CommomsResultP configS) {
        // A good config is posted on the default EventBus instead of going to the view, so
        // subscribers must accept CommomsResultP.
        if (this.presenter.checkCallbackData(configS, false) && configS != null && configS.isErrorNone()) {
            EventBus.getDefault().post(configS);
        }
    }
}
