package com.app.roomlist;

import com.app.controller.DataCallback;
import com.app.model.protocol.SearchInfoP;

class SearchRoomCallback extends DataCallback {
    final RoomListPresenter presenter;
    SearchRoomCallback(RoomListPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void dataCallback(Object response) {
        onSearchLoaded((SearchInfoP) response);
    }

    public void onSearchLoaded(SearchInfoP search) {
        // Same rule as the hot-room callback: a null or error response ends loading without
        // replacing searchData or touching the list.
        if (presenter.checkCallbackData(search, false)) {
            if (search != null) {
                if (search.isErrorNone()) {
                    presenter.searchData = search;
                    // An empty page is still kept as the cursor and shown, so a refresh that
                    // finds no rooms empties the list.
                    if (search.getRooms() != null) {
                        presenter.view.showRooms(search.getRooms());
                    }
                }
            }
            presenter.view.requestDataFinish();
        }

    }
}
