/*
 * Sends the user to the games screen when the trailing more cell of the games grid is clicked, the
 * same destination as the games tile.
 */
package com.app.foundwidget;

import android.view.View;

import com.app.controller.ControllerHub2;

class MoreGameClickListener implements View.OnClickListener {
    final FindFragment.GamesAdapter adapter;

    MoreGameClickListener(FindFragment.GamesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ControllerHub2.getEventDispatcher().goGame();
    }
}
