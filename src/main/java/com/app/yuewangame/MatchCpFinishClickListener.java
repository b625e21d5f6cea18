/*
 * Click handler that closes the owning MatchCPActivity by calling finish on it when the view is
 * tapped.
 */
package com.app.yuewangame;

import android.view.View;

class MatchCpFinishClickListener implements View.OnClickListener {
    final MatchCPActivity activity;

    MatchCpFinishClickListener(MatchCPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
