/*
 * Opens the user-details screen for a feed's author when the author view is tapped. The request is
 * a fresh UserForm that carries only the feed's user id.
 */
package com.app.jokes.adapter;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.jokes.protocol.model.FeedsB;

class AuthorClickListener implements View.OnClickListener {
    final FeedsB feed;
    final FeedAdapter adapter;

    AuthorClickListener(FeedAdapter adapter, FeedsB feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

        /**
         * Each tap builds a new form, so no state carries over between clicks. The dispatcher
         * picks the destination screen from the form.
         */
        @Override
        public void onClick(View v) {
            UserForm userForm = new UserForm();
            userForm.user_id = (feed.getUser_id());
            ControllerHub2.getEventDispatcher().goToUserDeatails(userForm);
        }
    }
