/*
 * Loads the game hall page by page. The last good reply is kept in hall and passed to
 * updateGameHall on each request.
 */
package com.app.yuewangame.game.presenter;

import com.app.controller.ApiService;
import com.app.controller.api.ApiController;
import com.app.model.protocol.GameHallP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.game.view.GameHallView;

public class GameHallPresenter extends BasePresenter {
	/**
	 * Null before the first page and after a reset; GameHallCallback sets it.
	 */
	GameHallP hall;
	private ApiService controller;

	private GameHallView view;

	@Override
	public BaseView getBaseView() {
		return getView();
	}

	public GameHallPresenter(GameHallView view) {
		super(view);
		this.view = view;
		controller = ApiController.getInstance();

	}

	public GameHallView getView() {
		return view;
	}

	public void refresh(boolean reset) {
		if (reset) {
			hall = null;
		} else {
			// Example: at current page 3 of 3, a non-reset refresh shows a toast and sends
			// nothing.
			if (hall != null
					&& hall.getCurrent_page() >= hall.getTotal_page()) {

				getView().showToast("已经没有了~");
				return;
			}

		}
		requestHall();
	}

	private void requestHall() {
		getView().startRequestData();
		controller.updateGameHall(new GameHallCallback(this), hall);
	}

}
