package com.app.mainTab;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.HotRoomListP;

class RecommendCallback extends DataCallback {
    final HotRoomsPresenter presenter;

    RecommendCallback(HotRoomsPresenter hotRoomsPresenter) {
        this.presenter = hotRoomsPresenter;
    }

    @Override
    public void dataCallback(Object object) {
        handleRecommendResult((HotRoomListP) object);
    }

    public void handleRecommendResult(HotRoomListP result) {
        if (this.presenter.checkCallbackData(result, false) && result != null && result.isErrorNone()) {
            // Stored before the emptiness check, so loadMoreRooms sees the latest page counts even
            // for a page without rooms.
            this.presenter.recommendData = result;
            if (result.getRooms() != null && result.getRooms().size() > 0) {
                this.presenter.view.showRooms(result.getRooms());
            }
        }
        // Called whatever the outcome, so the request's loading state always ends.
        this.presenter.view.requestDataFinish();
    }
}
