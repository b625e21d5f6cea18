/*
 * Sends match requests for a match view through the ApiController instance, and none of them
 * starts a loading state. startMatch and joinQueue share MatchStartCallback, so their replies are
 * handled the same way. Only failures of these requests reach the view.
 */
package com.app.yuewangame.game.presenter;

import com.app.controller.ApiService;
import com.app.controller.api.ApiController;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.game.view.MatchGameView;

public class MatchGamePresenter extends BasePresenter {
	private MatchGameView view;
	private ApiService controller;

	@Override
	public BaseView getBaseView() {
		return getView();
	}

	public MatchGamePresenter(MatchGameView view) {
		super(view);
		this.view = view;
		controller = ApiController.getInstance();
	}

	public MatchGameView getView() {
		return view;
	}

	public void loadMatchGame() {

		controller.fetchMatchGames(new MatchGameCallback(this));
	}
	public void startMatch(String name, int id) {
		controller.fetchGeneralByNameD(name, id,new MatchStartCallback(this));
	}
	public void joinQueue() {
		controller.fetchGeneralList(new MatchStartCallback(this));
	}
	public void cancelMatch(String name, int id) {
		controller.fetchGeneralByNameE(name, id,new MatchCancelCallback(this));
	}
}
