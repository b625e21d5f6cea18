/*
 * Shows a refreshable, pageable list of GroupChatB rows, lets the user select some or all of them,
 * and shares the host activity's share details with the selected groups. onAttach takes the share
 * details from ShareInfoActivity, onCreateView reads the "type" argument, and onActivityCreated
 * builds the list and adapter, binds the GroupShare listener objects and starts a refresh.
 * ShareTargetPresenter reports back through showGroupChats, requestDataFinish and requestDataFail.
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
import com.app.jokes.adapter.GroupChatAdapter;
import com.app.jokes.feed.ShareTargetPresenter;
import com.app.jokes.view.GroupChatView;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter2;
import com.example.funnyjokeprojects.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GroupShareFragment extends BaseFragment2 implements GroupChatView {

    private XRecyclerView groupListView;
    LinearLayoutManager layoutManager;
    /**
     * The initial backing list handed to GroupChatAdapter when it is constructed.
     */
    private List<GroupChatB> groups = new ArrayList<>();
    private View selectAllView;
    private Button shareButton;

    ImageView selectAllIcon;
    TextView selectAllText;
    GroupChatAdapter adapter;
    /**
     * Holds the groups picked for sharing. The select and select-all listeners keep it matched to
     * each group's selector flag, and GroupShareListener reads it.
     */
    List<GroupChatB> selectedGroups = new ArrayList<>();
    /**
     * Sets the direction of the next select-all click: false means that click selects every group.
     */
    boolean allSelected = false;
    /**
     * Written by GroupShareSelectListener with the tapped index; it stays -1 until the first tap.
     */
    int lastClickedPosition = -1;
    ShareTargetPresenter presenter;
    /**
     * Comes from the "type" argument, stays 0 without arguments, and is passed to submitFormMap.
     */
    int shareType;
    /**
     * Set in onAttach; GroupShareListener does nothing but show a prompt while it is null.
     */
    ShareDetailsP shareDetails;

    DataCallback<GeneralResultP> shareCallback = new GroupShareCallback(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout and view ids as GoodFriendFragment.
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
        groupListView = (XRecyclerView) findView(R.id.prl_view_friend);
        selectAllIcon = (ImageView) findView(R.id.icon_all_share);
        selectAllText = (TextView) findView(R.id.txt_all_seletor);
        selectAllView = findView(R.id.view_all_seletor);
        shareButton = (Button) findView(R.id.btn_share);

        // 创建数据适配器
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        groupListView.setLayoutManager(layoutManager);
        groupListView.setLoadingMoreEnabled(true);
        // With a zero change duration, rows redraw at once when a selection toggles instead of
        // running the change animation.
        groupListView.getItemAnimator().setChangeDuration(0);

        // The adapter shares the groups list and the presenter that createPresenter sets.
        adapter = new GroupChatAdapter(getActivity(), groups, presenter);
        groupListView.setAdapter(adapter);

        // 绑定监听器
        bindListeners();

        // 开始刷新数据
        groupListView.refresh();
    }


    // 绑定列表操作监听器
    private void bindListeners() {
        // 添加下拉刷新和加载更多监听器
        groupListView.setLoadingListener(new GroupShareRefreshListener(this));

        // 添加单项选择监听器
        adapter.setOnSelectListener(new GroupShareSelectListener(this));

        // 添加全选监听器
        selectAllView.setOnClickListener(new GroupShareSelectAllListener(this));

        // 添加分享操作监听器
        shareButton.setOnClickListener(new GroupShareListener(this));
    }


    /**
     * Returns the live list itself, not a copy.
     */
    public List<GroupChatB> getSelectedGroups() {
        return selectedGroups;
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Creates the presenter only once; later calls return the same instance.
        if (presenter == null) {
            presenter = new ShareTargetPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showGroupChats(List<GroupChatB> groupChats) {
        // Null or empty results are ignored, so the rows already shown stay in place.
        if (groupChats != null && groupChats.size() > 0) {
            adapter.setData(groupChats);
        }

    }

    /**
     * 在刷新数据结束后调用
     */
    @Override
    public void requestDataFinish() {
        // The list is null after onDestroy, so late callbacks do nothing. Both indicators are
        // ended because the callback does not say which request finished.
        if (groupListView != null) {
            groupListView.refreshComplete();
            groupListView.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (groupListView != null) {
            // Destroyed and then nulled, so the null checks elsewhere skip it from now on.
            groupListView.destroy();
            groupListView = null;
        }
    }

    /**
     * Used by GroupShareRefreshListener before a refresh and by requestDataFail to hide the
     * indicator.
     */
    void setRefreshing(boolean refreshing) {
        if (groupListView != null) {
            groupListView.setRefreshing(refreshing);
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

    /**
     * Required by an implemented interface. User lists are not shown on this screen, so the body
     * is empty.
     */
    @Override
    public void showFollowers(List<UserSimpleB> data) {

    }
}
