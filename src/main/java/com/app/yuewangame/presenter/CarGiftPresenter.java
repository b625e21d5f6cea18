/*
 * Turns car gift actions from the GiftView into ApiController calls, and each callback is bound to
 * this presenter so it can write results back to the shared view. Loading, buying and sending
 * gifts build a fresh callback for every call. Enabling and disabling notification reuse the
 * callback field, which prepareRequest refills before each request.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.model.protocol.bean.UserCarGift;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.GiftView;

public class CarGiftPresenter extends BasePresenter {
	GiftView view;
	ApiController dataManager;
	/**
	 * Starts null and is only assigned in prepareRequest, so enableCarGift and disableCarGift must
	 * call prepareRequest before passing it to fetchGiftNotify.
	 */
	private DataCallback<GiftNotifyB> callback = null;

	public CarGiftPresenter(GiftView view) {
		super(view);
		this.view = view;
		dataManager = ApiController.getInstance();
	}

	@Override
	public BaseView getBaseView() {
		return view;
	}

	public void loadCarGifts() {
		dataManager.fetchGiftInfoByName(null, "car_gift", 0, new CarGiftInfoCallback(this));
	}

	/**
	 * 显示座驾礼物
	 */
	public void showCarGift(UserCarGift giftB) {
		view.showCarGift(giftB);
	}
	public void sendGift(int giftId, int receiverId) {
		view.startRequestData();
		dataManager.sendGiftBack(giftId, 1, receiverId, null, 1, new GiftSendCallback(this));
	}
	public void buyCarGift(int id) {
		// Unlike sendCarGift, this does not call startRequestData, and its GeneralCallback never
		// calls requestDataFinish.
		dataManager.fetchGeneralResult(id, new GeneralCallback(this));
	}

	public void sendCarGift(int id) {
		view.startRequestData();
		dataManager.fetchGeneralResult(id, new GeneralFinishCallback(this));
	}

	/**
	 * 允许收到座驾礼物
	 */
	public void enableCarGift(int id) {
		prepareRequest();
		dataManager.fetchGiftNotify(true, id, callback);
	}

	/**
	 * 拒绝收到座驾礼物
	 */
	public void disableCarGift(int id) {
		prepareRequest();
		dataManager.fetchGiftNotify(false, id, callback);
	}

	/**
	 * Runs startRequestData first and then replaces the callback, so every notify request gets its
	 * own GiftNotifyCallback.
	 */
	private void prepareRequest() {
		view.startRequestData();
		callback = new GiftNotifyCallback(this);
	}

}
