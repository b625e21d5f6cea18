/*
 * Publishes a feed through FeedService and then uploads its video with OssUploader. submitFeed
 * marks the view as requesting and sends the feed; VideoUploadCallback calls uploadToOss once the
 * server returns an OSS config, and upload progress goes to VideoUploadProgressListener.
 */
package com.app.jokes.feed;

import com.app.controller.DataCallback;
import com.app.controller.api.OssUploader;
import com.app.jokes.feeds.FeedService;
import com.app.jokes.protocol.model.FeedsB;
import com.app.jokes.view.PagedView;
import com.app.model.protocol.GeneralOSSResultP;
import com.app.model.protocol.bean.OssUploadConfig;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;

public class VideoUploadPresenter extends BasePresenter {
    /**
     * Held only for getVideoUrl and setVideoUrl; submitFeed and the upload use the feed's own URL.
     */
    private String videoUrl = "";
    private PagedView view;
    private FeedService dataManager;

    public VideoUploadPresenter(PagedView view) {
        super(view);
        this.view = view;
        dataManager = FeedService.getInstance2();
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    private DataCallback<GeneralOSSResultP> uploadCallback;

    /**
     *发布feed
     */
    public void submitFeed(FeedsB feed) {
        view.startRequestData();
        initUploadCallback(feed);
        dataManager.publishFeed(feed, uploadCallback);
    }

    private void initUploadCallback(FeedsB feed) {
        uploadCallback = new VideoUploadCallback(this, feed);
    }

    /**
     * showProgress and hideProgress forward to the view's showPage and refresh.
     */
    public void showProgress(int progress) {
        view.showPage(progress);
    }

    public void hideProgress() {
        view.refresh();
    }

    void uploadToOss(String url, OssUploadConfig config) {
        // The upload starts only when url is non-null, contains a dot and config is non-null;
        // otherwise nothing happens and nothing is reported.
        if ((url != null) && (url.contains(".")) && (config != null)) {
            OssUploader.getInstance().upload("video", url, config,
                new VideoUploadProgressListener(this));
        }
    }
}
