/*
 * Applies a sign-in purchase result. On success the matching day in the activity's list is marked
 * signed with status 1, and only that adapter item is redrawn.
 */
package com.app.yuewangame;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.SignDayInfoB;

class SignResultCallback extends DataCallback {
    final SignDialogCallback dialogListener;

    SignResultCallback(SignDialogCallback dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void dataCallback(Object obj) {
        onSignResult((Boolean)obj);
    }

    public void onSignResult(Boolean aBoolean) {
        // Days are 1-based: day 3 updates index 2 and needs at least 3 adapter items, otherwise
        // nothing changes.
        if (aBoolean && dialogListener.activity.adapter.getItemCount() >= dialogListener.signDay.getDay()) {
            ((SignDayInfoB) dialogListener.activity.signDayInfoList.get(dialogListener.signDay.getDay() - 1)).setSign_in_status(1);
            dialogListener.activity.adapter.notifyItemChanged(dialogListener.signDay.getDay() - 1);
        }
    }
}
