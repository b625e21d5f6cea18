/*
 * Selects the clicked row by writing its position straight into the adapter's selectedPosition and
 * redrawing all rows. A click in give mode therefore switches the list back to select mode.
 */
package com.app.yuewangame.decorationmall.friendlist;

import android.view.View;

class FriendSelectListener implements View.OnClickListener {

    final FriendListAdapter adapter;
    final int position;

    FriendSelectListener(FriendListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
