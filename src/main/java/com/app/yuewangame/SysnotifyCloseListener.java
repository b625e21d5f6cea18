/*
 * Finishes SysnotifyActivity when the attached view is clicked.
 */
package com.app.yuewangame;

import android.view.View;

class SysnotifyCloseListener implements View.OnClickListener {
    final SysnotifyActivity activity;

    SysnotifyCloseListener(SysnotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
