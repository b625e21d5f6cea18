/*
 * Routes a topic fetch result to TopicListPresenter: data that passes checkCallbackData and has no
 * error becomes the presenter's topicInfo and is shown, any error reason is reported, and
 * requestDataFinish runs in every case.
 */
package com.app.jokes.feed;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.jokes.protocol.TopicInfoP;

class TopicDataCallback extends DataCallback {
final TopicListPresenter presenter;

TopicDataCallback(TopicListPresenter presenter) {
	this.presenter=presenter;
}

@Override
public void dataCallback(Object object) {
	handleTopicInfo((TopicInfoP)object);
}

public void handleTopicInfo(TopicInfoP info) {
	if (presenter.checkCallbackData(info, false)) {
		if (info.isErrorNone()) {
			presenter.topicInfo = info;
			presenter.view.showSelectedTopic(info);
		}
		if (!TextUtils.isEmpty(info.getError_reason())) {
			presenter.view.requestDataFail(info.getError_reason());
		}
	}
	presenter.view.requestDataFinish();
}
}
