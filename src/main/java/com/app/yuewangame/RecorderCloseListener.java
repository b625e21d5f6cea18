/*
 * Finishes the voice recording screen when the attached close view is clicked.
 */
package com.app.yuewangame;

import android.view.View;

class RecorderCloseListener implements View.OnClickListener {
    final RecorderVoiceActivity activity;

    RecorderCloseListener(RecorderVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
