/*
 * Supplies one entry for the tab layout. Its title is read from the activity's titles array at a
 * fixed index, so that index must lie within the array, and both icon ids are returned as 0.
 */
package com.app.jokes.activity;

import com.flyco.tablayout.listener.CustomTabEntity;

class JokesTabTitleProvider implements CustomTabEntity {
	final JokesMainActivity activity;
	final int index;
	JokesTabTitleProvider(JokesMainActivity activity , int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public String getTabTitle() {
		return activity.titles[index];
	}

	@Override
	public int getTabSelectedIcon() {
		return 0;
	}

	@Override
	public int getTabUnselectedIcon() {
		return 0;
	}

}
