/*
 * Shows a waiting screen with the user's avatar and a ripple animation until an opponent is found,
 * then switches to a view showing both players. The match can arrive in two ways: the presenter
 * calls showMatchGame with a MatchGameP, or a local broadcast with action "match_notice" carries a
 * WebSocketMsgForm. Both paths fill the names and avatars, swap the layouts and hand off to a
 * listener after 1500 ms. needChat, taken from the UserForm parameter, picks the timer started in
 * initEvents: a 3000 ms MatchGameRetryListener when true, or a 30000 ms MatchTimeoutListener when
 * false. The receiver is registered in initView and unregistered in finish.
 */
package com.app.yuewangame.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.app.base.CommonActivity;
import com.app.controller.api.ApiController;
import com.app.form.UserForm;
import com.app.model.WebSocketMsgForm;
import com.app.model.protocol.MatchGameP;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;
import com.app.utils.CommonUtils;
import com.app.utils.TaskRunner;
import com.app.widget.CircleImageView;
import com.app.yuewangame.game.presenter.MatchGamePresenter;
import com.app.yuewangame.game.view.MatchGameView;
import com.kakazhibo.main.R;
import com.skyfishjy.library.RippleBackground;

public class MatchGameActivity extends CommonActivity implements View.OnClickListener, MatchGameView {
    private CircleImageView avatarView;//自己
    private View matchingLayout;//匹配中的布局（自己+匹配两个字）
    private View cancelView;//取消
    private View successLayout;//匹配成功界面（头像+昵称，不包括匹配的图标）
    private View vsLayout;//包括对方与自己的头像昵称,（不包括匹配的两个字）
    private CircleImageView leftAvatar;//自己的头像
    private CircleImageView rightAvatar;//对方的头像
    private TextView leftNameText;//自己的昵称
    private TextView rightNameText;//对方的昵称
    private View detailsLayout;//控制隐藏与显示
    private MatchGamePresenter matchGamePresenter;
    private ImageLoadPresenter imageLoadPresenter;
    private LocalBroadcastManager localBroadcastManager;//本地广播
    private MatchNoticeReceiver matchNoticeReceiver;//自定义广播接收者
    /**
     * The current user, read once in initEvents; both success paths show it on the left side.
     */
    private UserDetailP userDetail;
    /**
     * Set only by the broadcast receiver once a match notice is handled.
     */
    boolean matchSucceeded;
    UserForm userForm;
    private RippleBackground rippleBackground;
    /**
     * 匹配游戏的ID
     */
    String gameId = "";
    /**
     * Keeps its default of true unless the parameter has a nonzero game_id.
     */
    private boolean needChat = true;

    @Override
    public BasePresenter2 getPresenter() {
        return getMatchPresenter();
    }

    public MatchGamePresenter getMatchPresenter() {
        if (CommonUtils.isNull(matchGamePresenter)) {
            matchGamePresenter = new MatchGamePresenter(this);
        }
        return matchGamePresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_game;
    }

    @Override
    public void initEvents() {
        userDetail = ApiController.getInstance().getUserDetail();
        // Makes the shared title bar transparent so the ripple background shows behind it.
        findViewById(com.app.hx.R.id.layout_title).setBackgroundColor(getResources().getColor(com.app.hx.R.color.transparent));
        avatarView = (CircleImageView) findViewById(R.id.tv_user_head);//自己

        rippleBackground = (RippleBackground) findViewById(R.id.rippleView);//荧光圈

        matchingLayout = findViewById(R.id.v_match_game_ing);//自己+匹配图标+匹配两个字
        cancelView = findViewById(R.id.v_cancel_match_game);//取消

        successLayout = findViewById(R.id.v_match_game_success);//自己图标+昵称
        vsLayout = findViewById(R.id.v_match_game_vs);

        leftAvatar = (CircleImageView) findViewById(R.id.iv_user_left);//自己的图像
        leftAvatar.setBorder(Color.parseColor("#FFFFFF"), 3);
        rightAvatar = (CircleImageView) findViewById(R.id.iv_user_right);//对方的头像
        rightAvatar.setBorder(Color.parseColor("#FFFFFF"), 3);

        leftNameText = (TextView) findViewById(R.id.tv_user_left);//自己的昵称
        rightNameText = (TextView) findViewById(R.id.tv_user_right);//对方的昵称

        detailsLayout = findViewById(R.id.ll_match_details);//控制隐藏与显示

        imageLoadPresenter = new ImageLoadPresenter(com.app.hx.R.drawable.avatar_default_round);

        if (!CommonUtils.isEmptyString(userDetail.getAvatar_url())) {
            imageLoadPresenter.displayImage(userDetail.getAvatar_url(), avatarView, R.drawable.img_default_photo);
        }


        // Hides all three top-left controls, leaving the cancel view and the back key as the ways
        // out.
        findViewById(com.app.hx.R.id.iv_top_left).setVisibility(View.GONE);
        findViewById(com.app.hx.R.id.btn_top_left).setVisibility(View.GONE);
        findViewById(com.app.hx.R.id.view_top_left).setVisibility(View.GONE);
        rippleBackground.startRippleAnimation();

        userForm = (UserForm) getParam();
        if (userForm != null) {
            // A game_id of 0 keeps both defaults: gameId stays "" and needChat stays true.
            if (userForm.game_id != 0) {
                gameId = String.valueOf(userForm.game_id);
                needChat = userForm.isNeedChat;
            }
        }

        // Example: a form with isNeedChat false runs MatchTimeoutListener after 30000 ms.
        // Otherwise MatchGameRetryListener runs after 3000 ms.
        if (needChat) {
            TaskRunner.runWithDelay(this.getActivity(), 3000, new MatchGameRetryListener(this));
        } else {
            TaskRunner.runWithDelay(this.getActivity(), 30000, new MatchTimeoutListener(this));
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void initView() {
        avatarView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        //匹配游戏(开启)
        Logger.info("XX测试", "注册匹配广播");
        // Registered with LocalBroadcastManager, so it only gets "match_notice" intents sent
        // inside this app.
        matchNoticeReceiver = new MatchNoticeReceiver();
        IntentFilter intentFilter = new IntentFilter("match_notice");
        localBroadcastManager = LocalBroadcastManager.getInstance(MatchGameActivity.this);
        localBroadcastManager.registerReceiver(matchNoticeReceiver, intentFilter);
    }

    /**
     * close current page
     */
    @Override
    public void finish() {
        // After unregistering, the fields are set to null, so a second finish call skips
        // unregistering.
        super.finish();
//        取消开启匹配广播
        if (matchNoticeReceiver != null) {
            localBroadcastManager.unregisterReceiver(matchNoticeReceiver);
            localBroadcastManager = null;
            matchNoticeReceiver = null;
        }
        Logger.info("XX测试", "取消注册匹配广播");
        if (rippleBackground != null) {
            // The ripple is stopped and dropped only if it is still running; otherwise the
            // reference is kept.
            if (rippleBackground.isRippleAnimationRunning()) {
                rippleBackground.stopRippleAnimation();
                rippleBackground = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_cancel_match_game://取消游戏
                // Goes through onBackPressed rather than finish, so the server-side cancel is sent
                // when it applies.
                onBackPressed();
                break;
            case com.app.hx.R.id.iv_top_left:
            case com.app.hx.R.id.btn_top_left:
            case com.app.hx.R.id.view_top_left:
                finish();
                break;
        }
    }


    @Override
    public void showMatchGame(MatchGameP matchGame) {
        // This local userDetail is the opponent and shadows the field; this.userDetail is the
        // current user.
        UserDetailP userDetail = matchGame.getMatch_user();
        if (!CommonUtils.isEmptyString(this.userDetail.getAvatar_small_url())) {
            imageLoadPresenter.displayImage(this.userDetail.getAvatar_small_url(), leftAvatar, R.drawable.img_default_photo);
        }
        leftNameText.setText(this.userDetail.getNickname());
        if (!CommonUtils.isEmptyString(userDetail.getAvatar_small_url())) {
            imageLoadPresenter.displayImage(userDetail.getAvatar_small_url(), rightAvatar, R.drawable.img_default_photo);
        }
        rightNameText.setText(userDetail.getNickname());
        // Shows the player views, then the success layout, then hides the waiting views, so the
        // two states are never on screen together.
        showMatchSuccessViews();
        successLayout.setVisibility(View.VISIBLE);
        hideMatchingViews();
        // The 1500 ms delay keeps the two-player view visible before MatchChatListener runs.
        TaskRunner.runWithDelay(this.getActivity(), 1500, new MatchChatListener(this, userDetail, matchGame));
    }

    /**
     * 显示匹配成功的界面
     * 头像昵称
     */
    private void showMatchSuccessViews() {
        detailsLayout.setVisibility(View.VISIBLE);
        leftAvatar.setVisibility(View.VISIBLE);
        rightAvatar.setVisibility(View.VISIBLE);
        leftNameText.setVisibility(View.VISIBLE);
        rightNameText.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏匹配的界面
     */
    private void hideMatchingViews() {
        matchingLayout.setVisibility(View.GONE);
        rippleBackground.setVisibility(View.GONE);
        avatarView.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
    }

    @Override
    public void requestDataFail(String error) {
        // Delays the failure handling by 2000 ms and passes the error text to MatchFailListener.
        TaskRunner.runWithDelay(this.getActivity(), 2000, new MatchFailListener(this, error));
    }

    /**
     * finish（取消匹配）
     */
    @Override
    public void onBackPressed() {
        // cancelMatch is sent only when needChat is false, gameId is non-empty and the form
        // exists; the second argument is 1 for a diamond game and 0 otherwise. Example: needChat
        // true just finishes.
        if (!needChat) {
            if (!CommonUtils.isEmptyString(gameId)) {
                if (!CommonUtils.isNull(userForm)) {
                    getMatchPresenter().cancelMatch(gameId, userForm.isDiamondGame ? 1 : 0);
                }
            }
        }
        finish();
    }

    //    匹配游戏(广播接收)
    class MatchNoticeReceiver extends BroadcastReceiver {
        /**
         * The receiver uses the outer activity's views and fields directly.
         */
        final MatchGameActivity activity = MatchGameActivity.this;
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Logger.info("XX测试", "游戏匹配到了");
            if (intent.getAction() != null && "match_notice".equals(action)) {
                // The "parcel" extra is used without a null check, so the sender must always
                // include it.
                final WebSocketMsgForm msgForm = (WebSocketMsgForm) intent.getParcelableExtra("parcel");

                // A notice without user_info is ignored, and the screen keeps waiting.
                if (!CommonUtils.isNull(msgForm.getUser_info())) {
                    if (!CommonUtils.isEmptyString(userDetail.getAvatar_small_url())) {
                        imageLoadPresenter.displayImage(userDetail.getAvatar_small_url(), leftAvatar, R.drawable.img_default_photo);
                    }
                    leftNameText.setText(userDetail.getNickname());

                    // The opponent's picture comes from the full avatar_url, while the current
                    // user's comes from the small URL.
                    if (!CommonUtils.isEmptyString(msgForm.getUser_info().getAvatar_url())) {
                        imageLoadPresenter.displayImage(msgForm.getUser_info().getAvatar_url(), rightAvatar, R.drawable.img_default_photo);
                    }
                    rightNameText.setText(msgForm.getUser_info().getNickname());

                    showMatchSuccessViews();
                    successLayout.setVisibility(View.VISIBLE);
                    hideMatchingViews();
                    matchSucceeded = true;
                    // MatchNoticeListener receives this receiver, not the activity, together with
                    // the message form.
                    TaskRunner.runWithDelay(MatchGameActivity.this.getActivity(), 1500, new MatchNoticeListener(this, msgForm));
                }
            }
        }
    }
}
