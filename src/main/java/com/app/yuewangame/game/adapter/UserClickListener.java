/*
 * Passes a tap on a user row to the adapter's OnUserClickListener with the bound user. It reads
 * the listener at tap time and does nothing when none is set.
 */
package com.app.yuewangame.game.adapter;

import android.view.View;

import com.app.model.protocol.bean.UserSimpleB;

class UserClickListener implements View.OnClickListener {
    final UserSimpleB user;
    final UserAdapter adapter;

    UserClickListener(UserAdapter adapter, UserSimpleB user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onClick(user);
        }
    }
}
