/*
 * Handles a tap on NewFriendFragment's new-friend entry. It hides the new-friend badge, sends a
 * local broadcast with action refresh.friend.tag, and then opens NewFriendActiviy.
 */
package com.app.yuewangame.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.app.yuewangame.NewFriendActiviy;

class NewFriendClickListener implements View.OnClickListener {
    final NewFriendFragment outer;

    NewFriendClickListener(NewFriendFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        //隐藏红点
        outer.hasFriendsLabel.setVisibility(View.INVISIBLE);

        // LocalBroadcastManager keeps the broadcast inside this app process, and it is sent before
        // navigating away.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(outer.getContext());

        Intent intent = new Intent();
        intent.setAction("refresh.friend.tag");
        localBroadcastManager.sendBroadcast(intent);
        outer.navigateTo(NewFriendActiviy.class, null);

    }
}
