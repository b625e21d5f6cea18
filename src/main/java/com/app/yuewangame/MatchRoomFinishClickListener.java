/*
 * Click handler that closes the owning MatchRoomActivity by calling finish on it when the view is
 * tapped.
 */
package com.app.yuewangame;

import android.view.View;

class MatchRoomFinishClickListener implements View.OnClickListener {
    final MatchRoomActivity activity;

    MatchRoomFinishClickListener(MatchRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
