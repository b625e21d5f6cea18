/*
 * On tap, puts the topic's id and name into an intent under the keys feedid and feedname and
 * passes it to the adapter's presenter through handleIntent.
 */
package com.app.jokes.adapter;

import android.content.Intent;
import android.view.View;

import com.app.jokes.protocol.model.TopicInfoB;

class TopicClickListener implements View.OnClickListener {
	final TopicAdapter adapter;
	final TopicInfoB topic;
	TopicClickListener(TopicAdapter adapter,TopicInfoB topic){
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		intent.putExtra("feedid", topic.getId());
		intent.putExtra("feedname", topic.getName());
		adapter.listener.handleIntent(intent);
	}
}
