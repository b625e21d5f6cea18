/*
 * Drives the barrage features of a game room view. Each public method sends one request through
 * the shared ApiController instance with a new callback bound to this presenter, and that callback
 * reads the view field to show the result.
 */
package com.app.yuewangame.game.presenter;

import com.app.controller.api.ApiController;
import com.app.model.protocol.UserP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.game.view.GameRoomView;

public class BarragePresenter extends BasePresenter {
	GameRoomView view;
	ApiController controller;

	public BarragePresenter(GameRoomView view) {
		super(view);
		this.view = view;
		controller = ApiController.getInstance();
	}

	public void loadBarrages() {
		controller.fetchBarrages(new BarrageLoadCallback(this));
	}

	public void sendBarrage(String name) {
		controller.fetchBarragesByName(name, new BarrageSendCallback(this));
	}

	public void loadUserInfo() {
		controller.fetchUserB(new UserP(), new BarrageUserCallback(this));
	}

	@Override
	public BaseView getBaseView() {
		return view;
	}

}
