/*
 * Back button for the joke editor. If the draft has no text, no voice file and no images, the
 * screen finishes at once; otherwise an exit dialog is shown.
 */
package com.app.jokes.activity;

import android.text.TextUtils;
import android.view.View;

class WriteJokesBackClickListener implements View.OnClickListener {
    final WriteJokesActivity activity;

    WriteJokesBackClickListener(WriteJokesActivity writeJokesActivity) {
        this.activity = writeJokesActivity;
    }

    @Override
    public void onClick(View v) {
        // A null image list and an empty one both count as no images.
        boolean isContentEmpty = TextUtils.isEmpty(activity.feedsData.getContent())
                && TextUtils.isEmpty(activity.feedsData.getVoice_file_url())
                && (activity.feedsData.getFeed_images() == null || activity.feedsData.getFeed_images().size() <= 0);

        if (isContentEmpty) {
            activity.finish();
        } else {
            activity.showExitDialog();
        }
    }
}
