/*
 * Handles the step button on a feed row, the mirror of liking. It sends the "stepUp" action, then
 * marks the feed stepped and updates the captured count view and icon at once.
 */
package com.app.jokes.adapter;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jokes.protocol.model.FeedsB;
import com.example.funnyjokeprojects.R;

class StepClickListener implements View.OnClickListener {
    final FeedsB feed;
    final TextView stepCountView;
    final ImageView stepIcon;
    final FeedAdapter adapter;

    StepClickListener(FeedAdapter adapter, FeedsB feed, TextView stepCountView, ImageView stepIcon) {
        this.adapter = adapter;
        this.feed = feed;
        this.stepCountView = stepCountView;
        this.stepIcon = stepIcon;
    }

        /**
         * A feed already stepped or liked ignores the tap, because only one of the two reactions
         * is allowed. A step count of 4, for example, shows 5 right after the tap.
         */
        @Override
        public void onClick(View v) {
            if (feed.isIs_step() || feed.isIs_liked())
                return;
            adapter.onActionRequested("stepUp", feed.getId());
            feed.setIs_step(true);
            feed.setStep_users_num(feed.getStep_users_num() + 1);
            stepCountView.setText("" + feed.getStep_users_num());
            stepIcon.setSelected(true);
            stepIcon.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.anim_dianzan));
        }
    }
