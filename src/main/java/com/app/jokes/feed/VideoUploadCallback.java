/*
 * Handles the reply to publishing a feed: when it is accepted, reports no error and the feed has a
 * video file URL, the video goes to VideoUploadPresenter.uploadToOss with the returned OSS config.
 */
package com.app.jokes.feed;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.jokes.protocol.model.FeedsB;
import com.app.model.protocol.GeneralOSSResultP;

class VideoUploadCallback extends DataCallback {
    final VideoUploadPresenter presenter;
    /**
     * Feed given to submitFeed; its video_file_url, not the reply, names the file to upload.
     */
    final FeedsB feed;

    VideoUploadCallback(VideoUploadPresenter presenter, FeedsB feed) {
        super();
        this.presenter = presenter;
        this.feed = feed;
    }

    @Override
    public void dataCallback(Object result) {
        handleResult((GeneralOSSResultP) result);
    }

    public void handleResult(GeneralOSSResultP ossResult) {
        if ((presenter.checkCallbackData(ossResult, false)) && (ossResult.isErrorNone()) &&
            (!TextUtils.isEmpty(feed.getVideo_file_url()))) {
            presenter.uploadToOss(feed.getVideo_file_url(), ossResult.getAli_oss_config());
        }
    }
}
