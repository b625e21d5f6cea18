/*
 * Opens VideoPlayActivity for a feed's video, passing the video URL as the form content.
 */
package com.app.jokes.widgets;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.jokes.form.ActionForm;
import com.app.jokes.activity.VideoPlayActivity;

class VideoClickListener implements View.OnClickListener {
    final FeedItemView feedItem;

    VideoClickListener(FeedItemView feedItem) {
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        ActionForm actionForm = new ActionForm();
        actionForm.setContent(feedItem.feed.getVideo().getVideo_file_url());
        // Width and height travel in the page and count fields, and only when both are positive,
        // so a zero height leaves both unset.
        if (feedItem.feed.getVideo().getWidth() > 0 && feedItem.feed.getVideo().getHeight() > 0) {
            actionForm.setPage(feedItem.feed.getVideo().getWidth());
            actionForm.setCount(feedItem.feed.getVideo().getHeight());
        }
        ControllerHub2.getController().openActivity(VideoPlayActivity.class, actionForm);

    }
}
