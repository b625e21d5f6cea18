/*
 * Receives a tapped user from UserAdapter and opens DetailsActivity for that user's id through
 * PlayFragment's navigation.
 */
package com.app.yuewangame.game.group;

import com.app.form.UserForm;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.yuewangame.DetailsActivity;
import com.app.yuewangame.game.adapter.UserAdapter;

class UserItemClickListener implements UserAdapter.OnUserClickListener {
        final PlayFragment fragment;

        UserItemClickListener(PlayFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(UserSimpleB user) {
            UserForm form = new UserForm();
            // Only the user id goes into the form; other fields keep their defaults.
            form.user_id = user.getId();
            fragment.navigateTo(DetailsActivity.class, form);
        }
    }
