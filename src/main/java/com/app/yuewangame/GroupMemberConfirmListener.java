/*
 * Confirm callback on the group member screen. On confirm, the presenter kicks
 * activity.selectedMember. Cancel and custom actions do nothing.
 */
package com.app.yuewangame;

import com.app.widget.DialogManager;

/**
 * Confirm callback for group members
 */
class GroupMemberConfirmListener implements DialogManager.DialogCallback {
    final GroupMemberActivity activity;

    GroupMemberConfirmListener(GroupMemberActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void sureListener() {
        // selectedMember is read at confirm time, so it must already be set when the dialog is
        // answered.
        activity.presenter.kickMember(activity.selectedMember);
    }

    @Override
    public void cancleListener() {
    }

    @Override
    public void customListener(Object obj) {
    }
}
