/*
 * Handles each page of the room search issued through SearchPresenter2.requestSearch. A non-empty
 * room list replaces the presenter's lastResult, which loadNextPage reads for paging, and is then
 * shown. An empty list shows the empty state, and an error shows its reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SearchInfoP;

class RoomSearchCallback extends DataCallback<SearchInfoP> {
    final SearchPresenter2 presenter;

    RoomSearchCallback(SearchPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(SearchInfoP object) {
        onRoomsResult(object);
    }

    public void onRoomsResult(SearchInfoP result) {
        if (presenter.checkCallbackData(result, false)) {
            if (result != null && result.isErrorNone()) {
                if (result.getRooms() == null || result.getRooms().size() <= 0) {
                    // An error code of -1 leaves the loading indicator as it is; any other code
                    // hides it before the empty state is shown.
                    if (result.getError() == -1) {
                        presenter.view.showEmpty();
                    } else {
                        presenter.view.hideLoading();
                        presenter.view.showEmpty();
                    }
                } else {
                    if (presenter.lastResult != null) {
                        presenter.lastResult = null;
                    }
                    presenter.lastResult = result;
                    presenter.view.showSearchResult(result);
                }
            } else if (result != null) {
                presenter.view.requestDataFail(result.getError_reason());
            }
            // Accepted results end with onClear, while rejected ones also get requestDataFinish
            // below.
            presenter.view.onClear();
            return;
        }
        presenter.view.onClear();
        presenter.view.requestDataFinish();
    }
}
