/*
 * Save button for MatchCpSettingActivity. If nothing changed it just closes with
 * finishWithResult(false); otherwise it sends the edited user to the presenter to save.
 */
package com.app.yuewangame;

import android.view.View;

class SettingSaveClickListener implements View.OnClickListener {
    final MatchCpSettingActivity activity;

    SettingSaveClickListener(MatchCpSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.changed) {
            activity.finishWithResult(false);
            return;
        }
        activity.presenter.saveUserDetail(activity.editedUser);
    }
}
