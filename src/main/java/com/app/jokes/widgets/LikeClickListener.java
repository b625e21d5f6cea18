/*
 * Handles the flower (like) button: a feed can be liked once, and only if it was not stepped on,
 * and a like updates the model and the row at once.
 */
package com.app.jokes.widgets;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.funnyjokeprojects.R;

class LikeClickListener implements View.OnClickListener {
    final FeedItemView feedItem;
    final TextView countView;
    final ImageView iconView;

    LikeClickListener(FeedItemView feedItem, TextView dianZanText, ImageView dianZanImage) {
        this.feedItem = feedItem;
        this.countView = dianZanText;
        this.iconView = dianZanImage;
    }

    public void onClick(View view) {
        // Like and step exclude each other; once either flag is set, this click does nothing.
        if (!feedItem.feed.isIs_liked() && !feedItem.feed.isIs_step()) {
            feedItem.onActionRequest("likeUser", feedItem.feed.getId());
            feedItem.feed.setIs_liked(true);
            // The count is raised locally, e.g. 4 becomes 5, since onActionRequest returns nothing
            // to wait for.
            feedItem.feed.setLike_users_num(feedItem.feed.getLike_users_num() + 1);
            countView.setText(feedItem.feed.getLike_users_num() + "");
            iconView.setSelected(true);
            iconView.startAnimation(AnimationUtils.loadAnimation(feedItem.context, R.anim.anim_dianzan));
        }
    }

}
