/*
 * Opens a game's detail screen when a games grid cell is clicked, packing the game's id and name
 * into a UserForm.
 */
package com.app.foundwidget;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.protocol.bean.GamesB;

class GameClickListener implements View.OnClickListener {
    final FindFragment.GamesAdapter adapter;
    final GamesB game;

    GameClickListener(FindFragment.GamesAdapter adapter, GamesB game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // A game id of 0 is ignored, so the click does nothing for that game.
        if (game.getId() != 0) {
            UserForm channel = new UserForm();
            channel.isDiamondGame = false;
            channel.game_id = game.getId();
            channel.channel_name = game.getName();
            ControllerHub2.getEventDispatcher().goGameDetails(channel);
        }
    }
}
