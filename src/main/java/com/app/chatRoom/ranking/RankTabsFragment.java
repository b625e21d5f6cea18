/*
 * Switches between three ranking pages, day, week and total, held in a ViewPager, with three text
 * buttons acting as tabs. A button click selects its tab and moves the pager. A swipe reaches
 * selectTab through RankPageChangeListener, so button styling follows the pager from either
 * direction. The page list, the button tags and selectTab's branches share one index order: 0 day,
 * 1 week, 2 total.
 */
package com.app.chatRoom.ranking;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.base2.BaseFragment2;
import com.app.chatroomwidget.R;
import com.app.presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

public class RankTabsFragment extends BaseFragment2 implements View.OnClickListener {

	private TextView dayButton;
	
	private TextView weekButton;
	
	private TextView totalButton;
	
	private ViewPager viewPager;
	
	/**
	 * The order of this list fixes the pager positions that the button tags and selectTab rely on.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	private RankListFragment dayFragment = new RankListFragment();
	
	private WeekRankFragment weekFragment = new WeekRankFragment();
	
	private TotalRankFragment totalFragment = new TotalRankFragment();
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_charmrank, container, false);
		setRootView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTabs();
		bindListeners();
	}
	
	@Override
	protected BasePresenter2 createPresenter() {
		return null;
	}
	
	@Override
	public void showToast(String text) {

	}

	private void initTabs() {
		
		// Cleared first so that a second onActivityCreated on the same instance does not append
		// duplicate pages.
		fragments.clear();
		fragments.add(dayFragment);
		fragments.add(weekFragment);
		fragments.add(totalFragment);
		
		dayButton = (TextView) findView(R.id.btn_day);
		weekButton = (TextView) findView(R.id.btn_week);
		totalButton = (TextView) findView(R.id.btn_total);
		
		viewPager = (ViewPager) findView(R.id.view_pager);
		
		// Day starts selected to match the pager's initial position 0; the other buttons keep
		// their layout styling until selectTab runs.
		dayButton.setSelected(true);
		dayButton.setTextColor(getResources().getColor(R.color.mainColor));
		
		RoomPagerAdapter pagerAdapter = new RoomPagerAdapter(getActivity(), getChildFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// A limit of 2 with three pages keeps every page alive from any position, so switching
		// tabs does not recreate the list fragments.
		viewPager.setOffscreenPageLimit(2);
	}

	private void bindListeners() {
		// Each tag carries the page index that onClick casts back to int.
		dayButton.setTag(0);
		weekButton.setTag(1);
		totalButton.setTag(2);
		
		dayButton.setOnClickListener(this);
		weekButton.setOnClickListener(this);
		totalButton.setOnClickListener(this);
		
		viewPager.addOnPageChangeListener(new RankPageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		int position = (int) v.getTag();
		// The id check limits handling to the three tab buttons. The tag is read before this
		// check, so any view using this listener needs an Integer tag.
		if(v.getId() == R.id.btn_day || v.getId() == R.id.btn_week || v.getId() == R.id.btn_total){
			selectTab(position);
			// setCurrentItem also fires onPageSelected when the page changes, so selectTab runs a
			// second time with the same index and the same result.
			viewPager.setCurrentItem(position);
		}
	}

	/**
	 * Highlights one button with the main color and resets the other two; any position other than
	 * 0 or 1 selects total.
	 */
	void selectTab(int position) {
		if(position == 0){
			dayButton.setSelected(true);
			weekButton.setSelected(false);
			totalButton.setSelected(false);
			dayButton.setTextColor(getResources().getColor(R.color.mainColor));
			weekButton.setTextColor(getResources().getColor(R.color.color_ranking_normal_txt));
			totalButton.setTextColor(getResources().getColor(R.color.color_ranking_normal_txt));
		}else if(position == 1){
			dayButton.setSelected(false);
			weekButton.setSelected(true);
			totalButton.setSelected(false);
			dayButton.setTextColor(getResources().getColor(R.color.color_ranking_normal_txt));
			weekButton.setTextColor(getResources().getColor(R.color.mainColor));
			totalButton.setTextColor(getResources().getColor(R.color.color_ranking_normal_txt));
		}else{
			dayButton.setSelected(false);
			weekButton.setSelected(false);
			totalButton.setSelected(true);
			dayButton.setTextColor(getResources().getColor(R.color.color_ranking_normal_txt));
			weekButton.setTextColor(getResources().getColor(R.color.color_ranking_normal_txt));
			totalButton.setTextColor(getResources().getColor(R.color.mainColor));
		}
	}

	
	
}
