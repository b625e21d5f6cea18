/*
 * Opens the details screen for a tapped cell in GamesAdapter's grid as a non-diamond game. It
 * passes the game's id and name and the hall's current broadcast list.
 */
package com.app.yuewangame.game.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.GamesB;
import com.app.yuewangame.game.GameDetailsActivity;

class GameClickListener implements View.OnClickListener {
    final GamesB game;
    final GamesAdapter adapter;

    GameClickListener(GamesAdapter adapter, GamesB game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // Id 0 marks an entry with nothing to open, so the tap is ignored.
        if (game.getId() == 0) {
            return;
        }
        UserForm form = new UserForm();
        form.isDiamondGame = false;
        form.game_id = game.getId();
        // Copies the hall's tag names into the form's broadcast list, which must already exist in
        // a new UserForm.
        form.broadcast.addAll(adapter.callback.getTagNames());
        form.channel_name = game.getName();
        adapter.presenter.getAppController().openActivity(GameDetailsActivity.class, form);
    }
}
