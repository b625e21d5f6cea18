/*
 * Click handler that closes the personal feeds screen by calling finish on its owning activity.
 */
package com.app.jokes.activity;

import android.view.View;

class PersonalFeedsCloseListener implements View.OnClickListener {
	final PersonalFeedsActivity activity;
	PersonalFeedsCloseListener(PersonalFeedsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
