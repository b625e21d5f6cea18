/*
 * Password dialog callback on the group member screen. The custom action carries the typed
 * password and enters the room with the user id, group type and group id fixed at construction.
 */
package com.app.yuewangame;

import com.app.widget.DialogManager;

/**
 * Password dialog callback for group members
 */
class GroupMemberPasswordDialogListener implements DialogManager.DialogCallback {
    final GroupMemberActivity activity;
    final int userId;
    final int groupType;
    final String groupId;

    GroupMemberPasswordDialogListener(GroupMemberActivity activity, int userid, int grouptype, String groupid) {
        super();
        this.activity = activity;
        userId = userid;
        groupType = grouptype;
        groupId = groupid;
    }

    @Override
    public void sureListener() {
    }

    @Override
    public void cancleListener() {
    }

    @Override
    public void customListener(Object obj) {
        // Only null triggers the empty-password toast. Any non-null value, an empty string
        // included, is passed on, and it must be a String.
        if (obj != null) {
            activity.presenter.enterRoom(userId, groupType, (String) obj, groupId);
        } else {
            activity.showToast("亲，密码不能为空哟!");
        }
    }
}
