/*
 * Connects an HTTP reply to NotifyPoller. On success the raw body goes to poller.receive; on
 * failure only the status code is logged, and nothing reaches the poller's listeners.
 */
package com.app.msg;

import com.app.model.net.Header;
import com.app.model.net.HttpResponseHandler;
import com.app.util.Logger;

/**
 * Reply of NotifyPoller's "/api/notifies" request: the body goes to the poller's listeners as
 * bytes, like a push payload.
 */
class NotifyResponseHandler extends HttpResponseHandler {
	final NotifyPoller poller;

	NotifyResponseHandler(NotifyPoller poller) {
		this.poller = poller;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		poller.receive(responseBody);
	}

	@Override
	public void onFailure(int statusCode, byte[] responseBody) {
		Logger.error("notifies", "failed: " + statusCode);
	}
}
