/*
 * Click handler that asks the personal feeds activity to publish a feed through publishFeed.
 */
package com.app.jokes.activity;

import android.view.View;

class PersonalFeedsAddClickListener implements View.OnClickListener {
	final PersonalFeedsActivity activity;
	PersonalFeedsAddClickListener(PersonalFeedsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.publishFeed();
	}
	
}
