/*
 * Finishes SafetyCenterActivity when the attached view is clicked.
 */
package com.app.yuewangame;

import android.view.View;

class SafetyCenterCloseListener implements View.OnClickListener {
    final SafetyCenterActivity activity;

    SafetyCenterCloseListener(SafetyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
