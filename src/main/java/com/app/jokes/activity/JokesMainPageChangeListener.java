/*
 * Keeps the tab strip in step with page swipes, and refreshes a page's content when its tab is
 * revisited after its stored time has run out.
 */
package com.app.jokes.activity;

import android.support.v4.view.ViewPager;

import com.app.utils.CommonUtils;

class JokesMainPageChangeListener implements ViewPager.OnPageChangeListener {
	final JokesMainActivity activity;
	JokesMainPageChangeListener(JokesMainActivity activity){
		this.activity = activity;
	}
	 
	@Override
	public void onPageScrollStateChanged(int arg0) {
	
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		activity.tabLayout.setCurrentTab(arg0);
		String fragmenttypeString =activity.types[arg0];
		// Selecting a type for the first time only records the current time, so no refresh happens
		// then.
		if(!activity.refreshTimes.containsKey(fragmenttypeString)){
			activity.refreshTimes.put(fragmenttypeString,CommonUtils.currentTimeMillis());
		}else {
			// The window is 120000 ms, two minutes. This method never updates the stored stamp, so
			// each later revisit is checked against the first-visit time.
			if(CommonUtils.isExpired(120000L,activity.refreshTimes.get(fragmenttypeString))){
				activity.refreshFragment(fragmenttypeString);
			}
		}
	}
}
