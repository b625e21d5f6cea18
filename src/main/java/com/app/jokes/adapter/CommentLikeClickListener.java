/*
 * Handles a tap on a comment's like area. It updates the comment locally, sends the request
 * through the adapter's presenter, and redraws the list.
 */
package com.app.jokes.adapter;

import android.view.View;

import com.app.jokes.protocol.model.FeedCommentB;

class CommentLikeClickListener implements View.OnClickListener {
        final FeedCommentB bean;
        final CommentAdapter adapter;

        CommentLikeClickListener(CommentAdapter adapter, FeedCommentB bean) {
            this.adapter = adapter;
            this.bean = bean;
        }

        /**
         * The isIs_liked check blocks double counting if a tap arrives after the like. A count of
         * 3, for example, becomes 4 only once. The comment id is passed to the presenter's
         * reportFeed, then the list is redrawn so the row shows the selected state with no
         * listener.
         */
        @Override
        public void onClick(View v) {
            if (!bean.isIs_liked()) {
                bean.setIs_liked(true);
                bean.setLike_users_num(bean.getLike_users_num() + 1);
                adapter.commentManager.reportFeed(bean.getId());
                adapter.notifyDataSetChanged();
            }
        }
    }
