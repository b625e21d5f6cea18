/*
 * Handles the step button: a feed can be stepped on once, and only if it was not liked, and a step
 * updates the model and the row at once.
 */
package com.app.jokes.widgets;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.funnyjokeprojects.R;

class StepClickListener implements View.OnClickListener {

    final FeedItemView feedItem;
    final TextView countView;
    final ImageView iconView;

    StepClickListener(FeedItemView feedItem, TextView stepUpText, ImageView stepUpImage) {
        this.feedItem = feedItem;
        this.countView = stepUpText;
        this.iconView = stepUpImage;
    }

    public void onClick(View view) {
        // Step and like exclude each other; once either flag is set, this click does nothing.
        if (!feedItem.feed.isIs_step() && !feedItem.feed.isIs_liked()) {
            feedItem.onActionRequest("stepUp", feedItem.feed.getId());
            feedItem.feed.setIs_step(true);
            // The count rises locally, e.g. 2 becomes 3, since onActionRequest returns nothing to
            // wait for.
            feedItem.feed.setStep_users_num(feedItem.feed.getStep_users_num() + 1);
            countView.setText(feedItem.feed.getStep_users_num() + "");
            iconView.setSelected(true);
            // Reuses the like button's animation resource.
            iconView.startAnimation(AnimationUtils.loadAnimation(feedItem.context, R.anim.anim_dianzan));
        }
    }
}
