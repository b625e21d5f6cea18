/*
 * Shows the PK action info from an accepted, error-free reply; errors and rejected replies are
 * dropped without feedback.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.PkActionInfoP;

class PkActionCallback extends DataCallback {
    final RoomPresenter presenter;

    PkActionCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onPkActionResult((PkActionInfoP) o);
    }

    public void onPkActionResult(PkActionInfoP pkActionInfoP) {
        if (presenter.checkCallbackData(pkActionInfoP, false)) {
            // Any other reply leaves the view unchanged.
            if (pkActionInfoP.isErrorNone()) {
                presenter.chatView.showPkAction(pkActionInfoP);
            }
        }
    }
}
