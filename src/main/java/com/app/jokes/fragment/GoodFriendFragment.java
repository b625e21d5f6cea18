/*
 * Shows a refreshable, pageable list of UserSimpleB rows, lets the user select some or all of
 * them, and shares the host activity's share details with the selection. onAttach takes the share
 * details from ShareInfoActivity, onCreateView reads the "type" argument, and onActivityCreated
 * builds the list and adapter, binds the GoodFriend listener objects and starts a refresh.
 * ShareTargetPresenter reports back through showFollowers, requestDataFinish and requestDataFail.
 * Selection state sits in package-visible fields that the listener classes read and write
 * directly.
 */
package com.app.jokes.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base2.BaseFragment2;
import com.app.controller.DataCallback;
import com.app.jokes.activity.ShareInfoActivity;
import com.app.jokes.adapter.UserShareAdapter;
import com.app.jokes.feed.ShareTargetPresenter;
import com.app.jokes.view.FollowerListView;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter2;
import com.example.funnyjokeprojects.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodFriendFragment extends BaseFragment2 implements FollowerListView {

    private XRecyclerView friendListView;
    LinearLayoutManager layoutManager;
    /**
     * The initial backing list handed to the adapter when it is constructed.
     */
    private List<UserSimpleB> friendList = new ArrayList<>();

    private View selectAllView;
    private Button shareButton;

    ImageView selectAllIcon;
    TextView selectAllText;
    UserShareAdapter adapter;
    /**
     * Holds the rows picked for sharing. The select and select-all listeners keep it matched to
     * each row's selector flag, and the share listener reads it.
     */
    List<UserSimpleB> selectedFriends = new ArrayList<>();
    /**
     * Sets the direction of the next select-all click: false means that click selects every row,
     * true means it clears them all.
     */
    boolean allSelected = false;
    /**
     * Written by the single-select listener with the tapped index; it stays -1 until the first
     * tap.
     */
    int lastClickedPosition = -1;
    ShareTargetPresenter presenter;
    /**
     * Comes from the "type" argument and is passed to submitFormMap. It stays 0 when no arguments
     * are set.
     */
    int shareType;
    /**
     * Set in onAttach; the share listener refuses to share while it is null.
     */
    ShareDetailsP shareDetails;

    /**
     * Receives the result of the share submission made by GoodFriendShareListener.
     */
    DataCallback<GeneralResultP> shareCallback = new GoodFriendShareCallback(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_goodfriend, container,
                false);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the "type" key is absent.
            shareType = getArguments().getInt("type");
        }

        setRootView(layout);

        return layout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The attaching activity must be a ShareInfoActivity, or this cast throws
        // ClassCastException.
        shareDetails = ((ShareInfoActivity) activity).getShareDetails();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        friendListView = (XRecyclerView) findView(R.id.prl_view_friend);
        selectAllIcon = (ImageView) findView(R.id.icon_all_share);
        selectAllText = (TextView) findView(R.id.txt_all_seletor);
        selectAllView = findView(R.id.view_all_seletor);
        shareButton = (Button) findView(R.id.btn_share);

        // 创建数据适配器
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        friendListView.setLayoutManager(layoutManager);
        friendListView.setLoadingMoreEnabled(true);
        // With a zero change duration, the notifyItemChanged and notifyDataSetChanged calls made
        // on selection redraw rows at once instead of running the change animation.
        friendListView.getItemAnimator().setChangeDuration(0);
        adapter = new UserShareAdapter(getActivity(), friendList, presenter);
        friendListView.setAdapter(adapter);

        // 绑定监听器
        bindListeners();

        // 开始刷新数据
        friendListView.refresh();
    }

    // 绑定列表操作监听器
    private void bindListeners() {
        // 添加下拉刷新和加载更多监听器
        friendListView.setLoadingListener(new GoodFriendRefreshListener(this));
        // 添加单项选择监听器
        adapter.setOnSelectListener(new GoodFriendSelectListener(this));
        // 添加全选监听器
        selectAllView.setOnClickListener(new GoodFriendSelectAllListener(this));

        // 添加分享操作监听器
        shareButton.setOnClickListener(new GoodFriendShareListener(this));
    }


    /**
     * Returns the live list itself, so changes made by the caller change the fragment's selection.
     */
    public List<UserSimpleB> getSelectedFriends() {
        return selectedFriends;
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Creates the presenter only once, so repeated calls return the same instance that the
        // adapter and refresh listener use.
        if (presenter == null) {
            presenter = new ShareTargetPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showFollowers(List<UserSimpleB> data) {
        // Null or empty results are ignored, so an empty page leaves the current rows on screen.
        if (data != null && data.size() > 0) {
            adapter.setData(data);
        }
    }

    /**
     * 在刷新数据结束后调用
     */
    @Override
    public void requestDataFinish() {
        // The list is null after onDestroy, so late presenter callbacks do nothing. Both the
        // refresh and load-more indicators are ended because this callback does not say which
        // request finished.
        if (friendListView != null) {
            friendListView.refreshComplete();
            friendListView.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (friendListView != null) {
            // Destroyed and then nulled, so the null checks in the other methods skip it from now
            // on.
            friendListView.destroy();
            friendListView = null;
        }
    }

    /**
     * Used by GoodFriendRefreshListener to show the indicator before a refresh, and by
     * requestDataFail to hide it.
     */
    void setRefreshing(boolean refreshing) {
        if (friendListView != null) {
            friendListView.setRefreshing(refreshing);
        }
    }

    @Override
    public void requestDataFail(String message) {
        // After the base handling, the refreshing state and both indicators are reset, so a failed
        // request does not leave a spinner running.
        super.requestDataFail(message);
        setRefreshing(false);
        requestDataFinish();
    }
}
