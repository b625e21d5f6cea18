/*
 * Sends the presenter a request with the adapter's group id and the bound user's id, both turned
 * into strings, when that row's delete icon is tapped.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.UserSimpleB;

class GroupManagerRemoveListener implements View.OnClickListener {
    final GroupManagerAdapter adapter;
    final UserSimpleB user;

    GroupManagerRemoveListener(final GroupManagerAdapter groupManagerAdapter, UserSimpleB userSimpleB) {
        adapter = groupManagerAdapter;
        user = userSimpleB;
    }

    @Override
    public void onClick(View view) {
        adapter.controller.sendRequest(String.valueOf(adapter.groupId), String.valueOf(user.getId()));
    }
}
