/*
 * Back button for NearbySettingActivity. With no edits it closes through finishWithResult(false);
 * with edits it first asks in a dialog whether to discard them, and NearbyDiscardListener closes
 * the screen if the user confirms.
 */
package com.app.yuewangame;

import android.view.View;

import com.app.widget.DialogManager;

class NearbySettingBackListener implements View.OnClickListener {
    final NearbySettingActivity activity;

    NearbySettingBackListener(NearbySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.changed) {
            activity.finishWithResult(false);
        } else {
            DialogManager.getInstance().showGroupDialog(activity, "提示", "你已修改筛选信息，是否放弃修改？", "取消", "放弃", "",
                    new NearbyDiscardListener(this));
        }
    }
}
