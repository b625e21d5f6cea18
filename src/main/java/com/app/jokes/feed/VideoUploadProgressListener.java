/*
 * Receives upload progress from OssUploader for VideoUploadPresenter.
 */
package com.app.jokes.feed;

import com.app.controller.api.OssUploader;
import com.app.util.Logger;

class VideoUploadProgressListener implements OssUploader.ProgressCallback {
    final VideoUploadPresenter presenter;

    VideoUploadProgressListener(VideoUploadPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onProgress(int progress) {
        // Progress is only written to the debug log.
        Logger.debug("progress", "=" + progress);
    }
}
