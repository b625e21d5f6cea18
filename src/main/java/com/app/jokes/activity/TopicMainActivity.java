/*
 * Shows the feeds of one topic in a pull-to-refresh list, with a header carrying the topic name
 * and the post and view counts. The topic id and name come from the launch MessageForm and go to a
 * FeedsPresenter, whose FeedView callbacks fill the adapter and, on the first page, the counts. A
 * topic chosen on another screen comes back through onActivityResult, which switches the presenter
 * to it, clears the list and reloads. A TopicMainListAdapter backs the list.
 */
package com.app.jokes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.jokes.adapter.FeedAdapter;
import com.app.jokes.base.JokeBaseActivity;
import com.app.jokes.feed.FeedsPresenter;
import com.app.jokes.protocol.FeedCommentP;
import com.app.jokes.protocol.FeedsP;
import com.app.jokes.protocol.MessageForm;
import com.app.jokes.protocol.model.FeedCommentB;
import com.app.jokes.protocol.model.FeedsB;
import com.app.jokes.view.FeedView;
import com.app.presenter.BasePresenter2;
import com.app.utils.CommonUtils;
import com.example.funnyjokeprojects.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TopicMainActivity extends JokeBaseActivity implements FeedView {


    TextView topicNameView;
    private TextView statsView;

    String topicName = "";
    String topicId = "";

    FeedAdapter feedAdapter;

    /**
     * Created lazily by getFeedPresenter; onCreateContent uses the field directly, so it must be
     * set by the time super.onCreateContent returns.
     */
    FeedsPresenter presenter;

    private PullToRefreshListView listView;

    private List<FeedsB> feeds = new ArrayList<FeedsB>();

    @Override
    public BasePresenter2 getPresenter() {
        return getFeedPresenter();
    }

    public FeedsPresenter getFeedPresenter() {
        if (null == presenter) {
            presenter = new FeedsPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_topicmain);
        super.onCreateContent(savedInstanceState);
        presenter.setMode("main");

        if (!CommonUtils.isNull(getParam())) {
            MessageForm data = (MessageForm) getParam();
            presenter.setFeedTopicId(data.getTopicId());
            topicName = data.getTopicName();
            topicId = data.getTopicId();
        }
        setTitle("话题");
        setLeftPic(R.drawable.icon_back_finish, new TopicMainCloseListener(this));
        setRightPic(R.drawable.icon_edit, new TopicSubmitClickListener(this));
        listView = (PullToRefreshListView) findViewById(R.id.prl_view_topic_main);

        // The header is added before setAdapter, because ListView on older Android versions
        // rejects headers added after an adapter is set.
        setupHeader();

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        feedAdapter = new TopicMainListAdapter(this, this, presenter, listView.getRefreshableView());
        listView.setAdapter(feedAdapter);

        setupListeners();
        feedAdapter.beginRefresh();

    }

    private void setupHeader() {
        View headerView = View.inflate(TopicMainActivity.this, R.layout.layout_topic_main_top, null);
        topicNameView = (TextView) headerView.findViewById(R.id.txt_topic_name);
        statsView = (TextView) headerView.findViewById(R.id.txt_topic_look_nums);
        refreshTopicName();
        listView.getRefreshableView().addHeaderView(headerView);
    }


    private void setupListeners() {
        listView.setOnRefreshListener(new TopicMainRefreshListener(this));
        findViewById(R.id.txt_show_more).setOnClickListener(new TopicCollectionClickListener(this));
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showFeeds(FeedsP feedsPage) {
        feedAdapter.setData(feedsPage.getFeeds());

        /* 获取头部数据 */
        if (feedsPage.getCurrent_page() == 1) {
            feedCount = feedsPage.getFeed_num();
            browseCount = feedsPage.getBrowse_num();
            statsView.setText("帖子: " + feedCount + "   浏览次数: " + browseCount);
        }
    }

    void refreshTopicName() {
        // Skipped while the header view does not exist yet or the name is empty; a name of joke
        // becomes #joke#.
        if (!TextUtils.isEmpty(topicName) && null != topicNameView) {
            topicNameView.setText("#" + topicName + "#");
        }
    }

    private int feedCount;
    private int browseCount;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with both feedid and feedname switches the topic; a null intent or
        // another result code goes to super, while an OK result missing either extra is ignored.
        if (data != null && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(data.getStringExtra("feedid"))
                    && !TextUtils.isEmpty(data.getStringExtra("feedname"))) {
                topicId = data.getStringExtra("feedid");
                topicName = data.getStringExtra("feedname");
                presenter.setFeedTopicId(topicId);
                refreshTopicName();
                // Clearing before beginRefresh keeps the old topic's feeds from mixing with the
                // new ones.
                feedAdapter.clearItems();
                feedAdapter.beginRefresh();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showFeed(FeedsB feed) {

    }

    @Override
    public void showComments(FeedCommentP commentPage) {

    }

    @Override
    public void showComment(FeedCommentB comment) {

    }

    @Override
    public void showCommentCount(int count) {

    }

    @Override
    public void hideLoading() {
        // Acts as the no-data path: it stops the refresh animation, empties the list and zeroes
        // both counts.
        requestDataFinish();
        feedAdapter.clearItems();
        feedAdapter.notifyDataSetChanged();
        statsView.setText("帖子: 0   浏览次数: 0");
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void requestDataFinish() {
        listView.onRefreshComplete();
    }

    @Override
    public FeedAdapter getCommentAdapter() {
        // No adapter is exposed through this callback here; it returns null.
        return null;
    }

}
