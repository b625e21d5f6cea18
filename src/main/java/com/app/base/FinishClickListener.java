/*
 * Finishes the held activity on any click; CommonActivity sets it on its back icon.
 */
package com.app.base;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final CommonActivity activity;

    FinishClickListener(CommonActivity ex) {
        activity = ex;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
