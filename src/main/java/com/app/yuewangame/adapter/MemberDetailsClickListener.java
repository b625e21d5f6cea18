/*
 * Opens the user details screen for the member captured at bind time. It is attached to the whole
 * row in list mode and sends the member id in a UserForm through the adapter's presenter's app
 * controller.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.yuewangame.DetailsActivity;

class MemberDetailsClickListener implements android.view.View.OnClickListener {
    final MemberAdapter adapter;
    final UserSimpleB user;

    MemberDetailsClickListener(MemberAdapter memberAdapter, UserSimpleB userSimpleB) {
        this.adapter = memberAdapter;
        this.user = userSimpleB;
    }

    @Override
    public void onClick(View view) {
        UserForm userForm = new UserForm();
        userForm.user_id = this.user.getId();
        this.adapter.dataSource.getAppController().openActivity(DetailsActivity.class, userForm);
    }
}
