/*
 * Handles a tap on PlayFragment's own avatar. It opens MatchGameActivity with a form set to the
 * random PK channel name and with chat enabled.
 */
package com.app.yuewangame.game.group;

import android.view.View;

import com.app.form.UserForm;
import com.app.yuewangame.game.MatchGameActivity;

class MatchClickListener implements View.OnClickListener {
        final PlayFragment fragment;

        MatchClickListener(PlayFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            UserForm form = new UserForm();
            form.channel_name = "随机pk";
            form.isNeedChat = true;
            fragment.navigateTo(MatchGameActivity.class, form);
        }
    }
