/*
 * Confirm action of the recorder popup: the recording is reset first, then the dialog is dismissed
 * if one exists, so a null dialog is skipped.
 */
package com.app.yuewangame;

import android.view.View;

class RecorderPopupConfirmListener implements View.OnClickListener {
    final RecorderVoiceActivity activity;

    RecorderPopupConfirmListener(RecorderVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetRecording();
        if(null != activity.dialog){
            activity.dialog.dismiss();
        }
    }
}
