/*
 * Opens the details screen for one listed member when its row is tapped. The member's id goes in a
 * UserForm to the app controller, reached through the adapter's GroupMemberPresenter3.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.yuewangame.DetailsActivity;

class StopSpeakDetailListener implements View.OnClickListener {
    final StopSpeakAdapter adapter;
    final UserSimpleB user;

    StopSpeakDetailListener(StopSpeakAdapter stopSpeakListAdapter, UserSimpleB userSimpleB) {
        this.adapter = stopSpeakListAdapter;
        user = userSimpleB;
    }

    @Override
    public void onClick(View v) {
        UserForm form = new UserForm();
        form.user_id = user.getId();
        adapter.controller.getAppController().openActivity(DetailsActivity.class, form);
    }
}
