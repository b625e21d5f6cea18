/*
 * Forwards a click on a row's give button to the adapter's item listener, with the row position
 * captured at bind time; when no listener is set, nothing happens.
 */
package com.app.yuewangame.decorationmall.friendlist;

import android.view.View;

class FriendItemClickListener implements View.OnClickListener {

    final FriendListAdapter adapter;
    final int position;

    FriendItemClickListener(FriendListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (null != adapter.listener) {
            adapter.listener.onClick(position);
        }
    }
}
