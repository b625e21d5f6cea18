/*
 * Handler that answers any message by reporting a fixed failure text to the presenter's view;
 * TopicListPresenter posts to it when no further page exists.
 */
package com.app.jokes.feed;

import android.os.Handler;
import android.os.Message;

class MoreDataHandler extends Handler {
final TopicListPresenter presenter;

MoreDataHandler(TopicListPresenter presenter) {
	this.presenter=presenter;
}

@Override
public void handleMessage(Message msg) {
	presenter.view.requestDataFail("没有更多的数据了！");
}
}
