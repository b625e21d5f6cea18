/*
 * Confirm dialog callback on the group details screen. On confirm, the presenter leaves
 * activity.group. Cancelling the dialog or its custom action does nothing.
 */
package com.app.yuewangame;

import com.app.widget.DialogManager;

/**
 * First confirm callback for group details
 */
class GroupDetailsConfirmListener implements DialogManager.DialogCallback {
    final GroupDetailsActivity activity;

    GroupDetailsConfirmListener(GroupDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void sureListener() {
        // Reads activity.group at confirm time, not at dialog creation.
        activity.presenter.leaveGroup(activity.group);
    }

    @Override
    public void cancleListener() {
    }

    @Override
    public void customListener(Object obj) {
    }
}
