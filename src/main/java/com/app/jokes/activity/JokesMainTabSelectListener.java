/*
 * Forwards tab taps to the activity's ViewPager so the shown page follows the tab. Reselecting the
 * current tab does nothing.
 */
package com.app.jokes.activity;

import com.flyco.tablayout.listener.OnTabSelectListener;

class JokesMainTabSelectListener implements OnTabSelectListener {
	final JokesMainActivity activity;
	JokesMainTabSelectListener(JokesMainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTabSelect(int position) {
		activity.viewPager.setCurrentItem(position);
	}

	@Override
	public void onTabReselect(int position) {
	
	}

}
