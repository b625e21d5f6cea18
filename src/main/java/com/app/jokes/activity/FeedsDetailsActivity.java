/*
 * Shows one joke feed and its comments: it reads the feed id from the passed MessageForm, has the
 * presenter load the feed detail, and shows the comments in a pull-to-refresh list under a header.
 * The presenter calls back into the FeedView methods here: showFeed renders the header,
 * showComments fills the list, and showComment clears the input and refreshes the list after a
 * post. The input's TextWatcher switches the send button's text colour between its empty and ready
 * states, and onDestroy stops any audio still playing or paused.
 */
package com.app.jokes.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.activity.YWBaseActivity;
import com.app.jokes.adapter.CommentAdapter;
import com.app.jokes.adapter.FeedAdapter;
import com.app.jokes.feed.FeedsPresenter;
import com.app.jokes.protocol.FeedCommentP;
import com.app.jokes.protocol.FeedsP;
import com.app.jokes.protocol.MessageForm;
import com.app.jokes.protocol.model.FeedCommentB;
import com.app.jokes.protocol.model.FeedsB;
import com.app.jokes.view.FeedView;
import com.app.presenter.BasePresenter2;
import com.app.service.AudioPlayManager;
import com.app.utils.CommonUtils;
import com.example.funnyjokeprojects.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 笑话详情页
 *
 */

public class FeedsDetailsActivity extends YWBaseActivity implements TextWatcher, FeedView {

    @Override
    public BasePresenter2 getPresenter() {
        // Lazily creates the presenter on first request, so getPresenter and ensurePresenter
        // always hand back the same instance.
        return ensurePresenter();
    }

    public FeedsPresenter ensurePresenter() {

        if (presenter == null) {

            presenter = new FeedsPresenter(this);
        }

        return presenter;
    }

    FeedsPresenter presenter;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {

        // 界面布局
        setContentView(R.layout.activity_feedsdeatails);
        // The presenter is used directly right after this call without a null check, so it must
        // already exist by this point.
        super.onCreateContent(savedInstanceState);


        // 设置加载数据模式
        presenter.setMode("comment");

        // 设置已加载标志
        presenter.setLoaded(true);

        // 设置标题栏
        setTitle(getString(R.string.string_yougeng_details));

        // 左上角图标
        {
            setLeftPic(R.drawable.icon_back_finish, new FeedsDetailsBackListener(this));
        }

        // 评论区域
        {

            // 输入框
            commentInput = (EditText) findViewById(R.id.edit_comment_feed);

            // 注册屏幕大小变化监听
            CommonUtils.bindLayoutListener(findViewById(R.id.fl_root), findViewById(R.id.rl_input));

            // 提交按钮
            sendButton = (Button) findViewById(R.id.btn_send_message);

            // 添加文字交互监听
            commentInput.addTextChangedListener(this);
        }

        // 获取传递过来的过度数据
        if (!CommonUtils.isNull(getParam())) {

            // The detail request is sent only when the form carries a non-empty feed id; otherwise
            // feedId stays "" and isTop stays false.
            MessageForm messageForm = (MessageForm) getParam();

            // 校验
            if (!TextUtils.isEmpty(messageForm.getFeedId())) {

                // Kept so that showFeed can copy the pinned flag onto the feed object the server
                // returns.
                this.isTop = messageForm.isTop();   // 置顶标记
                this.feedId = messageForm.getFeedId();

                // 设置Id
                presenter.setFeedId(feedId);

                // 请求获取详细数据
                presenter.loadFeedDetail(feedId);
            }
        }

        // 评论列表
        {

            // 初始化下拉组件
            listView = (PullToRefreshListView) findViewById(R.id.prl_view_feed_deatails);

            // 头布局
            addFeedContentHeader();

            // 上拉加载下拉刷新
            listView.setMode(PullToRefreshBase.Mode.BOTH);

            // 设置适配器
            commentAdapter = new CommentAdapter(this, listView.getRefreshableView(), presenter);
            // The header is added before setAdapter because a ListView on older Android versions
            // rejects addHeaderView after an adapter is set.
            listView.setAdapter(commentAdapter);

            // 注册监听器
            bindListeners();

            // 开始第一次刷新
            commentAdapter.beginRefresh();
        }
    }

    /**
     * 特殊处理 HeaderView
     */
    private void addFeedContentHeader() {

        // 头布局的基布局
        View headerView = View.inflate(this, R.layout.item_feed_content, null);

        // 添加头布局
        listView.getRefreshableView().addHeaderView(headerView);

    }


    /**
     * 注册监听器
     */
    private void bindListeners() {

        // 下拉刷新
        listView.setOnRefreshListener(new FeedsDetailsRefreshListener(this));

        // 发送按钮
        sendButton.setOnClickListener(new FeedsDetailsCommentSubmitListener(this));
    }


    /**
     * Called after a comment is posted: the input is cleared and the list reloaded from the start
     * rather than inserting the new comment locally.
     */
    @Override
    public void showComment(FeedCommentB comment) {

        // 清空原有的评论
        commentInput.setText("");

        // 隐藏键盘
        CommonUtils.hideKeyboard(this);

        // 更新评论列表
        commentAdapter.beginRefresh();
    }

    @Override
    public void showCommentCount(int count) {

    }


    EditText commentInput;
    private Button sendButton;
    CommentAdapter commentAdapter;
    FeedAdapter feedAdapter;

    private PullToRefreshListView listView; // 下拉组件
    private List<FeedsB> comments = new ArrayList<>();

    @Override
    public void requestDataFinish() {
        // Ends both the pull-down and pull-up animations of the list.
        listView.onRefreshComplete();
    }

    @Override
    public void hideLoading() {
        requestDataFinish();
    }

    @Override
    public FeedAdapter getCommentAdapter() {
        return feedAdapter;
    }

    @Override
    public void showFeeds(FeedsP feedsP) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void setRefreshing(boolean isHeader) {

    }

    @Override
    public void showFeed(FeedsB feedB) {

        // A null feed is ignored, so the header stays as inflated and empty.
        if (feedB != null) {

            feedB.setTop(isTop);    // 设置置顶

            // 创建基布局，进行数据渲染
            new FeedsDetailsAdapter(this, this, listView, feedB);
        }
    }

    @Override
    public void showComments(FeedCommentP feedCommentP) {

        // An empty result is not shown as a blank list: a single placeholder with has set to false
        // is passed to the adapter to draw the empty view.
        if (!CommonUtils.isListEmpty(feedCommentP.getFeed_comments())) {    // 校验结果集是否为空

            // 更新列表
            commentAdapter.updateComments(feedCommentP.getFeed_comments());

        } else {

            List<FeedCommentB> emptyComments = new ArrayList<>();
            FeedCommentB feedsB = new FeedCommentB();

            // 借助实体类渲染空视图
            feedsB.setHas(false);

            // 更新空列表
            emptyComments.add(feedsB);
            commentAdapter.updateComments(emptyComments);
        }
    }

    @Override
    public void requestDataFail(String message) {

        // 显示错误信息
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 停止播放音频
        if (AudioPlayManager.instance().isPlaying() || AudioPlayManager.instance().isPaused()) {
            AudioPlayManager.instance().stop();
        }
    }


    private boolean isTop;
    String feedId = "";

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        // count is the number of characters about to be replaced; zero means nothing is being
        // removed, and the neutral colour is set before afterTextChanged picks the final one.
        if (count == 0) {

            // 设置输入框状态 空
            sendButton.setTextColor(getResources().getColorStateList(R.color.feeds_send_btn_txt_color_common));
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Example: typing "a" into an empty box gives length 1, so the ready colour is set;
        // deleting it gives length 0 and the neutral colour returns.
        if (s.length() == 0) {

            // 设置输入框状态 空
            sendButton.setTextColor(getResources().getColorStateList(R.color.feeds_send_btn_txt_color_common));
        } else {

            // 设置输入框状态 不空
            sendButton.setTextColor(getResources().getColorStateList(R.color.feeds_send_btn_txt_color_ready));
        }
    }
}
