/*
 * Backs a game detail view with four requests, each sent through the ApiController instance with a
 * callback that reports back through getView. loadGameDetail and loadBeforeEnterGame start the
 * view's loading state, and their callbacks end it on every reply. shareGame and reportGameShare
 * show no loading state, and of these only the shareGame reply reaches the view.
 */
package com.app.yuewangame.game.presenter;

import com.app.controller.ApiService;
import com.app.controller.api.ApiController;
import com.app.model.ShareParmes;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.game.view.GameDetailsView;

public class GameDetailPresenter extends BasePresenter {

	private GameDetailsView view;
	private ApiService controller;

	@Override
	public BaseView getBaseView() {
		return getView();
	}

	public GameDetailPresenter(GameDetailsView view) {
		super(view);
		this.view = view;
		controller = ApiController.getInstance();
	}

	public GameDetailsView getView() {
		return view;
	}

	public void shareGame(int id) {
		ShareParmes shareParmes = new ShareParmes();
		shareParmes.game_id = id;
		// The share request carries the game id and a fixed source label.
		shareParmes.share_source = "game";
		controller.fetchShareByParams(shareParmes, new ShareDetailCallback(this));

	}
	public void loadGameDetail(int id, int type) {
		
		getView().startRequestData();
		controller.fetchGameDetails(id,type, new GameDetailCallback(this));
	}

	public void reportGameShare(int recordId, int gameId, int channel) {
		controller.submitFormMap(recordId, gameId, channel, null,
				new ShareResultCallback(this));
	}

	public void loadBeforeEnterGame(int gameId) {

		getView().startRequestData();
		controller.fetchBeforeEnterGame(gameId, new EnterGameCallback(this));
	}

}
