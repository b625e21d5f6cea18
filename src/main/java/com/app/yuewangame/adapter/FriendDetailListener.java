/*
 * Opens the details screen for one friend on an avatar tap, sending the friend's id in a UserForm
 * through the presenter's live controller. The friend is captured when getView builds the
 * listener.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.yuewangame.DetailsActivity;

class FriendDetailListener implements View.OnClickListener {
    final FriendAdapter adapter;
    final UserSimpleB friend;

    FriendDetailListener(FriendAdapter listAdapter,UserSimpleB userSimpleB) {
        adapter = listAdapter;
        friend = userSimpleB;
    }

    @Override
    public void onClick(View v) {
        UserForm form = new UserForm();
        form.user_id = friend.getId();
        adapter.controller.getLiveController().goTo(DetailsActivity.class, form);
    }
}
