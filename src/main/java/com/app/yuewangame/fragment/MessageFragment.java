/*
 * Hosts a two-tab messages and contacts screen. A CommonTabLayout and a ViewPager are kept in step
 * by TabSelectListener and PageChangeListener. A popup menu is attached to the activity's root
 * view and toggled from the title bar. onPostInit registers the fragment with the event bus and
 * the chat client's group listener, and onDestroy removes both. Presenter results arrive through
 * showCommonResult, which passes them to the child fragments and reposts them on the event bus.
 * This fragment receives that post in its own onEventBus handler to update the red dots.
 */
package com.app.yuewangame.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.activity.YWBaseActivity;
import com.app.base2.BaseFragment2;
import com.app.controller.ControllerHub2;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.UserP;
import com.app.presenter.BasePresenter2;
import com.app.util.Logger;
import com.app.yuewangame.CreateGroupActivity;
import com.app.yuewangame.FindFriendActivity;
import com.app.yuewangame.GroupSearchActivity;
import com.app.yuewangame.YWQrCodeActivity;
import com.app.yuewangame.callback.CommonResultView;
import com.app.yuewangame.presenter.FriendManagementPresenter;
import com.flyco.tablayout.CommonTabLayout;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.chat.EMClient;
import com.kakazhibo.main.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows conversations and contacts as pages. The pages, tabs and popup all share the fields
 * declared in this class.
 */
public class MessageFragment extends BaseVisibleFragment implements View.OnClickListener, CommonResultView {

    /**
     * Uses the lazily created FriendManagementPresenter, so onPostInit can call presenter
     * directly.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    /**
     * A clear-message result always takes hideMsg(0). Otherwise tab 0 takes showDot when the unread or feed
     * count is above zero, else hideMsg.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CommomsResultP commomsResult) {
        if (commomsResult.isClearMsg()) {
            tabLayout.hideMsg(0);
        } else if (tabLayout != null) {
            if (commomsResult.getUnread_num() > 0 || commomsResult.getFeed_message_num() > 0) {
                tabLayout.showDot(0);
            } else {
                tabLayout.hideMsg(0);
            }
        }
    }

    /**
     * Sets the red dot on each tab from its own flag: messages on tab 0, contacts on tab 1. Events
     * that arrive before the tab layout exists are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UserP userP) {
        if (tabLayout != null) {
            if (userP.isShowMessageRedDot()) {
                tabLayout.showDot(0);
            } else {
                tabLayout.hideMsg(0);
            }
            if (userP.isShowContactRedDot()) {
                tabLayout.showDot(1);
            } else {
                tabLayout.hideMsg(1);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.info("XX", "fragment生命周期:" + getClass().getName() + ":onHiddenChanged:" + hidden);
    }

    /**
     * Undoes the registrations made in onPostInit. removeAllStickyEvents clears sticky events from
     * the default bus for every subscriber, not only this one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().groupManager().removeGroupChangeListener(groupChangeListener);
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Driven by TabSelectListener. Its page changes update the tabs through PageChangeListener.
     */
    ViewPager viewPager;
    protected FriendManagementPresenter presenter;
    /**
     * Created and registered in onPostInit, and removed in onDestroy.
     */
    private EMGroupChangeListener groupChangeListener;

    /**
     * Creates the presenter on first call and returns the same one afterwards.
     */
    protected FriendManagementPresenter getPresenter() {
        if (presenter == null) {
            presenter = new FriendManagementPresenter(this);
        }
        return presenter;
    }


    CommonTabLayout tabLayout;
    /**
     * The tab count, the pager page count and each tab title all come from this array, so they
     * always match.
     */
    String[] titles = {"消息", "联系人"};
    /**
     * Popup menu attached to the activity root, shown and hidden by AddFriendClickListener and
     * onClick.
     */
    View popupView;

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_message, container, false);
        setRootView(contentView);
        // The popup goes into the activity's root view rather than this fragment's layout, so it
        // can cover the whole screen.
        ViewGroup rootView = ((YWBaseActivity) getActivity()).getRootView();
        //初始化popupView
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_message_popup, rootView, false);
        rootView.addView(popupView);
        popupView.setVisibility(View.GONE);
        tabLayout = (CommonTabLayout) findView(R.id.tl_6);
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> mTabEntities = new ArrayList<>();
        // One TabEntity per title. Each entity reads its title back from titles by index.
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(this, i));
        }
        tabLayout.setTabData(mTabEntities);
        viewPager = (ViewPager) findView(R.id.vp_contact);
        viewPager.setAdapter(new MessagePagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        tabLayout.setOnTabSelectListener(new TabSelectListener(this));
        // Tab and page both start at index 0, so the two widgets agree from the start.
        tabLayout.setCurrentTab(0);
        viewPager.setCurrentItem(0);
        return contentView;
    }

    /**
     * May be created early by showCommonResult. The pager adapter then reuses the same instance,
     * so the result set there is not lost.
     */
    ConversationFragment conversationFragment;//新消息
    private ContactFragment contactFragment;

    /**
     * Needs onCreateView to have built popupView, and the presenter to exist, before it runs.
     */
    @Override
    protected void onPostInit() {
        super.onPostInit();
        EventBus.getDefault().register(this);
        ImageView backButton = (ImageView) findView(com.app.hx.R.id.iv_top_left);
        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.icon_titlebar_back);//返回按钮
        backButton.setImageDrawable(drawable);

        backButton.setOnClickListener(new BackClickListener(this));
        int iconId = R.drawable.icon_friend_add;
        // The right button toggles the popup. The popup's root and its five menu entries all route
        // to onClick below.
        addRightButton(iconId, new AddFriendClickListener(this));

        popupView.setOnClickListener(this);
        popupView.findViewById(R.id.txt_add_friend).setOnClickListener(this);
        popupView.findViewById(R.id.txt_join_group).setOnClickListener(this);
        popupView.findViewById(R.id.txt_create_group).setOnClickListener(this);
        popupView.findViewById(R.id.txt_richScan).setOnClickListener(this);//扫一扫
        popupView.findViewById(R.id.txt_friend_management).setOnClickListener(this);//好友管理
        groupChangeListener = new GroupChangeLogger(this);
        EMClient.getInstance().groupManager().addGroupChangeListener(groupChangeListener);

        presenter.loadFriends();
        if (presenter.isFirstRun()) {
        }
    }


    /**
     * Gives the result to the conversation page, creating it if needed, and to the contacts page
     * if it exists. A group-join request count above zero dots the contacts tab unless that tab is
     * showing: a count of 3 while tab 0 is showing sets a dot on tab 1. The repost on the bus
     * reaches this fragment's own onEventBus(CommomsResultP).
     */
    @Override
    public void showCommonResult(CommomsResultP commomsResult) {
        if (conversationFragment == null) conversationFragment = new ConversationFragment();
        conversationFragment.setResult(commomsResult);
        if (contactFragment != null) contactFragment.onCommomsResult(commomsResult);
        if (commomsResult.getApply_add_group_chat_user_num() > 0 && tabLayout.getCurrentTab() != 1) {
            tabLayout.showDot(1);
        }
        EventBus.getDefault().post(commomsResult);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    /**
     * Backs the ViewPager with the two cached child fragments.
     */
    class MessagePagerAdapter extends FragmentPagerAdapter {

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 is the conversation page and any other position is contacts. Each is created
         * once and cached, so the refresh methods below reach the instances the pager shows.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment2 page;
            if (position == 0) {
                if (conversationFragment == null) {
                    conversationFragment = new ConversationFragment();
                }
                page = conversationFragment;
            } else {
                if (contactFragment == null)
                    contactFragment = new ContactFragment();
                page = contactFragment;
            }
            return page;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Each popup entry opens its screen and leaves the popup visible. Only a tap on layout_menu
     * hides it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_add_friend:
                //添加好友
                navigateTo(FindFriendActivity.class);
                break;
            case R.id.txt_create_group:
                //进入创建群聊页面
                navigateTo(CreateGroupActivity.class);
                break;
            case R.id.txt_join_group:
                //加入群聊
                navigateTo(GroupSearchActivity.class);
                break;
            case R.id.txt_richScan:
                //扫一扫.
                navigateTo(YWQrCodeActivity.class);
                break;
            case R.id.txt_friend_management:
                // Friend management opens a page through the event dispatcher instead of an
                // activity.
                ControllerHub2.getEventDispatcher().openWeex("url://m/friends/index");
                break;
            case R.id.layout_menu:
                popupView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }


    /**
     * Both methods skip pages that have not been created yet. They differ only in calling
     * onRefreshComplete versus refreshData on contacts.
     */
    public void refreshHomeData() {
        if (contactFragment != null) contactFragment.onRefreshComplete();
        if (conversationFragment != null) conversationFragment.refreshData();
    }

    public void reloadData() {
        if (contactFragment != null) contactFragment.refreshData();
        if (conversationFragment != null) conversationFragment.refreshData();
    }

    /**
     * Passes the selected tab index to the conversation page's setFeedUnread.
     */
    public void onTabSelected(int position) {
        if (conversationFragment != null) {
            conversationFragment.setFeedUnread(position);
        }
    }
}
