/*
 * Handles the anchor-detail reply that NearbyUserPresenter.requestAnchor asked for. It shows the
 * detail or the server's error reason, and it always ends the loading state that requestAnchor
 * started.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.AnchorDetailP;

class NearbyAnchorCallback extends DataCallback<AnchorDetailP> {
    final NearbyUserPresenter presenter;

    NearbyAnchorCallback(NearbyUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(AnchorDetailP result) {
        onAnchorDetail(result);
    }

    public void onAnchorDetail(AnchorDetailP p) {
        if (presenter.checkCallbackData(p, false)) {
            if (p.isErrorNone()) {
                // 主播详情展示
                presenter.view.showAnchorDetail(p);
            } else {
                presenter.view.requestDataFail(p.getError_reason());
            }
        }
        // This runs even when checkCallbackData rejects the reply, so the loading indicator is
        // cleared on every path.
        presenter.view.requestDataFinish();
    }
}
