/*
 * Handles the car gift info reply for CarGiftPresenter once the presenter's checkCallbackData
 * accepts it. Success hands the reply to the view's showGiftInfo. Error code -1 shows the pay_url
 * value through showMessage, and any other error shows error_reason as a failure.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.UserCarGift;

class CarGiftInfoCallback extends DataCallback<GiftInfoP> {
	CarGiftInfoCallback(CarGiftPresenter presenter) {
		this.presenter = presenter;
	}

	final CarGiftPresenter presenter;

	@Override
	public void dataCallback(GiftInfoP object) {
		handleResponse(object);
	}

	public void handleResponse(GiftInfoP p) {
		if (presenter.checkCallbackData(p, false)) {
			if (p.isErrorNone()) {
				presenter.view.showGiftInfo(p);
				if (p.getUser_car_gifts().size() == 1) {
					UserCarGift giftB = p.getUser_car_gifts().get(0);
					if (giftB.getStatus() == 0) {
					}
				}
			} else if (p.getError_code() == -1) {
				presenter.view.showMessage(p.getPay_url());
			} else {
				presenter.view.requestDataFail(p.getError_reason());
			}
		}
	}
}
