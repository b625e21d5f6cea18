/*
 * Click handler that closes the owning MakeMoneyActivity by calling finish on it whenever the
 * bound view is tapped.
 */
package com.app.yuewangame;

import android.view.View;

class ActivityFinishClickListener implements View.OnClickListener {
    final MakeMoneyActivity activity;

    ActivityFinishClickListener(MakeMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
