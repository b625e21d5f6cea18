/*
 * Loads match candidates page by page through ApiController, sends like and dislike requests, and
 * links voice playback to the card deck. It listens to CardView for swipes and play requests, and
 * to AudioPlayManager for play start and completion, which it turns into
 * MatchCardAdapter.updateRotation calls. Each request gets its own UserListCallback or
 * MatchCpCallback, which writes the result into userData and the view. Audio events arrive only
 * between onStart and onStop or onDestroy.
 */
package com.app.yuewangame.matchCP;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.MatchCpP;
import com.app.model.RuntimeData;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.service.AudioPlayManager;
import com.app.yuewangame.MatchCPActivity;
import com.kakazhibo.main.R;

/**
 * 牵手CP卡片页面 Presenter
 */
public class MatchCardPresenter extends BasePresenter implements AudioPlayManager.AudioLinstener, CardView.OnCardListener {

    private Handler          handler = new Handler();

    //接口回调
    private DataCallback<UserP>    userCallback;
    private DataCallback<MatchCpP> matchCallback;
    private ApiController          matchController;
    private CardView               cardView;
    MatchCpView view;
    /**
     * Starts as an empty UserP and is replaced by UserListCallback only when a page has users;
     * loadNextPage compares its page counters.
     */
    UserP         userData;

    public MatchCardPresenter(MatchCpView view) {
        super(view);
        this.view = view;
        matchController = ApiController.getInstance();
        userData = new UserP();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadFirstPage() {
        view.startRequestData();
        initUserCallback();
        matchController.fetchUserC(null, userCallback);
    }

    //初始化一个用户请求回调
    private void initUserCallback() {
        userCallback = new UserListCallback(this);
    }

    //再次拉取数据
    public void loadNextPage() {
        // Stops once the current page reaches the total; the callback created by loadFirstPage is
        // reused, so loadFirstPage must run first.
        if (userData == null || userData.getCurrent_page() >= userData.getTotal_page()) {
            return;
        }
        matchController.fetchUserC(userData, userCallback);
    }

    @Override
    public void onError(int errorId) {
    }

    @Override
    public void onStartPlay(String url) {
        // Play start and completion start and stop the disc animation held by the adapter.
        if (view.getAdapter() != null) {
            view.getAdapter().updateRotation(true);
        }
    }

    @Override
    public void onCompletion() {
        if (view.getAdapter() != null) {
            view.getAdapter().updateRotation(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayManager.instance().unRegLinstener(this);
        AudioPlayManager.instance().stop();
        handler.removeCallbacks(null);
    }

    public void bindCardView(CardView cv) {
        if (cv != null) {
            cardView = cv;
            cardView.setCardListener(this);
        }
    }

    @Override
    public void onCardChanged(View itemView, int position) {
    }

    @Override
    public void onCardLike(View itemView) {
        if (itemView != null) {
            View like = itemView.findViewById(R.id.btn_like);
            // The user id was put on this button's tag by MatchCardAdapter.getCardView.
            int userId = (int) like.getTag();
            likeUser(true, userId);
        }
    }

    @Override
    public void onRefresh() {
        stopAllPlayback();
        loadNextPage();
    }

    /**
     * Fixed answers to CardView: loading is never disabled and the deck is never reported empty.
     */
    @Override
    public boolean isLoadDisabled() {
        return false;
    }

    @Override
    public boolean isEmptyCard() {
        return false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onCardDislike(View itemView) {
        if (itemView != null) {
            View like = itemView.findViewById(R.id.btn_dislike);
            int userId = (int) like.getTag();
            likeUser(false, userId);
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onMusicPlayRequested(View itemView) {
        if (itemView != null) {
            // Everything is stopped first, so the click posted below finds isPlaying false and
            // starts this card's clip.
            stopAllPlayback();
            handler.removeCallbacks(null);
            View card = itemView.findViewById(R.id.total_card_view);
            ImageView stick = (ImageView) itemView.findViewById(R.id.img_music_stick);
            int position = (int) card.getTag();
            if (card != null && stick != null && view.getAdapter() != null) {
                MatchCardAdapter adapter = view.getAdapter();
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    UserSimpleB user = adapter.getData().get(position);
                    if (!TextUtils.isEmpty(user.getVoice_file_url())) {
                        // The click is posted with a 150 ms delay, and only while MatchCPActivity
                        // is the current activity.
                        if (RuntimeData.getInstance()            //仅在CP界面播放音频
                                         .getCurrentActivity()
                                         .getClass() == MatchCPActivity.class) {
                            handler.postDelayed(new MusicStickClickTask(this, stick), 150);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isMusicEnabled() {
        return false;
    }

    private void createMatchCallback(boolean isLike) {
        matchCallback = new MatchCpCallback(this, isLike);
    }

    final void stopAllPlayback() {
        if (view.getAdapter() != null) {
            view.getAdapter().setPlaying(false);
            view.getAdapter().stopRotation();
        }
        AudioPlayManager.instance().stop();
    }

    /**
     * 喜欢不喜欢 发送接口请求
     */
    public void likeUser(boolean isLike, int userId) {
        // A new callback for each request carries its own isLike, so each reply is judged by the
        // flag it was sent with.
        createMatchCallback(isLike);
        matchController.fetchMatchCp(isLike, userId, matchCallback);
    }

    @Override
    public void onStart() {
        // Registering is what lets onStartPlay and onCompletion be called.
        AudioPlayManager.instance().regLinstener(this);
    }

    public void onStop() {
        AudioPlayManager.instance().unRegLinstener(this);
    }
}
