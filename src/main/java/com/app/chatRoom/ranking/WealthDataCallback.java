/*
 * Receives the wealth ranking response. When checkCallbackData passes, a non-empty user list is
 * stored in wealthData for paging and drawn by showWealthData; otherwise the empty-state text
 * appears and the top block is hidden.
 */
package com.app.chatRoom.ranking;

import android.view.View;

import com.app.controller.DataCallback;
import com.app.model.protocol.HiCoinsP;

class WealthDataCallback extends DataCallback<HiCoinsP> {
    final RankTopPresenter presenter;

    WealthDataCallback(RankTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(HiCoinsP obj) {
        handleWealthResponse(obj);
    }

    public void handleWealthResponse(HiCoinsP p) {
        if (this.presenter.checkCallbackData(p, false)) {
            if (p.getUsers().size() > 0) {
                this.presenter.wealthData = p;
                this.presenter.showWealthData(p);
            } else {
                this.presenter.host.getTotalView().setVisibility(View.VISIBLE);
                this.presenter.viewTop.setVisibility(View.GONE);
            }
            // Both paths end with requestDataFinish, so the refresh indicator stops even when the
            // check fails.
            this.presenter.host.requestDataFinish();
            return;
        }
        this.presenter.host.requestDataFinish();
    }
}
