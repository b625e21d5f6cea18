/*
 * Opens the picture menu for the joke editor after hiding the keyboard. Images are refused with a
 * toast once a video URL is set, and the menu opens only while fewer than nine images are
 * selected.
 */
package com.app.jokes.activity;

import android.text.TextUtils;
import android.view.View;

class WriteJokesPictureClickListener implements View.OnClickListener {
    final WriteJokesActivity activity;

    WriteJokesPictureClickListener(WriteJokesActivity writeJokesActivity) {
        this.activity = writeJokesActivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();

        if (TextUtils.isEmpty(activity.presenter.getVideoUrl())) {
            if (activity.selectedImages.size() >= 0 && activity.selectedImages.size() < 9) {
                activity.showTakePictureMenu();
            }
        } else {
            activity.showToast("不能同时上传图片和视频");
        }
    }
}
