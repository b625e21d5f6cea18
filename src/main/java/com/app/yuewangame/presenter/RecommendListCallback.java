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
     * A reply is always shown when no paging state is stored. Otherwise a reply whose current page
     * has reached the total, e.g. page 3 of 3, shows the empty state and keeps the previous
     * recommendP. requestDataFinish runs only when checkResponse accepts the reply.
     */
    public void onRecommendLoaded(RecommendFriendsP p) {
        if (presenter.checkCallbackData(p, false)) {
            if (p.isErrorNone()) {
                if (CommonUtils.isNull(presenter.recommendP)) {
                    presenter.recommendP = p;
                    presenter.view.showFriends(p, refresh);
                } else {
                    if (p.getCurrent_page() >= p.getTotal_page()) {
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
