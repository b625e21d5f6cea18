/*
 * Handles the sign box reply for TaskPresenter. It logs both status fields and then chooses
 * between two view calls.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SignBoxP;
import com.app.util.Logger;

class TaskSignBoxCallback extends DataCallback<SignBoxP> {
	TaskSignBoxCallback(TaskPresenter helper) {
		this.helper = helper;
	}

	final TaskPresenter helper;

	@Override
	public void dataCallback(SignBoxP object) {
		handleResponse(object);
	}

	public void handleResponse(SignBoxP signBoxP) {
		if (helper.checkCallbackData(signBoxP, false)) {
			// Logs getSignStatus and getSign_in_status before any branch, for every accepted reply
			// including errors.
			Logger.info("xx测试", "状态:" + signBoxP.getSignStatus()+","+signBoxP.getSign_in_status());
                // The sign dialog opens only for an error-free reply where isNoSign holds. Every
                // other checked reply gets onSignFailed with an empty message.
                if (signBoxP.isErrorNone() && signBoxP.isNoSign()) {
					 // Shows the reply's own message text. Every other accepted reply, errors
					 // included, calls showTitle with an empty string.
					 helper.view.showMessage(signBoxP.getMessage());
				} else
					helper.view.showTitle("");
		}
	}
}
