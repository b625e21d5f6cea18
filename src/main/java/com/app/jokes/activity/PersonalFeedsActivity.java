/*
 * Shows one user's feed posts in a pull-to-refresh list driven by a FeedsPresenter. The user id
 * comes from the MessageForm launch parameter and is handed to the presenter, which calls back
 * through the FeedView methods here. showFeeds fills the adapter or swaps in the empty view,
 * hideLoading shows the empty view, and both end in requestDataFinish to stop the spinner and the
 * loading GIF. When the shown user is the signed-in user, the page gets an edit icon leading to
 * publishFeed and the adapter is put in delete mode. Publishing requires identity-card
 * authentication.
 */
package com.app.jokes.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.controller.ControllerHub2;
import com.app.jokes.adapter.FeedAdapter;
import com.app.jokes.base.JokeBaseActivity;
import com.app.jokes.feed.FeedsPresenter;
import com.app.jokes.feeds.FeedNavigator;
import com.app.jokes.protocol.FeedCommentP;
import com.app.jokes.protocol.FeedsP;
import com.app.jokes.protocol.MessageForm;
import com.app.jokes.protocol.model.FeedCommentB;
import com.app.jokes.protocol.model.FeedsB;
import com.app.jokes.view.FeedView;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter2;
import com.app.utils.CommonUtils;
import com.app.utils.ImageUtils2;
import com.app.widget.DialogManager;
import com.example.funnyjokeprojects.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import pl.droidsonroids.gif.GifImageView;

public class PersonalFeedsActivity extends JokeBaseActivity implements FeedView {

    private View emptyView;
    private int userId;
    private GifImageView loadingImage;
    private RelativeLayout loadingLayout;
    private PullToRefreshListView feedListView;


    /**
     * Created lazily by getFeedPresenter; onCreateContent reads this field directly, so it must
     * already be set by the time super.onCreateContent returns.
     */
    FeedsPresenter presenter;
    FeedNavigator feedManager;
    FeedAdapter feedAdapter;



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
        setContentView(R.layout.activity_persolfeed);
        super.onCreateContent(savedInstanceState);
        presenter.setMode("main");

        // Without a launch parameter userId stays 0, so the presenter is asked for user 0 and the
        // owner-only controls appear only if the current user's id is also 0.
        if (!CommonUtils.isNull(getParam())) {
            userId = ((MessageForm) getParam()).getUser_id();
        }
        presenter.setUserId(userId);

        if (presenter.getCurrentUser().getId() == userId) {
            this.setRightPic(R.drawable.icon_edit, new PersonalFeedsAddClickListener(this));
        }
        setTitle("动态");
        setLeftPic(R.drawable.icon_back_finish, new PersonalFeedsCloseListener(this));

        loadingLayout = (RelativeLayout) findViewById(R.id.rl_gif_loading);
        loadingImage = (GifImageView) findViewById(R.id.giftView_loading);
        ImageUtils2.showLoadingGif(this, loadingImage);
        feedManager = FeedNavigator.getInstance();
        emptyView = findViewById(R.id.view_null_feed);
        feedListView = (PullToRefreshListView) findViewById(R.id.prl_view_persol_feed);
        // BOTH enables both the pull-down and the pull-up gesture, each routed to the
        // PersonalFeedsRefreshListener set in setListeners.
        feedListView.setMode(PullToRefreshBase.Mode.BOTH);
        feedAdapter = new PersonalFeedsEventHandler(this, this, presenter, feedListView.getRefreshableView());
        feedListView.setAdapter(feedAdapter);
        if (userId == presenter.getCurrentUser().getId()) {
            feedAdapter.setDeleteMode(true);
        }
        setListeners();
        feedAdapter.beginRefresh();
    }

    private void setListeners() {
        feedListView.setOnRefreshListener(new PersonalFeedsRefreshListener(this));
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showFeeds(FeedsP feedsPage) {

        // A page whose total_entries is 0 swaps the list for the empty view instead of handing the
        // adapter an empty list.
        if (feedsPage.getTotal_entries() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            feedListView.setVisibility(View.GONE);
        } else {
            feedAdapter.setData(feedsPage.getFeeds());
        }
        requestDataFinish();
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
        // The argument is used as an adapter position, not as a count: the item at that index is
        // removed and the list redrawn.
        feedAdapter.removeItemAt(count);
        feedAdapter.notifyDataSetChanged();
    }

    @Override
    public FeedAdapter getCommentAdapter() {
        return feedAdapter;
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void hideLoading() {
        emptyView.setVisibility(View.VISIBLE);
        feedListView.setVisibility(View.GONE);
        requestDataFinish();
    }

    @Override
    public void requestDataFinish() {
        // Ends the pull-to-refresh animation, hides the loading overlay and detaches the GIF
        // drawable from its image view.
        feedListView.onRefreshComplete();
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setImageDrawable(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private boolean isRealNameAuthed() {
        UserDetailP  user =  ControllerHub2.getChatManager().getUserDetail();
        // Counts as authenticated only when user details are loaded and id_card_auth is exactly 1;
        // a null detail object means not authenticated.
        return user != null && user.getId_card_auth() == 1;
    }

    final void publishFeed() {
        // Authenticated users go straight to the joke editor with a null argument; others get a
        // cancel/confirm prompt about completing real-name verification, handled by
        // NameAuthDialogListener.
        if (isRealNameAuthed()) {
            FeedNavigator.getInstance().openWriteJokes(null);
        } else {
            DialogManager.getInstance().showCommonDialog(this, "温馨提示",
                    "需先实名认证才可发布动态，是否前往完善信息", "取消", "确定", new NameAuthDialogListener(this));
        }
    }
}
