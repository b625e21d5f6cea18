/*
 * Handles the gift-back reply for GiftPresenter. A reply that passes the check and reports no
 * error hides the loading indicator, and for type 0 it also reruns the presenter's search. Error
 * code -2 shows loading again, and any other error shows its reason.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftBackP;

class GiftBackPageCallback extends DataCallback<GiftBackP> {

	GiftBackPageCallback(GiftPresenter helper, int type) {
		this.helper = helper;
		this.type = type;
	}

	final GiftPresenter helper;
	final int type;

	@Override
	public void dataCallback(GiftBackP object) {
		handleResponse(object);
	}

	public void handleResponse(GiftBackP sendGiftResultP) {
		if (helper.checkCallbackData(sendGiftResultP, false)) {
			if (sendGiftResultP.isErrorNone()) {
				// Even a reply with no error can carry an error_reason, and it is then shown
				// through requestDataFail.
				if (!TextUtils.isEmpty(sendGiftResultP.getError_reason()))
					helper.view.requestDataFail(sendGiftResultP.getError_reason());
				// Only type 0 repeats the presenter's search with its stored keyword before
				// onGiftSent.
				if (type == 0)
					helper.search(helper.keyword);
				helper.view.hideLoading();
			} else if (sendGiftResultP.getError_code() == -2) {
				helper.view.showLoading();
			} else if (!TextUtils.isEmpty(sendGiftResultP.getError_reason())) {
				helper.view.requestDataFail(sendGiftResultP.getError_reason());
			}
		}
		// Runs for every reply, including those rejected by checkCallbackData.
		helper.view.requestDataFinish();
	}

}
