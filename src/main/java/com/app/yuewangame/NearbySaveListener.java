/*
 * Save button for NearbySettingActivity. If nothing changed it just closes with
 * finishWithResult(false); otherwise it sends the edited searchDetail to the presenter to save.
 */
package com.app.yuewangame;

import android.view.View;

class NearbySaveListener implements View.OnClickListener {
    final NearbySettingActivity activity;

    NearbySaveListener(NearbySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.changed) {
            activity.finishWithResult(false);
            return;
        }
        activity.presenter.saveUserDetail(activity.searchDetail);
    }
}
