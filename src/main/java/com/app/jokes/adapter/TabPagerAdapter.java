/*
 * Pager adapter that serves ready-made fragments by position. The page count comes from the titles
 * array, so fragments needs at least as many entries as titles.
 */
package com.app.jokes.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

	List<Fragment> fragments;
	String[] titles;
	
	public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments,String[] titles){
		super(fm);
		this.fragments=fragments;
		this.titles=titles;
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

}
