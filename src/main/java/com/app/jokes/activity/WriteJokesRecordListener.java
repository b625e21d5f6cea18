/*
 * Opens RecorderActivity for a result with request code 19001, unless the presenter already holds
 * a video URL, in which case a toast refuses the action.
 */
package com.app.jokes.activity;

import android.text.TextUtils;
import android.view.View;

class WriteJokesRecordListener implements View.OnClickListener {
    final WriteJokesActivity activity;

    WriteJokesRecordListener(WriteJokesActivity writeJokesActivity) {
        this.activity = writeJokesActivity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.presenter.getVideoUrl())) {
            activity.goToForResult(RecorderActivity.class, 19001);
        } else {
            activity.showToast("不能同时上传语音和视频");
        }
    }
}
