/*
 * Click handler that finishes the RecorderActivity it was created with, closing the recording
 * screen.
 */
package com.app.jokes.activity;

import android.view.View;

class RecorderFinishClickListener implements View.OnClickListener {
    final RecorderActivity recorderActivity;

    RecorderFinishClickListener(RecorderActivity recorderActivity) {
        this.recorderActivity = recorderActivity;
    }

    @Override
    public void onClick(View v) {
        recorderActivity.finish();
    }
}
