/*
 * Takes the user into the chat room the feed's author is in now, using the room id from the feed.
 * The current activity must be a CoreActivity for the cast to succeed.
 */
package com.app.jokes.widgets;

import android.view.View;

import com.app.activity.CoreActivity;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.RuntimeData;

class RoomClickListener implements View.OnClickListener {
    final FeedItemView feedItem;

    RoomClickListener(FeedItemView feedItem) {
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        UserForm form = new UserForm();
        form.room_id = feedItem.feed.getCurrent_room_id();
        ControllerHub2.getEventDispatcher()
                .gotoChatRoom((CoreActivity) RuntimeData.getInstance().getCurrentActivity(), form);
    }
}
