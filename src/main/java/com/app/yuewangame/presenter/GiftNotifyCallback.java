/*
 * Handles the reply to enabling or disabling car gift notification. When checkCallbackData accepts
 * the reply and it reports no error, the view's onRetry runs, followed by requestDataFail with
 * error_reason. An error reply causes no view call.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.GiftNotifyB;

class GiftNotifyCallback extends DataCallback<GiftNotifyB> {
        GiftNotifyCallback(CarGiftPresenter presenter) {
            this.presenter = presenter;
        }

        final CarGiftPresenter presenter;

        @Override
        public void dataCallback(GiftNotifyB object) {
            handleResponse(object);
        }

        public void handleResponse(GiftNotifyB giftB) {
	        if (presenter.checkCallbackData(giftB, false)) {
		        if (giftB != null && giftB.isErrorNone()) {
			        presenter.view.onRetry();
			        presenter.view.requestDataFail(giftB.getError_reason());
		        }
	        }
        }
    }
