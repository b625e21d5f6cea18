package com.app.imagePicker.ui;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

/**
 * Shows the server's reason on either outcome, then ends loading. A null response shows nothing
 * but still ends loading.
 */
class DeleteResultCallback extends DataCallback {
	final DeleteConfirmListener callback;

	DeleteResultCallback(DeleteConfirmListener callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void dataCallback(Object object) {
		GeneralResultP generalResultP = (GeneralResultP) object;
		handleResult(generalResultP);
	}

	public void handleResult(GeneralResultP generalResultP) {
		if (null != generalResultP) {
			if (generalResultP.isErrorNone()) {
				callback.activity.showToast(generalResultP.getError_reason());
			} else {
				callback.activity.showToast(generalResultP.getError_reason());
			}
		}
		callback.activity.requestDataFinish();
	}
}
