/*
 * On tap, opens the message's skip URL as a Weex page through the paging presenter's app
 * controller. When the URL is empty, it shows a fixed toast on the current activity instead.
 */
package com.app.jokes.adapter;

import android.text.TextUtils;
import android.view.View;

import com.app.activity.YWBaseActivity;
import com.app.jokes.protocol.model.FeedsMessageB;
import com.app.model.RuntimeData;

class FeedMessageClickListener implements View.OnClickListener {
	final FeedMessageAdapter adapter;
	final FeedsMessageB message;
	FeedMessageClickListener(FeedMessageAdapter adapter,FeedsMessageB message){
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(message.getSkip_url())){
			adapter.paging.getAppController().getEventHandler().openWeex(message.getSkip_url());
		}else{
			// The current activity is cast to YWBaseActivity, so this branch needs an activity of
			// that type in front.
			YWBaseActivity acty=(YWBaseActivity) RuntimeData.getInstance().getCurrentActivity();
			acty.showToast("该动态已删除！");
		}
	}
}
