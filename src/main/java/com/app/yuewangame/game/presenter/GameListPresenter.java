/*
 * Pages through the game list for a selector view, collecting games across pages while hall holds
 * the latest page reply. reload clears both and fetches again, and loadMore stops once the current
 * page reaches the total page count.
 */
package com.app.yuewangame.game.presenter;

import com.app.controller.api.ApiController;
import com.app.model.protocol.GameHallP;
import com.app.model.protocol.bean.GamesB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.utils.CommonUtils;
import com.app.yuewangame.game.view.GameHallSelectorView;

import java.util.ArrayList;
import java.util.List;

public class GameListPresenter extends BasePresenter {

	List<GamesB> games = new ArrayList<GamesB>();

	GameHallSelectorView view;
	
	private ApiController controller;

	GameHallP hall;

	@Override
	public BaseView getBaseView() {
		return getView();
	}

	public GameListPresenter(GameHallSelectorView view) {
		super(view);
		this.view = view;
		
		controller = ApiController.getInstance();
	}

	public List<GamesB> getGames() {
		return games;
	}

	public void reload() {
		games.clear();
		getView().startRequestData();
		hall = null;
		requestPage();
	}

	/**
	 * The loading state starts before the page check, so the early return has to end it itself.
	 */
	public void loadMore() {
		getView().startRequestData();
		// A null hall means no page has arrived yet, so the request goes ahead.
		if (!CommonUtils.isNull(hall)) {
			if (hall.getCurrent_page() >= hall.getTotal_page()) {
				getView().showToast("已经没有了~");
				getView().requestDataFinish();
				return;
			}
		}
		requestPage();

	}

	private void requestPage() {
		// The first argument is always 1.
		controller.fetchGameHall(1, hall, new GameListCallback(this));
	}

	public GameHallSelectorView getView() {
		return view;
	}

}
