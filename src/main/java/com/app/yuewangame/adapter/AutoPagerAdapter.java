/*
 * Serves a list of fragments to a ViewPager, one page per list entry in list order, and asks the
 * pager to rebuild its pages whenever the data changes.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class AutoPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments=null;
	private Context context;

	public AutoPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.context=context;
		notifyDataSetChanged();
	}
	
	public AutoPagerAdapter(Context context, FragmentManager fm,List<Fragment> fragments) {
		super(fm);
		this.context=context;
		this.fragments = fragments;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		
		return  fragments.get(position);
	}

	/**
	 * Returning POSITION_NONE makes the pager treat every existing page as removed when
	 * notifyDataSetChanged runs, so each page is instantiated again.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
	@Override
	public int getCount() {
		
		return fragments.size();
	}

}
