/*
 * Submits the joke draft. If the draft has no text, voice, images or video, a toast asks for
 * content; otherwise the presenter submits it and the editor closes, with rapid repeat clicks
 * filtered out.
 */
package com.app.jokes.activity;

import android.text.TextUtils;
import android.view.View;

class WriteJokesSubmitListener implements View.OnClickListener {
    final WriteJokesActivity activity;

    WriteJokesSubmitListener(WriteJokesActivity writeJokesActivity) {
        this.activity = writeJokesActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.feedsData != null) {
            boolean isContentEmpty = TextUtils.isEmpty(activity.feedsData.getContent())
                    && TextUtils.isEmpty(activity.feedsData.getVoice_file_url())
                    && (activity.feedsData.getFeed_images() == null || activity.feedsData.getFeed_images().size() <= 0)
                    && TextUtils.isEmpty(activity.feedsData.getVideo_file_url());

            if (isContentEmpty) {
                activity.showToast("请输入内容！");
            } else {
                long now = System.currentTimeMillis();
                // ignore repeated clicks within 500 ms
                if (now - activity.mediaDuration >= 500) {
                    activity.presenter.submitFeed(activity.feedsData);
                    activity.finish();
                }
                // This is updated even for a dropped click, so clicks that keep arriving under 500
                // ms apart stay ignored.
                activity.mediaDuration = now;
            }
        }
    }
}
