/*
 * Screen for a random small-game match: on setup it shows the user's own avatar and name and joins
 * the game queue through GameQueuePresenter, then waits for a local broadcast with action
 * match_notice. When a notice carries a non-zero game id and a user, the receiver fills the
 * opponent's side, the game name and icon, closes the progress dialog and plays slide-in and scale
 * animations. The end of the left slide opens the game URL and closes the screen. Leaving via the
 * title-bar ids or the cancel view leaves the queue first, and finish unregisters the receiver.
 */
package com.app.yuewangame.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.app.base.CommonActivity;
import com.app.controller.api.ApiController;
import com.app.model.WebSocketMsgForm;
import com.app.model.protocol.MatchGameP;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;
import com.app.utils.CommonUtils;
import com.app.widget.CircleImageView;
import com.app.yuewangame.game.presenter.GameQueuePresenter;
import com.app.yuewangame.game.view.GameView;
import com.kakazhibo.main.R;

/**
 * 随机小游戏
 */
public class RandomSmallGameActivity extends CommonActivity implements View.OnClickListener,GameView {
    //游戏名称
    private TextView gameNameView;
    // 自己头像
    private CircleImageView leftAvatar;
    // 对方头像
    private CircleImageView rightAvatar;
    //自己名字
    private TextView leftName;
    //对方名字
    private TextView rightName;
    // 游戏头像
    private CircleImageView gameIcon;
    /**
     * Single loader shared by both avatars and the game icon, built in initEvents with a default
     * round avatar image.
     */
    private ImageLoadPresenter imageLoader;
    /**
     * Current user's details, read once from ApiController in initEvents and shown on the left
     * side.
     */
    private UserDetailP selfUser;
    //匹配到的游戏
    private MatchGameP matchGame;
    //取消匹配
    private View cancelView;
    //左边布局
    private View leftLayout;
    //右边布局
    private View rightLayout;
    //VS字样
    private View vsView;
    //标题布局
    private View titleLayout;
    //自定义广播
    private MatchNoticeReceiver receiver;
    //本地广播管理
    private LocalBroadcastManager broadcastManager;
    //小游戏相关
    private GameQueuePresenter presenter;


    /**
     * Creates the queue presenter on the first call and returns that same instance afterwards, so
     * getPresenter, joinQueue and leaveQueue all go through one presenter.
     */
    protected GameQueuePresenter getGamePresenter() {
        if (CommonUtils.isNull(presenter)) {
            presenter = new GameQueuePresenter(this);
        }
        return presenter;
    }

    /**
     * Hands the base class the same lazily created queue presenter instead of building a second
     * one.
     */
    @Override
    protected BasePresenter2 getPresenter() {
        return getGamePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_random_small_game;
    }

    /**
     * Reads the MatchGameP parameter, makes the title bar transparent with white title text, finds
     * all views, styles the avatars and game icon, joins the queue and then fills in the user's
     * own avatar and name.
     */
    @Override
    public void initEvents() {
        // The screen parameter is cast to MatchGameP, so any other parameter type throws
        // ClassCastException here.
        matchGame = (MatchGameP) getParam();
        selfUser = ApiController.getInstance().getUserDetail();
        findViewById(com.app.hx.R.id.layout_title).setBackgroundColor(getResources().getColor(com.app.hx.R.color.transparent));
        centerTitle.setTextColor(getResources().getColor(com.app.hx.R.color.white));
        imageLoader = new ImageLoadPresenter(com.app.hx.R.drawable.avatar_default_round);
        gameNameView = (TextView) findViewById(R.id.tv_game_name);
        leftAvatar = (CircleImageView) findViewById(R.id.iv_left);
        rightAvatar = (CircleImageView) findViewById(R.id.iv_right);
        leftName = (TextView) findViewById(R.id.tv_left);
        rightName = (TextView) findViewById(R.id.tv_right);
        gameIcon =  (CircleImageView) findViewById(R.id.iv_game_img);
        leftLayout = findViewById(R.id.rl_left);
        rightLayout = findViewById(R.id.rl_right);
        vsView = findViewById(R.id.v_match_game_vs);
        cancelView = findViewById(R.id.v_cancel_match_game);
        titleLayout= findViewById(R.id.ll_title);

        //小游戏图
        gameIcon.setRadius(5,5);
        //左右头像边框颜色
        leftAvatar.setBorder(Color.parseColor("#FF664F"), 5);
        // The two avatars get different border colors, both 5 wide, so the user's side and the
        // opponent's side can be told apart.
        rightAvatar.setBorder(Color.parseColor("#1B7FFF"), 5);
        // Joining the queue here is undone by leaveQueue in onClick on both exit paths.
        getGamePresenter().joinQueue();
        // An empty small avatar URL skips the load.
        if (!CommonUtils.isEmptyString(selfUser.getAvatar_small_url()))
            imageLoader.displayImage(selfUser.getAvatar_small_url(), leftAvatar, R.drawable.img_default_photo);
        leftName.setText(selfUser.getNickname());
        // The left title icon is transparent and its listener's onClick is empty, so leaving
        // through onClick needs the top-left ids or the cancel view to be routed there.
        setLeftPic(com.app.hx.R.color.transparent, new RandomGameBackListener(this));
    }

    /**
     * Wires the cancel view and registers the match receiver; it reads cancelView, which
     * initEvents looks up, so initEvents must run first.
     */
    @Override
    public void initView() {
        cancelView.setOnClickListener(this);
        //注册匹配广播
        Logger.info("XX", "注册随机小游戏广播");
        receiver = new MatchNoticeReceiver();
        // Only intents with action match_notice reach the receiver, and only when sent through
        // this process's LocalBroadcastManager.
        IntentFilter filter = new IntentFilter("match_notice");
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public void showProgress(String msg) {
        // The msg argument is ignored; the fixed matching text is always shown in the custom
        // progress layout.
        showProcess("匹配中...", com.app.hx.R.layout.layout_custom_progress_dialog, true);
    }

    @Override
    public void finish() {
        // Unregistering here, before super.finish, stops further match notices from updating the
        // views of a closing screen; both exit paths and RandomGameAnimationListener end the
        // screen through this method.
        broadcastManager.unregisterReceiver(receiver);
        receiver = null;
        Logger.info("XX测试", "取消注册匹配广播");
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // The three title-bar left ids and the cancel view all run the same two steps: leave the
        // queue, then finish.
        switch (v.getId()) {
            case com.app.hx.R.id.btn_top_left:
            case com.app.hx.R.id.iv_top_left:
            case com.app.hx.R.id.view_top_left:
                //只有取消匹配后才调用finish
                getGamePresenter().leaveQueue();
                finish();
                break;
            case R.id.v_cancel_match_game:
                getGamePresenter().leaveQueue();
                finish();
                break;
        }
    }
    //广播接收器
    class MatchNoticeReceiver extends BroadcastReceiver{
        /**
         * Outer activity reference that RandomGameAnimationListener reads through holder.activity
         * to finish the screen.
         */
        final RandomSmallGameActivity activity = RandomSmallGameActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.info("XX测试","游戏匹配到了");
            // getAction can return null, so it is checked before comparing with match_notice even
            // though the filter admits only that action.
            if (intent.getAction() != null && "match_notice".equals(action)) {
                // The match payload travels as a Parcelable WebSocketMsgForm under the extra key
                // parcel.
                final WebSocketMsgForm form = intent.getParcelableExtra("parcel");
                //1.接收游戏id,若为空则说明失败
                if (form.getGame_id() == 0 || CommonUtils.isNull(form.getUser_info())){
                    return;
                }
                //2.赋值
                UserDetailP userInfo = form.getUser_info();
                // Opponent's nickname always fills the right side; the avatar loads only when its
                // URL is not empty.
                rightName.setText(userInfo.getNickname());
                if (!CommonUtils.isEmptyString(userInfo.getAvatar_url()))
                    imageLoader.displayImage(userInfo.getAvatar_url(),rightAvatar, R.drawable.img_default_photo);

                //3.界面展示
                showView(titleLayout);
                //让游戏Icon显示
                if (!CommonUtils.isEmptyString(form.getGame_icon_small_url()))
                    imageLoader.displayImage(form.getGame_icon_small_url(), gameIcon, R.drawable.img_default_photo);
                // Game name is set even when the game icon URL is empty.
                gameNameView.setText(form.getGame_name());

                // Three animations: slides for the left and right layouts and a center scale for
                // the VS mark.
                Animation translateLeft = AnimationUtils.loadAnimation(getContext(),R.anim.anim_translate_left);
                Animation translateRight = AnimationUtils.loadAnimation(getContext(),R.anim.anim_translate_right);
                Animation vsScaleAnim = AnimationUtils.loadAnimation(getContext(),R.anim.anim_scale_center);
                //4.关掉之前弹框
                requestDataFinish();
                // The views are made visible before startAnimation so each animation runs on a
                // shown view.
                showView(vsView);
                showView(leftLayout);
                showView(rightLayout);
                vsView.startAnimation(vsScaleAnim);
                leftLayout.startAnimation(translateLeft);
                rightLayout.startAnimation(translateRight);
                // Only the left slide carries the listener, so its end alone opens the game URL
                // and closes the screen; the right slide and VS scale have no end action.
                translateLeft.setAnimationListener(new RandomGameAnimationListener(this,form));
            }
        }
    }

}
