package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SearchInfoP;
import com.app.utils.CommonUtils;

class FollowListCallback extends DataCallback {
    final FollowRoomsPresenter presenter;
    final boolean isRefresh;

    FollowListCallback(FollowRoomsPresenter presenter, boolean isRefresh) {
        this.presenter = presenter;
        this.isRefresh = isRefresh;
    }

    @Override // com.app.controller.DataCallback
    public void dataCallback(Object object) {
        onFollowLoaded((SearchInfoP) object);
    }

    public void onFollowLoaded(SearchInfoP if_search) {
        if (!this.presenter.checkCallbackData(if_search, false)) {
            return;
        }
        if (if_search.isErrorNone()) {
            // With no stored page, any good response is stored and shown; after that only a page
            // later than the stored one is, as a request past the last page asks for page 1 again.
            if (CommonUtils.isNull(this.presenter.searchInfo)) {
                this.presenter.searchInfo = if_search;
                this.presenter.getListView().showRoomList(this.presenter.searchInfo.getRooms(), this.presenter.searchInfo.getRecommend_rooms(), this.isRefresh);
            } else if (if_search.getCurrent_page() > this.presenter.searchInfo.getCurrent_page()) {
                this.presenter.searchInfo = if_search;
                this.presenter.getListView().showRoomList(this.presenter.searchInfo.getRooms(), this.presenter.searchInfo.getRecommend_rooms(), this.isRefresh);
            } else {
                this.presenter.getListView().onRoomsEmpty();
            }
        } else {
            this.presenter.getListView().requestDataFail(if_search.getError_reason());
        }
        // Loading ends on success and on error, but not when the data check fails.
        this.presenter.getListView().requestDataFinish();
    }
}
