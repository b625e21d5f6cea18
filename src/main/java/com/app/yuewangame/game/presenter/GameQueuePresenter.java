package com.app.yuewangame.game.presenter;

import com.app.controller.ApiService;
import com.app.controller.api.ApiController;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.game.view.GameView;

public class GameQueuePresenter extends BasePresenter {
	private GameView view;
	private ApiService controller;

	@Override
	public BaseView getBaseView() {
		return getView();
	}

	public GameQueuePresenter(GameView view) {
		super(view);
		this.view = view;
		controller = ApiController.getInstance();
	}

	public GameView getView() {
		return view;
	}

	/**
	 * Both queue calls begin the view's loading state. QueueLeaveCallback ends it for every reply;
	 * joinQueue's lasts until the match notice arrives or the join fails.
	 */
	public void joinQueue() {
		getView().startRequestData();
		controller.fetchGeneralList(new QueueJoinCallback(this));
	}

	public void leaveQueue() {
		getView().startRequestData();
		controller.fetchGeneralAll(new QueueLeaveCallback(this));
	}

}
