/*
 * Closes the recorder's popup dialog on click, doing nothing when the activity holds no dialog.
 */
package com.app.yuewangame;

import android.view.View;

class RecorderPopupDismissListener implements View.OnClickListener {
    final RecorderVoiceActivity activity;

    RecorderPopupDismissListener(RecorderVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(null != activity.dialog){
            activity.dialog.dismiss();
        }
    }
}
