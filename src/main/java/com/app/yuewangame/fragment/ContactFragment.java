package com.app.yuewangame.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.base2.BaseFragment2;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.UserP;
import com.app.presenter.BasePresenter2;
import com.app.yuewangame.callback.BlankView;
import com.app.yuewangame.presenter.ContactPresenter;
import com.flyco.tablayout.SegmentTabLayout;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 通讯录
* */
public class ContactFragment extends BaseFragment2 implements View.OnClickListener, BlankView, GroupFragment.UnreadCountListener {
	/**
	 * 联系人tab
	 */
	SegmentTabLayout tabLayout;
	/**
	 * 联系人带滑动的fragment
	 */
	ViewPager viewPager;
	/**
	 * 好友fragment
	 */
	private NewFriendFragment friendFragment;
	/**
	 * 聊天室群聊fragment
	 */
	private GroupFragment groupChatFragment;
	/**
	 * 关注fragment
	 */
	private FollowFragment followFragment;
	/**
	 * 粉丝fragment
	 */
	private FansFragment fansFragment;
	/**
	 * CP列表fragment
	 */
	private CpFragment cpFragment;
	private ContactPresenter presenter;
	/**
	 * tab title
	 */
	private List<String> titles = new ArrayList<>();

	public void refreshData() {
		if (groupChatFragment != null) {
			// Only the group tab is refreshed, and only once the adapter has created it.
			groupChatFragment.refreshIfStale();
		}
		onRefreshComplete();
	}

	/**
	 * 更新好友tab红点
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(UserP user) {
		if (tabLayout != null) {
			if (user.isShowContactRedDot()) {
				// Tab indices follow the titles order: 0 好友, 1 群聊, 3 粉丝. Reordering titles means
				// updating these numbers.
				tabLayout.showDot(0);
			} else {
				tabLayout.hideMsg(0);
			}
		}
	}

	/**
	 * 更新群聊、粉丝tab红点
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(CommomsResultP object) {
		// Events can arrive before onCreateView assigns tabLayout; they are ignored then.
		if (tabLayout == null) {
			return;
		}
		if (object.getApply_add_group_chat_user_num() > 0) {
			tabLayout.showDot(1);
		} else {
			tabLayout.hideMsg(1);
		}

		if (object.getNew_followed_num() > 0) {
			tabLayout.showDot(3);
		} else {
			tabLayout.hideMsg(3);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This removes every sticky event on the default bus, not just those this fragment
		// receives.
		EventBus.getDefault().removeAllStickyEvents();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected BasePresenter2 createPresenter() {
		if (presenter == null) {
			presenter = new ContactPresenter(this);
		}
		return presenter;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_contact, container, false);
		setRootView(rootView);
		tabLayout = (SegmentTabLayout) findView(R.id.tl_3);
		//注册EventBus，在onDestroy注销
		EventBus.getDefault().register(this);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MobclickAgent.onEvent(getActivity(), "contact");
		initPager();
		initData();
		initListeners();
	}

	private void initPager() {
		viewPager = (ViewPager) findView(R.id.vp_contact);
		titles.add("好友");
		titles.add("群聊");
		titles.add("关注");
		titles.add("粉丝");
		titles.add(getActivity().getString(com.app.hx.R.string.CP));
		ContactPagerAdapter pagerAdapter = new ContactPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setTabData(titles.toArray(new String[titles.size()]));
		tabLayout.setOnTabSelectListener(new ContactTabListener(this));
		viewPager.addOnPageChangeListener(new ContactPageListener(this));
		// Both calls fire ContactPageListener; the pager ends on page 0.
		viewPager.setCurrentItem(3);
		viewPager.setCurrentItem(0);
	}

	private void initData() {

	}

	private void initListeners() {


	}

	@Override
	public void onClick(View v) {

	}

	class ContactPagerAdapter extends FragmentPagerAdapter {

		public ContactPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			if (position == 0) {
				// Each page is built once and kept in a field so other methods can reach it. Any
				// position past 3 yields the CP page.
				if (friendFragment == null) {
					friendFragment = new NewFriendFragment();
				}
				fragment = friendFragment;
			} else if (position == 1) {
				if (groupChatFragment == null) {
					groupChatFragment = new GroupFragment();
					// Unread counts from the group page come back to onUnreadCount; it is
					// registered here, after tabLayout is assigned.
					groupChatFragment.setUnreadCountListener(ContactFragment.this);
				}
				fragment = groupChatFragment;
			} else if (position == 2) {
				if (followFragment == null) {
					followFragment = new FollowFragment();
				}
				fragment = followFragment;
			} else if (position == 3) {
				if (fansFragment == null) {
					fansFragment = new FansFragment();
				}
				fragment = fansFragment;
			} else {
				if (cpFragment == null) {
					cpFragment = new CpFragment();
				}
				fragment = cpFragment;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Must equal titles.size(), since getPageTitle indexes titles directly.
			return 5;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}
	}

	@Override
	public void onUnreadCount(int unreadCount) {
		if (unreadCount > 0) {
			tabLayout.showDot(1);
		} else {
			tabLayout.hideMsg(1);
		}
	}

	/**
	 * 更新群聊数据
	 */
	public void onCommomsResult(CommomsResultP commomsResultP) {
		if (groupChatFragment != null) {
			// Data for the group tab is dropped if that page has not been created yet.
			groupChatFragment.showCommonResult(commomsResultP);
		}
		onRefreshComplete();
	}

	public void onRefreshComplete() {

	}

}
