/*
 * Opens the system video picker for the joke editor with request code 19903. Only users whose
 * level is above 0 and whose draft has no images and no voice file get the picker.
 */
package com.app.jokes.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

class WriteJokesVideoPickListener implements View.OnClickListener {
    final WriteJokesActivity activity;

    WriteJokesVideoPickListener(WriteJokesActivity writeJokesActivity) {
        this.activity = writeJokesActivity;
    }

    @Override
    public void onClick(View v) {
        // The checks run in the order level, images, voice, so only the first one that fails shows
        // its toast.
        if (activity.userDetail.getLevel() > 0) {
            if (activity.selectedImages.size() > 0) {
                activity.showToast("不能同时上传图片和视频");
            } else {
                if (!TextUtils.isEmpty(activity.feedsData.getVoice_file_url())) {
                    activity.showToast("不能同时上传语音和视频");
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    activity.startActivityForResult(intent, 19903);
                }
            }
        } else {
            activity.showToast("您的等级不够，请加油升级吧");
        }
    }
}
