/*
 * Opens the details screen for one group member when its row is tapped. The member's id goes in a
 * UserForm to the app controller, reached through the adapter's UserPickPresenter.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.yuewangame.DetailsActivity;

class GroupManagerDetailListener implements View.OnClickListener {
    final GroupManagerAdapter adapter;
    final UserSimpleB user;

    GroupManagerDetailListener(GroupManagerAdapter adapter, UserSimpleB userSimpleB) {
        this.adapter = adapter;
        user = userSimpleB;
    }

    @Override
    public void onClick(View view) {
        UserForm form = new UserForm();
        form.user_id = user.getId();
        adapter.controller.getAppController().openActivity(DetailsActivity.class, form);
    }
}
