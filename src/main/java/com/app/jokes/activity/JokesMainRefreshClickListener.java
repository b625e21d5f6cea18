/*
 * Click handler that opens the write-jokes screen through the FeedNavigator singleton, passing
 * null as its argument.
 */
package com.app.jokes.activity;

import android.view.View;

import com.app.jokes.feeds.FeedNavigator;

class JokesMainRefreshClickListener implements View.OnClickListener {
	final JokesMainActivity activity;
	JokesMainRefreshClickListener(JokesMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		FeedNavigator.getInstance().openWriteJokes(null);
	}
}
