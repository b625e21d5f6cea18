/*
 * Shows the user's friend list with pull-to-refresh, a search box and a badge counting new friend
 * requests. Data flows from UserSearchPresenter into showUser and showUserUpdate, which hand each
 * UserP to FriendAdapter; requestDataFinish then stops the refresh and loading animations.
 * EventBus events keep the badge and list in step with other screens, and the fragment posts its
 * own UserP to set red dots. Setup runs in onActivityCreated: views, then listeners, then the
 * first load.
 */
package com.app.yuewangame.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.CoreActivity;
import com.app.base2.BaseFragment2;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter2;
import com.app.utils.ImageUtils2;
import com.app.yuewangame.adapter.FriendAdapter;
import com.app.yuewangame.callback.UserSettingView;
import com.app.yuewangame.presenter.UserSearchPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class NewFriendFragment extends BaseFragment2 implements UserSettingView {

    private View noFriendView;
    private PullToRefreshListView listView;
    private View lookNewFriendView;
    /**
     * adapter, presenter, hasFriendsLabel, searchEdit and searching are package-visible because
     * the listener classes and SearchRunnable read or change them.
     */
    FriendAdapter adapter;
    UserSearchPresenter presenter;
    TextView hasFriendsLabel;
    EditText searchEdit;
    Handler handler = new Handler();
    Runnable searchRunnable = new SearchRunnable(this);

    private UserP user;

    private RelativeLayout loadingLayout;
    private GifImageView loadingGif;
    private FragmentActivity activity;

    /**
     * Cleared by SearchRunnable when its search finishes.
     */
    boolean searching = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CommomsResultP msg) {
        if (msg.getNew_friend_num() <= 0) {
            hasFriendsLabel.setVisibility(View.INVISIBLE);
        } else {
            hasFriendsLabel.setVisibility(View.VISIBLE);
            hasFriendsLabel.setText("" + msg.getNew_friend_num());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UserSimpleB user) {
        //好友选中以及取消状态改变
        if (user != null && user.getId() > 0 && adapter != null) {
            List<UserSimpleB> datas = adapter.getItems();
            // A deselected friend is removed in place, only the first entry with that id, and the
            // list is redrawn. A selected friend reloads the whole list instead.
            if (!user.isSeletor()) {
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getId() == user.getId()) {
                        datas.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                loadData();
            }

        }
    }

    @Override
    protected BasePresenter2 createPresenter() {
        if (presenter == null){
            presenter = new UserSearchPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑所有Sticky事件
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends, container,
                false);
        setRootView(view);
        // The check avoids registering twice when the view is recreated while the fragment
        // instance survives, since EventBus throws on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = this.getActivity();
        // Order matters: initListeners uses listView from initViews, and loadData needs the
        // adapter.
        initViews();
        initListeners();
        loadData();
    }

    private void initViews() {
        loadingLayout = (RelativeLayout) findView(R.id.rl_gif_loading);
        loadingGif = (GifImageView) findView(R.id.giftView_loading);
        ImageUtils2.showLoadingGif(this.getActivity(), loadingGif);


        lookNewFriendView = findView(R.id.ll_look_newfriend);
        noFriendView = findView(R.id.rl_nofriend);
        hasFriendsLabel = (TextView) findView(R.id.lable_has_friends);
        listView = (PullToRefreshListView) findView(R.id.prl_friend);
        // BOTH enables pull-down and pull-up, which FriendPullListener maps to loadData and
        // reloadAdapter.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new FriendAdapter(getContext(), this, presenter,
                listView.getRefreshableView());
        listView.setAdapter(adapter);

    }

    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, displayMetrics);
        return px;
    }

    private void initListeners() {
        lookNewFriendView
                .setOnClickListener(new NewFriendClickListener(this));

        listView.setOnRefreshListener(new FriendPullListener(this));
        searchEdit = (EditText) findView(R.id.edt_search);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    public void loadData() {
        adapter.beginRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    final void reloadAdapter() {
        adapter.endRefresh();
    }

    @Override
    public void showUser(UserP user) {
        this.user = user;
        adapter.setData(user);
        refreshNewFriendBadge();
        // A null user, or a total_entries of 0 or less, shows the no-friend view.
        if (this.user == null || this.user.getTotal_entries() <= 0) {
            noFriendView.setVisibility(View.VISIBLE);
        } else {
            noFriendView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserUpdate(UserP user) {
        // A first page (current_page 0 or 1) puts the adapter in refreshing mode before the data
        // is set; later pages go straight to setData.
        if (user.getCurrent_page() <= 1) {
            adapter.setRefreshing(true);
        }
        adapter.setData(user);
    }


    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        listView.onRefreshComplete();
        loadingLayout.setVisibility(View.GONE);
        loadingGif.setImageDrawable(null);
    }

    public void refreshNewFriendBadge() {
        // Does nothing until showUser has stored a user. Both branches set the home and contact
        // red-dot flags to whether new_friend_num is positive, then post the user on EventBus.
        if (user != null) {
            if (user.getNew_friend_num() <= 0) {
                hasFriendsLabel.setVisibility(View.INVISIBLE);
                user.setShowHomeRedDot(false);
                user.setShowContactRedDot(false);
                EventBus.getDefault().post(user);
            } else {
                user.setShowHomeRedDot(true);
                user.setShowContactRedDot(true);
                EventBus.getDefault().post(user);
                hasFriendsLabel.setVisibility(View.VISIBLE);
                hasFriendsLabel.setText("" + user.getNew_friend_num());
            }
        }
    }


    @Override
    public void showUserForm(UserForm form) {
        // Logs an analytics event tagged with the source 好友, then opens the chat room. The host
        // activity must be a CoreActivity or the cast fails.
        Map<String, String> map = new HashMap<String, String>();
        map.put("src", "好友");
        MobclickAgent.onEvent(this.getActivity(), "10007", map);
        ControllerHub2.getEventDispatcher().gotoChatRoom((CoreActivity) this.getActivity(), form);
    }

}
