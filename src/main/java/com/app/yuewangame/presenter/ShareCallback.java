/*
 * Gives an accepted, error-free share details reply to TaskPresenter's view, together with the
 * SHARE_MEDIA value fixed when this callback was built for the request.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.ShareDetailsP;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareCallback extends DataCallback<ShareDetailsP> {
	ShareCallback(TaskPresenter helper, SHARE_MEDIA media) {
		this.helper = helper;
		this.media = media;
	}

	final TaskPresenter helper;
	final SHARE_MEDIA media;

	@Override
	public void dataCallback(ShareDetailsP object) {
		handleResponse(object);
	}

	public void handleResponse(ShareDetailsP p) {
		if (helper.checkCallbackData(p, false)) {
			if (p.isErrorNone()) {
				helper.view.showShare(p, media);
			}
		}
	}
}
