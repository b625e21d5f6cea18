/*
 * Opens the details screen for a tapped cell in GamesRecyclerAdapter as a diamond game. It sends
 * the tags currently selected in the GameHallSelectorView instead of the hall's broadcasts.
 */
package com.app.yuewangame.game.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.GamesB;
import com.app.yuewangame.game.GameDetailsActivity;

class GameItemClickListener implements View.OnClickListener {
    final GamesB game;
    final GamesRecyclerAdapter adapter;

    GameItemClickListener(GamesRecyclerAdapter adapter, GamesB game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // Id 0 is the placeholder "more games" cell that reloadGames appends, so the tap is
        // ignored.
        if (game.getId() == 0) {
            return;
        }
        UserForm form = new UserForm();
        form.game_id = game.getId();
        form.isDiamondGame = true;
        // Replaces the form's broadcast list with whatever the selector returns, where
        // GameClickListener adds into the existing list.
        form.broadcast = adapter.listener.getSelectedTags();
        form.channel_name = game.getName();
        adapter.presenter.getAppController().openActivity(GameDetailsActivity.class, form);
    }
}
