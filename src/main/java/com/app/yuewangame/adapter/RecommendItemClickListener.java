/*
 * Forwards a row tap to the adapter's OnItemClickListener, passing the row's check image, the
 * position captured at bind time, and that row's friend.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.RecommendFriendsB;

class RecommendItemClickListener implements android.view.View.OnClickListener {
    final RecommendFriendsAdapter adapter;
    final int position;
    final RecommendFriendsAdapter.ViewHolder2 holder;
    final RecommendFriendsB friend;

    RecommendItemClickListener(RecommendFriendsAdapter recommendFriendsAdapter, RecommendFriendsAdapter.ViewHolder2 viewHolder2, int i, RecommendFriendsB recommendFriendsB) {
        this.adapter = recommendFriendsAdapter;
        this.holder = viewHolder2;
        this.position = i;
        this.friend = recommendFriendsB;
    }

    @Override
    public void onClick(View view) {
        // The listener is the one given to the adapter's constructor and is called directly on
        // every tap.
        this.adapter.listener.onItemClick(this.holder.checkImage, this.position, this.friend);
    }
}
