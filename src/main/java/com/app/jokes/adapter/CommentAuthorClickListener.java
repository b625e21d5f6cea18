/*
 * Opens the user-details screen for a comment's author when the avatar is tapped, passing only the
 * comment's user id in a new UserForm.
 */
package com.app.jokes.adapter;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.jokes.protocol.model.FeedCommentB;

class CommentAuthorClickListener implements View.OnClickListener {

		final FeedCommentB bean;
		final CommentAdapter adapter;

		CommentAuthorClickListener(CommentAdapter adapter, FeedCommentB bean) {
			this.adapter = adapter;
            this.bean = bean;
		}

		/**
		 * CommentAdapter attaches this listener only when the comment has an avatar URL. Comments
		 * without an avatar therefore never trigger this navigation.
		 */
		@Override
		public void onClick(View v) {
			UserForm userForm = new UserForm();
			userForm.user_id = (bean.getUser_id());
			ControllerHub2.getEventDispatcher().goToUserDeatails(userForm);
		}
	};
