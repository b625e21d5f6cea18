/*
 * Lists the notification messages in an XRecyclerView that supports pull-to-refresh and load-more,
 * and shows an empty view when a request ends while the presenter still reports it is loading. The
 * presenter drives the screen through showLoading, showMessages and hideLoading, and the adapter
 * receives the same presenter to handle item clicks. A "clear" action in the title bar opens a
 * confirmation dialog, and onDestroy releases the list.
 */
package com.app.jokes.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.app.activity.YWBaseActivity;
import com.app.jokes.adapter.FeedMessageAdapter;
import com.app.jokes.feed.FeedMessagesPresenter;
import com.app.jokes.protocol.FeedsMessageP;
import com.app.jokes.protocol.model.FeedsMessageB;
import com.app.jokes.view.FeedsMessageView;
import com.app.presenter.BasePresenter2;
import com.app.utils.CommonUtils;
import com.app.widget.DialogManager;
import com.example.funnyjokeprojects.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 消息通知页面
 *
 */

public class FeedsMessageActivity extends YWBaseActivity implements FeedsMessageView {

    @Override
    protected BasePresenter2 getPresenter() {
        // Lazily creates the presenter, which initViews passes into the adapter, so it must exist
        // before initViews runs.
        if (presenter == null) {
            presenter = new FeedMessagesPresenter(this);
        }
        return presenter;
    }

    FeedMessagesPresenter presenter;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // 布局
        setContentView(R.layout.activity_feedsmessage);
        super.onCreateContent(savedInstanceState);

        // 初始化视图
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {

        setTitle(getString(R.string.string_yougeng_inform));    // 标题
        setRightText("清空", new FeedsMessageMoreListener(this));   // 右上角
        setLeftPic(R.drawable.icon_back_finish, new FeedsMessageCloseListener(this));  // 左上角

        // 何处显示emptyView
        emptyView = (LinearLayout) findViewById(R.id.ll_message_empty);

        // 列表布局
        messageList = (XRecyclerView) findViewById(R.id.prl_feeds_message);

        // 布局管理者XRecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // 设置布局方向为竖立方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // XRecyclerView设置LayoutManagers
        messageList.setLayoutManager(layoutManager);

        // XRecyclerView设置上拉加载更多
        messageList.setLoadingMoreEnabled(true);

        // XRecyclerView上拉加载更多/下拉刷新文案
        messageList.setFootViewText("加载更多..", "已经到底了，试试刷新吧");

        // 设置适配器
        messageAdapter = new FeedMessageAdapter(this, messages, presenter);

        // 点击事件我这里放adapter中
        messageList.setAdapter(messageAdapter);

        // 同时绑定下拉刷新或者上拉加载更多的动作
        setLoadListener();

        // 刷新
        messageList.refresh();
    }

    /**
     * 下拉刷新监听器
     */
    private void setLoadListener() {

        // This one listener handles both pull-down refresh and load-more events for the list.
        messageList.setLoadingListener(new FeedsMessageRefreshListener(this));

    }

    private LinearLayout emptyView;
    private XRecyclerView messageList;  // 消息列表
    private FeedMessageAdapter messageAdapter;  // 消息列表适配器
    private List<FeedsMessageB> messages = new ArrayList<>();   // 消息容器

    /*** 数据渲染***/
    @Override
    public void showMessages(FeedsMessageP feedsMessageP) {

        // Any data arriving hides the empty view shown by an earlier failed or empty load.
        emptyView.setVisibility(View.GONE);

        // 更新消息列表
        messageAdapter.updateMessages(feedsMessageP.getFeed_messages());

    }

    /*** 加载数据***/
    @Override
    public void showLoading() {

        //请求直接加载刷新列表
        presenter.refreshFeedMessages();
    }

    /*** 请求结束***/
    @Override
    public void hideLoading() {

        // The empty view appears only when the presenter still reports it is loading when the
        // request ends; showMessages hides it again.
        if (presenter.isLoading()) {

            // 显示emptyView
            emptyView.setVisibility(View.VISIBLE);
        }

        // 请求结束
        requestDataFinish();
    }

    public void showClearDialog() {

        DialogManager.getInstance().showGroupDialog(this,
                "温馨提示",
                getString(R.string.string_delete_prompt),
                "取消",
                "确认",
                "", new FeedsMessageConfirmListener(this));
    }


    @Override
    public void requestDataFinish() {
        super.requestDataFinish();

        // messageList is set to null in onDestroy, so a callback that arrives late must not touch
        // it.
        if (messageList != null) {
            messageList.refreshComplete();    // 隐藏下拉刷新
            messageList.loadMoreComplete();    // 隐藏上拉加载更多
        }
    }

    @Override
    public void requestDataFail(String message) {

        showToast(message);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guards against a second call after the list has already been destroyed.
        if (CommonUtils.isNull(messageList)) return;
        messageList.destroy();
        messageList = null;
    }


}
