/*
 * Hides the search icon once the search box gains focus. Losing focus does not bring the icon back
 * here.
 */
package com.app.chatRoom;

import android.view.View;

class RoomUserListSearchFocusListener implements View.OnFocusChangeListener {

    final RoomUserListActivity activity;

    RoomUserListSearchFocusListener(RoomUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.searchIcon.setVisibility(View.GONE);
        }
    }
}
