/*
 * Shows the sign-in box prompt on the home view. When the reply is good and isNoSign is true, its
 * message is shown; otherwise the text is cleared.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SignBoxP;
import com.app.util.Logger;

class SignBoxCallback extends DataCallback {
    final HomePresenter presenter;

    SignBoxCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.app.controller.DataCallback
    public void dataCallback(Object object) {
        onSignBoxLoaded((SignBoxP) object);
    }

    public void onSignBoxLoaded(SignBoxP signBox) {
        if (!this.presenter.checkCallbackData(signBox, false)) {
            return;
        }
        Logger.debug("xx测试", "状态:" + signBox.getSignStatus() + "," + signBox.getSign_in_status());
        // Both an error reply and a reply where isNoSign is false end in empty text.
        if (!signBox.isErrorNone() || !signBox.isNoSign()) {
            this.presenter.view.showText("");
        } else {
            this.presenter.view.showMessage(signBox.getMessage());
        }
    }
}
