/*
 * Handles the like button on a feed row. It sends the action, updates the feed model and the row's
 * views at once, and plays a short icon animation.
 */
package com.app.jokes.adapter;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jokes.protocol.model.FeedsB;
import com.example.funnyjokeprojects.R;

class LikeClickListener implements View.OnClickListener {
    final FeedsB feed;
    final TextView likeCountView;
    final ImageView likeIcon;

    final FeedAdapter adapter;

    LikeClickListener(FeedAdapter adapter, FeedsB feed, TextView likeCountView, ImageView likeIcon) {
        this.adapter = adapter;
        this.feed = feed;
        this.likeCountView = likeCountView;
        this.likeIcon = likeIcon;
    }

        /**
         * Like and step exclude each other, so a feed already liked or stepped ignores the tap.
         * The action is requested first, then the model count goes up. A count of 12, for example,
         * becomes 13 and is written straight to the captured view without a full list refresh.
         * Finally the presenter is put into its loading state.
         */
        @Override
        public void onClick(View v) {
            if (feed.isIs_liked() || feed.isIs_step())
                return;
            adapter.onActionRequested("likeUser", feed.getId());
            feed.setIs_liked(true);
            feed.setLike_users_num(feed.getLike_users_num() + 1);
            likeCountView.setText("" + feed.getLike_users_num());
            likeIcon.setSelected(true);
            likeIcon.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.anim_dianzan));
            adapter.presenter.setLoading(true);
        }
    }
