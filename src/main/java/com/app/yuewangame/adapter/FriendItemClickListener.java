/*
 * Opens the details screen for the friend bound to a row by sending a UserForm with that user's id
 * to the adapter's navigator. The adapter and user are fixed when getView binds the row.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.yuewangame.DetailsActivity;

class FriendItemClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;
    final UserSimpleB user;

    FriendItemClickListener(FriendListAdapter adapter, UserSimpleB user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View av) {
        UserForm form = new UserForm();
        form.user_id = user.getId();
        adapter.navigator.goTo(DetailsActivity.class, form);
    }
}
