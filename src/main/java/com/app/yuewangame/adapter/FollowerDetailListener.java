/*
 * Opens the details screen for one follower when its avatar is tapped. The follower's id goes in a
 * UserForm through the adapter's presenter, and the follower is fixed when getView creates the
 * listener.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.FollowerB;
import com.app.yuewangame.DetailsActivity;

class FollowerDetailListener implements View.OnClickListener {
    final FollowerAdapter adapter;
    final FollowerB follower;

    FollowerDetailListener(FollowerAdapter followerAdapter, FollowerB followerB) {
        adapter = followerAdapter;
        follower = followerB;
    }

    @Override
    public void onClick(View v) {
        UserForm form = new UserForm();
        form.user_id = follower.getId();
        adapter.controller.getAppController().openActivity(DetailsActivity.class, form);
    }
}
