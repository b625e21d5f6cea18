/*
 * View contract for picking a topic: show the chosen topic and return the result intent.
 */
package com.app.jokes.view;

import android.content.Intent;

import com.app.result.BaseView;
import com.app.jokes.protocol.TopicInfoP;

public interface TopicPickerView extends BaseView {
	void showSelectedTopic(TopicInfoP infoP);
	void returnResult(Intent intent);
}
