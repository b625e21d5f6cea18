/*
 * Opens the profile of a feed's author when the avatar is tapped, passing only the author's user
 * id in a fresh UserForm to the event dispatcher.
 */
package com.app.jokes.widgets;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;

class AvatarClickListener implements View.OnClickListener {

    final FeedItemView feedItem;

    AvatarClickListener(FeedItemView feedItem) {
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        UserForm user = new UserForm();
        user.user_id = feedItem.feed.getUser_id();
        ControllerHub2.getEventDispatcher().goToUserDeatails(user);
    }
}
