/*
 * Lets the user pick a topic, either from a paged list of topics or from search results, and
 * returns the choice to the caller as a result intent. The topic list and the search list are two
 * XRecyclerViews, each with its own TopicPickAdapter and listeners, and they share the
 * TopicPresenter. The presenter reports back through showTopics or appendTopics for the main list
 * and through showTopicInfo or showMoreTopicInfo for search pages. A TopicSelectionFragment is
 * shown in place of the list area when the topic header is toggled.
 */
package com.app.jokes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jokes.adapter.TopicPickAdapter;
import com.app.jokes.base.JokeBaseActivity;
import com.app.jokes.feed.TopicPresenter;
import com.app.jokes.fragment.TopicSelectionFragment;
import com.app.jokes.protocol.TopicInfoP;
import com.app.jokes.protocol.model.TopicInfoB;
import com.app.jokes.view.TopicListView;
import com.app.presenter.BasePresenter2;
import com.app.utils.CommonUtils;
import com.example.funnyjokeprojects.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题相关Activity
 */

public class FeedsTopicActivity extends JokeBaseActivity implements TopicListView {

    TopicPresenter topicPresenter;

    @Override
    protected BasePresenter2 getPresenter() {

        if (topicPresenter == null) {

            // Lazily created; both adapters take this presenter when they are built in
            // onCreateContent, so it must exist by then.
            topicPresenter = new TopicPresenter(this);
        }

        return topicPresenter;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {

        // 布局
        setContentView(R.layout.activity_feedstopic);

        super.onCreateContent(savedInstanceState);

        // 设置标题
        setTitle("话题选择");

        // 回退
        setLeftPic(R.drawable.icon_back_finish, new FeedsTopicCloseListener(this));

        // 初始化视图
        {

            // 输入监听
            searchText = (TextView) findViewById(R.id.txt_search);

            // 展示话题
            topicEmptyView = findViewById(R.id.view_topic);

            // 话题列表
            topicListContainer = findViewById(R.id.view_topic_list);

            // 话题列表控件
            topicList = (XRecyclerView) findViewById(R.id.prl_view_topic);

            // 选择基布局
            baseSelectionView = findViewById(R.id.view_base_seletion);

            // 搜索结果
            searchResultContainer = findViewById(R.id.view_search_topic);

            // 删除小红X
            clearSearchIcon = (ImageView) findViewById(R.id.img_delete_search);

            // 话题基布局
            topicBaseView = findViewById(R.id.txt_base_topic);

            // 搜索框(用不到)
            searchInput = (EditText) findViewById(R.id.edit_search_content);

            // 搜索列表
            initSearchList();

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);   // 竖直方向滑动

            topicList.setLayoutManager(layoutManager);

            // 上拉加载更多
            topicList.setLoadingMoreEnabled(true);

            // 自定义文字
            topicList.setFootViewText("加载更多..", "已经到底了，试试刷新吧");
            // Both adapters are handed the same topics list; showTopics and appendTopics then feed
            // it new data.
            topicAdapter = new TopicPickAdapter(this, topics, topicPresenter);
            topicAdapter.setOnTopicClickListener(new FeedsTopicSelectListener(this));
            topicList.setAdapter(topicAdapter);
            // 上下拉监听
            bindTopicListeners();
            // Starts the first load, which reaches showTopics through the presenter.
            topicList.refresh();
        }

    }


    /**
     * 初始化搜索列表
     */
    private TopicPickAdapter searchAdapter;  // 搜索适配器
    private XRecyclerView searchList;   // 搜索类表
    private TextView searchText;

    /**
     * Search results start from an empty list and are filled only through showTopicInfo and
     * showMoreTopicInfo.
     */
    private void initSearchList() {

        searchList = (XRecyclerView) findViewById(R.id.recy_view_search);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        searchList.setLayoutManager(layoutManager);

        searchList.setLoadingMoreEnabled(true);

        searchList.setFootViewText("加载更多..", "已经到底了，试试刷新吧");

        searchAdapter = new TopicPickAdapter(this, new ArrayList<TopicInfoB>(), topicPresenter);

        // 话题点击
        searchAdapter.setOnTopicClickListener(new FeedsTopicPickListener(this));

        searchList.setAdapter(searchAdapter);

        // 设置监听
        searchList.setLoadingListener(new FeedsTopicRefreshListener(this));

        // 叉叉清空
        clearSearchIcon.setOnClickListener(new FeedsTopicClearListener(this));

    }

    /**
     * Sends the chosen topic back under the extras "topic_id" and "topic_name" with result code
     * 19902, so the caller must check for that same code.
     */
    public void returnTopic(String id, String topicName) {

        Intent intent = new Intent();
        intent.putExtra("topic_id", id);
        intent.putExtra("topic_name", topicName);
        setResult(19902, intent);
        finish();
    }

    private View topicBaseView;
    ImageView clearSearchIcon;
    private XRecyclerView topicList;
    private TopicPickAdapter topicAdapter;
    private List<TopicInfoB> topics = new ArrayList<>();

    private View baseSelectionView; // 话题选择
    private View topicListContainer;    // 列表区域
    View searchResultContainer;
    View topicEmptyView;    //话题

    /**
     * 绑定监听器
     */
    private void bindTopicListeners() {

        // 监听加载更多
        topicList.setLoadingListener(new FeedsTopicLoadListener(this));

        // 点击搜索区域
        searchText.setOnClickListener(new FeedsTopicSearchClickListener(this));
    }

    /**
     * 关闭键盘
     */
    void hideKeyboard() {

        // Works on the focused view's window token; with no focused view there is nothing to hide
        // from.
        InputMethodManager inputManger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getActivity().getCurrentFocus();
        // Hides only when the input manager exists, reports it is active and a view has focus.
        if (!CommonUtils.isNull(inputManger) && inputManger.isActive() && focusView != null) {
            inputManger.hideSoftInputFromWindow(
                    focusView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Created once with the activity and reused, so showing and hiding toggle one instance and do
     * not add duplicates.
     */
    private TopicSelectionFragment selectionFragment = new TopicSelectionFragment();

    @Override
    protected void addViewAction() {

        // 话题基布局监听
        topicBaseView.setOnClickListener(new FeedsTopicToggleListener(this));
    }

    /**
     * 显示或隐藏话题选择
     */
    public void showSelection(boolean flag) {

        // 事务
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // 默认动画
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);

        // The transaction has already begun at this point; returning here simply drops it without
        // committing.
        if (selectionFragment == null) return;

        // 判断是否已经 Addded
        if (!selectionFragment.isAdded()) {

            // The fragment is added only on the first call; later calls only show or hide it.
            fragmentTransaction.add(R.id.view_base_seletion, selectionFragment);
        }

        // true shows the fragment and hides the topic list area; false does the reverse, so only
        // one of them is visible at a time.
        if (flag) {

            // show
            fragmentTransaction.show(selectionFragment);

            // 隐藏列表区域
            topicListContainer.setVisibility(View.GONE);

        } else {

            fragmentTransaction.hide(selectionFragment);

            topicListContainer.setVisibility(View.VISIBLE);

        }

        fragmentTransaction.commit();
    }

    EditText searchInput;

    @Override
    public void showTopics(List<TopicInfoB> topics) {

        // 展示
        if (!CommonUtils.isNull(topics)) {

            // The second argument is false here and true in appendTopics, so a first page replaces
            // the adapter data and later pages are passed with the opposite flag.
            topicAdapter.setData(topics, false);
        }

        // Called even for a null list, so the refresh and load-more indicators always stop.
        requestDataFinish();
    }

    /**
     * 追加话题标签Item
     *
     * @param topics
     */
    @Override
    public void appendTopics(List<TopicInfoB> topics) {

        if (!CommonUtils.isNull(topics)) {

            topicAdapter.setData(topics, true);
        }

        requestDataFinish();
    }

    @Override
    public void requestDataFail(String message) {

        if (!TextUtils.isEmpty(message)) {

            // 显示错误信息
            showToast(message);
        }
    }

    @Override
    public void showTopicInfo(TopicInfoP topicInfoP) {

        // 显示搜索后的话题
        if (topicInfoP.getTotal_entries() > 0) {

            clearSearchIcon.setVisibility(View.VISIBLE);

            // 搜索内容
            searchResultContainer.setVisibility(View.VISIBLE);

            topicEmptyView.setVisibility(View.GONE);

            searchAdapter.setData(topicInfoP.getFeed_topics(), false);
        } else {

            searchAdapter.setData(new ArrayList<TopicInfoB>(), false);

            showToast("没有找到相关话题");
        }

        requestDataFinish();
    }

    @Override
    public void showMoreTopicInfo(TopicInfoP topicInfoP) {

        // 展示更多搜索内容
        if (topicInfoP.getTotal_entries() > 0) {

            clearSearchIcon.setVisibility(View.VISIBLE);

            searchResultContainer.setVisibility(View.VISIBLE);

            topicEmptyView.setVisibility(View.GONE);

            searchAdapter.setData(topicInfoP.getFeed_topics(), true);
        }

        requestDataFinish();
    }

    @Override
    public void startRequestData() {
        super.startRequestData();
    }

    @Override
    public void requestDataFinish() {

        // topicList is nulled in onDestroy and so is checked here; searchList is never nulled.
        if (topicList != null) {
            topicList.loadMoreComplete();
            topicList.refreshComplete();
        }

        searchList.loadMoreComplete();
        searchList.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Destroys the list once and nulls it, which is why requestDataFinish checks topicList for
        // null.
        if (!CommonUtils.isNull(topicList)) {

            topicList.destroy();
            topicList = null;
        }
    }

}
