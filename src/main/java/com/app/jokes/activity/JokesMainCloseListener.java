/*
 * Click handler that closes the owning jokes main screen by calling finish on the activity it
 * holds.
 */
package com.app.jokes.activity;

import android.view.View;

class JokesMainCloseListener implements View.OnClickListener {
	final JokesMainActivity activity;
	JokesMainCloseListener(JokesMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
