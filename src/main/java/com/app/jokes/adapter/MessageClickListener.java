/*
 * Handles a topic tap by passing the MessageForm stored in the view's tag to onMessageClicked; a
 * view without a tag is ignored.
 */
package com.app.jokes.adapter;

import android.view.View;

import com.app.jokes.protocol.MessageForm;

class MessageClickListener implements View.OnClickListener {
        final FeedAdapter feedAdapter;

        MessageClickListener(FeedAdapter feedAdapter) {
            this.feedAdapter = feedAdapter;
        }

        @Override
        public void onClick(View view) {
            if(view.getTag()!=null)
                feedAdapter. onMessageClicked((MessageForm) view.getTag());
        }
    }
