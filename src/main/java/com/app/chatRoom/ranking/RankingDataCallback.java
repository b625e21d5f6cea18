/*
 * Turns a finished couple-ranking request into presenter and view updates. A non-empty user list
 * is stored as pageData and passed to handleData. An empty list shows the empty-state view and
 * hides topView.
 */
package com.app.chatRoom.ranking;

import android.view.View;

import com.app.controller.DataCallback;
import com.app.model.protocol.CoupleP;

class RankingDataCallback extends DataCallback {
    final CoupleRankHeader presenter;

    RankingDataCallback(CoupleRankHeader presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object data) {
        // The cast assumes the delivered object is a CoupleP.
        this.handleCouple(((CoupleP) data));
    }

    public void handleCouple(CoupleP cp) {
        if(this.presenter.checkCallbackData(cp, false)) {
            // When checkCallbackData rejects the result, both branches are skipped, but
            // requestDataFinish still runs so the loading display ends.
            if(cp.getUsers() != null && cp.getUsers().size() > 0) {
                this.presenter.pageData = cp;
                this.presenter.handleData(cp);
            } else {
                this.presenter.host.getNullView().setVisibility(View.VISIBLE);
                this.presenter.topView.setVisibility(View.GONE);
            }

            this.presenter.host.requestDataFinish();
        } else {
            this.presenter.host.requestDataFinish();
        }

    }
}
