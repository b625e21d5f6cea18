/*
 * Shows topics in a pull-to-refresh list whose TopicAdapter pages through the data using the
 * presenter, and closes with RESULT_OK and the presenter's intent once a topic is chosen. The
 * presenter reports back through showSelectedTopic, returnResult, requestDataFail and
 * requestDataFinish.
 */
package com.app.jokes.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.activity.YWBaseActivity;
import com.app.jokes.adapter.TopicAdapter;
import com.app.jokes.feed.TopicListPresenter;
import com.app.jokes.protocol.TopicInfoP;
import com.app.jokes.view.TopicPickerView;
import com.app.presenter.BasePresenter2;
import com.example.funnyjokeprojects.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 更多话题的Actvity
 *
 */

public class MoreTopicActivity extends YWBaseActivity implements TopicPickerView {


    @Override
    protected BasePresenter2 getPresenter() {

        if (presenter == null) {
            // Lazily created; the adapter receives this instance in onCreateContent, so it must
            // exist by then.
            presenter = new TopicListPresenter(this);
        }

        return presenter;
    }

    private TopicListPresenter presenter;


    @Override
    protected void onCreateContent(Bundle savedInstanceState) {

        // 布局
        setContentView(R.layout.activity_moretopic);

        super.onCreateContent(savedInstanceState);

        // 标题
        setTitle("话题集");

        // 回退
        setLeftPic(R.drawable.icon_back_finish, new MoreTopicCloseListener(this));

        // 初始化下拉组件
        topicListView = (PullToRefreshListView) findViewById(R.id.prl_view_more_topic);

        // 上下翻页
        topicListView.setMode(PullToRefreshBase.Mode.BOTH);

        // 适配器
        topicAdapter = new TopicAdapter(this, presenter, topicListView.getRefreshableView());

        // 适配话题集
        topicListView.setAdapter(topicAdapter);

        // 监听器
        bindLoadListener();

        // 开始加载
        topicAdapter.beginRefresh();
    }


    private PullToRefreshListView topicListView;


    private void bindLoadListener() {

        // 下拉刷新监听
        topicListView.setOnRefreshListener(new MoreTopicRefreshListener(this));
    }

    TopicAdapter topicAdapter;

    @Override
    public void requestDataFail(String message) {

        // 显示错误信息
        if (!TextUtils.isEmpty(message)) {

            // An empty message shows no toast, but the list indicators are still stopped below.
            showToast(message);
        }

        // 请求完成
        requestDataFinish();
    }

    /**
     * 请求完毕
     */
    @Override
    public void requestDataFinish() {

        // 隐藏
        topicListView.onRefreshComplete();
    }

    @Override
    public void returnResult(Intent intent) {

        // A null intent is ignored and the screen stays open.
        if (intent != null) {
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void showSelectedTopic(TopicInfoP topicInfoP) {

        // 话题集
        topicAdapter.setTopicInfo(topicInfoP);

    }


}
