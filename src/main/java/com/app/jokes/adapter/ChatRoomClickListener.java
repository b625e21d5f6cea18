/*
 * Sends the user to the chat room named by a feed's current room id when the bound view is tapped.
 * Only room_id is filled in the UserForm passed to the dispatcher.
 */
package com.app.jokes.adapter;

import android.view.View;

import com.app.activity.CoreActivity;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.jokes.protocol.model.FeedsB;
import com.app.model.RuntimeData;

class ChatRoomClickListener implements View.OnClickListener {
    final FeedsB feed;
    final FeedAdapter adapter;

    ChatRoomClickListener(FeedAdapter adapter, FeedsB feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

        /**
         * The activity current at tap time is cast to CoreActivity. This listener therefore
         * requires that activity to be a CoreActivity, or the cast throws ClassCastException.
         */
        @Override
        public void onClick(View v) {
            UserForm userForm = new UserForm();
            userForm.room_id = (feed.getCurrent_room_id());
            ControllerHub2.getEventDispatcher().gotoChatRoom(((CoreActivity) RuntimeData
                    .getInstance().getCurrentActivity()), userForm);
        }
    }
