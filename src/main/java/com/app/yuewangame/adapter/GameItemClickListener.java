/*
 * Click handler for one game cell that hands the game captured at bind time to the adapter's
 * GameSelectListener.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.GamesB;

class GameItemClickListener implements View.OnClickListener {
	final GameAdapter adapter;
	final GamesB game;

	GameItemClickListener(GameAdapter adapter,
			GamesB game) {
		this.adapter = adapter;
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onGameSelected(game);
	}
}
