/*
 * Opens VideoPlayActivity for a video thumbnail, packing the video URL into the ActionForm's
 * content and its height and width into the count and page fields.
 */
package com.app.jokes.adapter;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.jokes.activity.VideoPlayActivity;
import com.app.jokes.form.ActionForm;
import com.app.jokes.protocol.model.FeedsImageInfo;

class FeedVideoClickListener implements View.OnClickListener {
    final FeedImageAdapter adapter;
    final FeedsImageInfo info;

    FeedVideoClickListener(FeedImageAdapter adapter, FeedsImageInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        ActionForm action = new ActionForm();
        action.setContent(info.image_big_url);
        // Height goes in count and width in page, so any reader of this form must unpack them that
        // way round.
        action.setCount(info.height);
        action.setPage(info.width);
        ControllerHub2.getController().openActivity(VideoPlayActivity.class, action);
    }
}
