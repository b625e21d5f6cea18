/*
 * Opens the video player for a feed's video when its view is tapped.
 */
package com.app.jokes.adapter;

import android.view.View;

import com.app.jokes.form.ActionForm;
import com.app.jokes.activity.VideoPlayActivity;
import com.app.jokes.protocol.model.FeedsB;

class VideoClickListener implements View.OnClickListener {
    final FeedsB feed;
    final FeedAdapter adapter;

    VideoClickListener(FeedAdapter adapter, FeedsB feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

        /**
         * Playback opens only when both video dimensions are positive. The values travel in
         * general-purpose ActionForm fields: height in count, width in page and the file URL in
         * content. VideoPlayActivity must read them from those fields.
         */
        @Override
        public void onClick(View v) {
            if (feed.getVideo().getHeight() > 0
                    && feed.getVideo().getWidth() > 0) {
                ActionForm form = new ActionForm();
                form.setCount(feed.getVideo().getHeight());
                form.setPage(feed.getVideo().getWidth());
                form.setContent(feed.getVideo().getVideo_file_url());
                adapter.presenter.getAppController().openActivity(VideoPlayActivity.class, form);
            }
        }
    }
