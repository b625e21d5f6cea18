/*
 * Feed list page whose behaviour is chosen by a "type" argument: "new", "follow" and "essence"
 * each get special handling, and any other value gets only the shared parts. A FeedsPresenter
 * loads data and calls back through the FeedView methods. showFeeds fills the FeedListAdapter and
 * may animate a new-content tip, hideLoading covers the no-data cases, and requestDataFinish ends
 * every load. lazyLoad starts loading and registers for EventBus refresh events, while
 * onDestroyView and onDestroy split the cleanup.
 */
package com.app.jokes.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.base2.BaseFragment2;
import com.app.controller.ControllerHub2;
import com.app.jokes.adapter.FeedAdapter;
import com.app.jokes.feed.FeedsPresenter;
import com.app.jokes.protocol.FeedCommentP;
import com.app.jokes.protocol.FeedsP;
import com.app.jokes.protocol.MessageEvent;
import com.app.jokes.protocol.model.FeedCommentB;
import com.app.jokes.protocol.model.FeedsB;
import com.app.jokes.view.FeedView;
import com.app.jokes.widgets.BannerHeader;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.presenter.BasePresenter2;
import com.app.utils.ImageUtils2;
import com.example.funnyjokeprojects.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class NewLatestFragment extends BaseFragment2 implements FeedView {
    private PullToRefreshListView listView;
    TextView newTipView;
    private View likeAnimView;
    private View noFollowView;
    private ImageView animationImage;
    /**
     * Empty until onCreateView reads the arguments. Most callbacks compare it with equals, so it
     * must not be null.
     */
    private String type;
    FeedAdapter adapter;
    FeedsPresenter presenter;
    /**
     * Set in onAttach, cleared in onDetach, and filled from RuntimeData in initViews if still
     * null.
     */
    Context context;
    private Handler handler = new Handler();
    private Runnable hideTipTask = new HideTipTask(this);
    private RelativeLayout loadingLayout;
    private GifImageView loadingGif;
    private AnimatorSet tipAnimator;

    public NewLatestFragment() {
        this.type = "";
    }

    @Override
    protected BasePresenter2 createPresenter() {
        if (this.presenter == null) {
            this.presenter = new FeedsPresenter(this);
        }
        return this.presenter;
    }

    /**
     * The isRegistered check keeps repeated lazy loads from registering twice, which EventBus
     * rejects. The load itself waits until onCreateView has built the adapter and the list.
     */
    @Override
    protected void lazyLoad() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!(this.adapter == null || this.listView == null || this.presenter == null)) {
            this.presenter.load();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_newlatest, viewGroup, false);
        if (getArguments() != null) {
            this.type = getArguments().getString("type");
        }
        setRootView(inflate);
        initViews();
        return inflate;
    }

    private void initViews() {
        if (this.context == null) {
            this.context = RuntimeData.getInstance().getContext();
        }
        this.loadingLayout = (RelativeLayout) findView(R.id.rl_gif_loading);
        this.loadingGif = (GifImageView) findView(R.id.giftView_loading);
        ImageUtils2.showLoadingGif(getActivity(), this.loadingGif);
        this.newTipView = (TextView) findView(R.id.txt_new_tip);
        // The presenter is used without a null check, so createPresenter must have run before
        // onCreateView.
        this.presenter.setMode("main");
        this.listView = (PullToRefreshListView) findView(R.id.prl_view_newlatest);
        this.listView.setMode(PullToRefreshBase.Mode.BOTH);
        this.presenter.setType(this.type);
        this.noFollowView = findView(R.id.v_no_follow);
        this.likeAnimView = findView(R.id.v_anim_dianzan);
        this.animationImage = (ImageView) findView(R.id.iv_animation);
        this.adapter = new FeedListAdapter(this, this.context, this.presenter, this.listView.getRefreshableView());
        setupRefresh();
        // The banner header is built only for "new" when banner data exists. The instance is not
        // kept, and it is created with the list view before setAdapter.
        if (this.type.equals("new") && FRuntimeData.getInstance().getBannerP() != null && FRuntimeData.getInstance().getBannerP().getFeed_banners() != null) {
            new BannerHeader(this.context, FRuntimeData.getInstance().getBannerP().getFeed_banners(), this.listView);
        }
        this.listView.setAdapter(this.adapter);
        if (this.type.equals("essence")) {
            this.adapter.setHideMeta(true);
        }
    }

    private void setupRefresh() {
        this.listView.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Before onCreateView the adapter is null and nothing happens. Otherwise the overlay and its
     * GIF reappear, since requestDataFinish cleared the drawable, and a refresh starts.
     */
    public void refreshFeeds() {
        if (this.adapter != null) {
            ImageUtils2.showLoadingGif(getActivity(), this.loadingGif);
            this.loadingLayout.setVisibility(View.VISIBLE);
            this.adapter.beginRefresh();
        }
    }

    @Override
    public void showFeeds(FeedsP feedsP) {
        // feedsP must be non-null. An empty or missing list leaves the adapter's current data in
        // place.
        if (feedsP.getFeeds() != null && feedsP.getFeeds().size() > 0) {
            this.adapter.setData(feedsP.getFeeds());
        } else if (this.type.equals("follow")) {
        }
        if (this.type.equals("follow")) {
            this.noFollowView.setVisibility(View.GONE);
        }
        if (!this.type.equals("essence")) {
            this.newTipView.setVisibility(View.GONE);
        }
        if (this.type.equals("new") && feedsP.getIncreased_feed_num() > 0) {
            this.newTipView.setVisibility(View.VISIBLE);
            this.newTipView.setText("又发现了" + feedsP.getIncreased_feed_num() + "条内容");
            // Seven keyframes over 3500 ms give six equal steps of about 583 ms, so alpha rises
            // from 0 to 1 in the first step and holds for the remaining 2917 ms.
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this.newTipView, View.ALPHA, new float[]{0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f});
            fadeIn.setDuration(3500);
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this.newTipView, View.ALPHA, new float[]{1.0f, 0.0f});
            fadeOut.setDuration(1000);
            this.tipAnimator = new AnimatorSet();
            // fade in and hold, then fade out
            this.tipAnimator.play(fadeOut).after(fadeIn);
            // The listener hides the tip when the whole 4500 ms sequence ends or is cancelled, as
            // happens in onDestroy.
            this.tipAnimator.addListener(new TipAnimatorListener(this));
            this.tipAnimator.start();
        }
    }

    @Override
    public void showEmpty() {
    }

    /**
     * Resets the pull-to-refresh state and overlay first. For "new", a no-new-content tip shows
     * for 2000 ms. For "follow", the list is emptied and the no-follow view appears. Other types
     * stop after the reset.
     */
    @Override
    public void hideLoading() {
        requestDataFinish();
        if (this.type.equals("new")) {
            this.newTipView.setVisibility(View.VISIBLE);
            this.newTipView.setText("没有新内容啦，去精华看看吧");
            this.handler.postDelayed(this.hideTipTask, 2000);
        } else if (this.type.equals("follow")) {
            this.adapter.clearItems();
            this.adapter.notifyDataSetChanged();
            this.noFollowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback and message, so a delayed HideTipTask cannot
        // touch the destroyed views.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showFeed(FeedsB feedsB) {
    }

    @Override
    public void showComments(FeedCommentP feedCommentP) {
    }

    @Override
    public void showComment(FeedCommentB feedCommentB) {
    }

    @Override
    public void showCommentCount(int i) {
    }

    @Override
    public FeedAdapter getCommentAdapter() {
        return this.adapter;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The image's drawable must be an AnimationDrawable, or this cast fails.
        AnimationDrawable animationDrawable = (AnimationDrawable) this.animationImage.getDrawable();
        // One-shot play runs the frames once. Stopping a running animation first makes start
        // replay it from the first frame.
        animationDrawable.setOneShot(true);
        if (refreshing) {
            this.likeAnimView.setVisibility(View.VISIBLE);
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            animationDrawable.start();
            return;
        }
        animationDrawable.stop();
        this.likeAnimView.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread. Only the "new" page reacts, and only to a form whose message is
     * "event_refresh"; the form's message must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getForm() != null && messageEvent.getForm().getMessage().equals("event_refresh") && this.type.equals("new")) {
            this.adapter.beginRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in lazyLoad; unRegisterShare is also called on the event
        // dispatcher.
        EventBus.getDefault().unregister(this);
        ControllerHub2.getEventDispatcher().unRegisterShare();
        // Cancelling fires onAnimationCancel and then onAnimationEnd, and both hide the tip.
        if (this.tipAnimator != null) {
            this.tipAnimator.cancel();
        }
    }

    /**
     * Ends the pull-to-refresh state, hides the loading overlay and drops the GIF drawable;
     * refreshFeeds restores it with showLoadingGif.
     */
    @Override
    public void requestDataFinish() {
        this.listView.onRefreshComplete();
        this.loadingLayout.setVisibility(View.GONE);
        this.loadingGif.setImageDrawable(null);
    }

    @Override
    public void requestDataFail(String message) {
        // A null or empty message skips the toast, but the loading state is still reset.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
        requestDataFinish();
    }
}
