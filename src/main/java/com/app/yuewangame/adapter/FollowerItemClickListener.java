/*
 * Remembers one row position at bind time and forwards taps on that row's cancel view to the
 * adapter's callback, doing nothing when no callback is set.
 */
package com.app.yuewangame.adapter;

import android.view.View;

class FollowerItemClickListener implements View.OnClickListener {
    private final FollowerListAdapter adapter;
    private final int pName;

    FollowerItemClickListener(FollowerListAdapter followerListAdapter, int position) {
        this.adapter = followerListAdapter;
        pName = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onItemClickListener != null){
            adapter.onItemClickListener.onClick(pName);
        }
    }
}
