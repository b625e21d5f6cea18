/*
 * Turns a button tap into a requestSearchRooms call on the RoomOnceFragment presenter. There is no
 * debounce, so every tap sends a request.
 */
package com.app.yuewangame.fragment;

import android.view.View;

/**
 * Click handler for the "new" tab's match button; it asks the presenter for a room search.
 */
class SearchRoomsClickListener implements View.OnClickListener {
    final RoomOnceFragment fragment;

    SearchRoomsClickListener(RoomOnceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.requestSearchRooms();
    }
}
