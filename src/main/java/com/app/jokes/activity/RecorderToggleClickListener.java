/*
 * Click handler that makes its RecorderActivity submit the current recording through submitRecord,
 * with no checks or state of its own.
 */
package com.app.jokes.activity;

import android.view.View;

class RecorderToggleClickListener implements View.OnClickListener {
    final RecorderActivity recorderActivity;

    RecorderToggleClickListener(RecorderActivity recorderActivity) {
        this.recorderActivity = recorderActivity;
    }

    @Override
    public void onClick(View v) {
        recorderActivity.submitRecord();
    }
}
