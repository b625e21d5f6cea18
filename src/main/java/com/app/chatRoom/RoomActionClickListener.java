/*
 * Runs a seat action chosen in the user popup. Index 10 passes the selected seat to doCallAction.
 * Any other index goes to actionClick with the login user as a form and the selected seat. The
 * popup closes in either case.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.form.UserForm;

class RoomActionClickListener implements View.OnClickListener {
    final ChatRoomActivity activity;
    final int index;

    RoomActionClickListener(ChatRoomActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index == 10) {
            activity.doCallAction(activity.selectedSeat);
        } else {
            UserForm loginUser = activity.getLoginUserAsForm(activity.presenter.getCurrentUser().getId());
            activity.actionClick(loginUser, index, activity.selectedSeat);
        }
        activity.normalUserPop.dismiss();
    }
}
