/*
 * Supplies a ViewPager with fragments from a list the caller owns. The page at each position is
 * that list entry, and the page count is the list size.
 */
package com.app.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentStatePagerAdapter {

	Context context;
	FragmentManager fragmentManager;
	List<Fragment> fragments;

	public FragmentListAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragments) {

		//调用基类的构造函数
		super(fragmentManager);
		this.context = context;
		this.fragmentManager = fragmentManager;
		// The list is stored by reference, so the caller's later edits are seen once
		// notifyDataSetChanged is called.
		this.fragments = fragments;
	}

	//pager 显示的Fragment
	@Override
	public Fragment getItem(int position) {

		return this.fragments.get(position);
	}

	//页面的个数
	@Override
	public int getCount() {

		return this.fragments.size();
	}

	/**
	 * Returning POSITION_NONE for every page makes the pager drop and rebuild each page on
	 * notifyDataSetChanged, so reordered or replaced fragments appear.
	 */
	@Override
	public int getItemPosition(Object object) {

		// return NONE so pages are recreated on every data change
		return POSITION_NONE;
	}
}
