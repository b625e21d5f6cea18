package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.RecommendFriendsP;
import com.app.utils.CommonUtils;

class RecommendListCallback extends DataCallback<RecommendFriendsP> {

    final RecommendFriendsPresenter presenter;
    final boolean refresh;

    RecommendListCallback(RecommendFriendsPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void dataCallback(RecommendFriendsP result) {
        onRecommendLoaded(result);
    }

    /**
     * A reply is always shown when no paging state is stored. Otherwise a reply that follows an
     * accepted last page, e.g. page 3 of 3 (fetchRecommendFriends then asks for page 1 again),
     * shows the empty state and keeps the previous recommendP. requestDataFinish runs only when
     * checkResponse accepts the reply.
     */
    public void onRecommendLoaded(RecommendFriendsP p) {
        if (presenter.checkCallbackData(p, false)) {
            if (p.isErrorNone()) {
                if (CommonUtils.isNull(presenter.recommendP)) {
                    presenter.recommendP = p;
                    presenter.view.showFriends(p, refresh);
                } else {
                    if (presenter.recommendP.getCurrent_page() >= presenter.recommendP.getTotal_page()) {
                        presenter.view.showEmpty();
                    } else {
                        presenter.recommendP = p;
                        presenter.view.showFriends(p, refresh);
                    }
                }
            } else {
                presenter.view.requestDataFail(p.getError_reason());
            }
            presenter.view.requestDataFinish();
        }
    }
}
