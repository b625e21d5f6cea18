/*
 * Receives the charm ranking response and passes it to the presenter. When checkCallbackData(p,
 * false) passes and isErrorNone holds, a non-empty user list is stored in charmData and shown. An
 * empty list shows the empty-state text and hides the top block.
 */
package com.app.chatRoom.ranking;

import android.view.View;

import com.app.controller.DataCallback;
import com.app.model.protocol.HiCoinsP;

class CharmDataCallback extends DataCallback<HiCoinsP> {
    final RankTopPresenter presenter;

    CharmDataCallback(RankTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(HiCoinsP obj) {
        handleCharmResponse(obj);
    }

    public void handleCharmResponse(HiCoinsP p) {
        // requestDataFinish runs whether or not the check passes, so the pull animation and
        // loading overlay stop on every path.
        if (this.presenter.checkCallbackData(p, false)) {
            if (p.isErrorNone()) {
                if (p.getUsers().size() > 0) {
                    this.presenter.charmData = p;
                    this.presenter.showCharmData(p);
                } else {
                    this.presenter.host.getTotalView().setVisibility(View.VISIBLE);
                    this.presenter.viewTop.setVisibility(View.GONE);
                }
            }
            this.presenter.host.requestDataFinish();
            return;
        }
        this.presenter.host.requestDataFinish();
    }
}
