/*
 * View contract for the message list: show a page of messages and toggle loading.
 */
package com.app.jokes.view;

import com.app.result.BaseView;
import com.app.jokes.protocol.FeedsMessageP;

public interface FeedsMessageView extends BaseView {
	void showMessages(FeedsMessageP messageP);
	void showLoading();
	void hideLoading();
}
