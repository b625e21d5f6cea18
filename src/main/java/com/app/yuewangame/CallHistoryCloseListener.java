/*
 * Click listener that finishes the call history activity, closing that screen regardless of which
 * view fired the click.
 */
package com.app.yuewangame;

import android.view.View;

class CallHistoryCloseListener implements View.OnClickListener {
    final CallHistoryActivity activity;

    CallHistoryCloseListener(CallHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
