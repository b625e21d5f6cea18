/*
 * Handles the general-result reply of NearbyUserPresenter.requestBanner; a reply that
 * checkCallbackData rejects is dropped without touching the view.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class NearbyGeneralCallback extends DataCallback<GeneralResultP> {
    final NearbyUserPresenter presenter;

    NearbyGeneralCallback(NearbyUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GeneralResultP result) {
        onNearbyGeneral(result);
    }

    public void onNearbyGeneral(GeneralResultP p) {
        if (presenter.checkCallbackData(p, false)) {
            if (p.isErrorNone()) {
                presenter.view.requestDataFail(p.getError_reason());
            }
        }
    }
}
