/*
 * Opens the user details screen for the person in one call-history row. On click it builds a
 * UserForm that carries only that entry's user id. It then hands the form, with DetailsActivity,
 * to the app controller reached through the owning CallHistoryAdapter's presenter.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.CallHistoriesB;
import com.app.yuewangame.DetailsActivity;

class CallHistoryClickListener implements View.OnClickListener {
    final CallHistoriesB callHistory;
    final CallHistoryAdapter owner;

    CallHistoryClickListener(CallHistoryAdapter owner, CallHistoriesB history) {
        this.owner = owner;
        callHistory = history;
    }

    @Override
    public void onClick(View view) {
        UserForm forms = new UserForm();
        forms.user_id = callHistory.getUser_id();
        owner.presenter.getAppController().openActivity(DetailsActivity.class, forms);
    }
}
