/*
 * Shows the details of one game passed in as a UserForm parameter, and lets the user read its
 * rules, open its ranking page, share it or start a match. initEvents binds the views and starts a
 * rotating broadcast line, and every onResume asks GameDetailPresenter to load the details. The
 * details come back through showGameDetails, which fills the stats and rebuilds the prompt dialog.
 * Fast start disables its button and asks the presenter for pre-entry data. showBeforeEnter then
 * opens the returned URL flow, shows a recharge dialog when the balance is below the fee, or
 * starts matching. showBeforeEnter reads the gameDetails stored by showGameDetails, so quick start
 * depends on the details having loaded first.
 */
package com.app.yuewangame.game;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.base.CommonActivity;
import com.app.controller.api.ApiController;
import com.app.form.UserForm;
import com.app.model.GameScenesB;
import com.app.model.protocol.BeforeEnterGameP;
import com.app.model.protocol.GameDetailsP;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.model.protocol.bean.UserAccount;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;
import com.app.util.ScreenUtils;
import com.app.utils.AutoPageTimer;
import com.app.utils.BitmapUtils;
import com.app.utils.CommonUtils;
import com.app.views.AutoTextView;
import com.app.widget.CircleImageView;
import com.app.widget.DialogManager;
import com.app.yuewangame.game.presenter.GameDetailPresenter;
import com.app.yuewangame.game.view.GameDetailsView;
import com.kakazhibo.main.R;
import com.umeng.loginshare.SharePopwindow;

import java.util.List;

/**
 * 游戏详情界面
 */

public class GameDetailsActivity extends CommonActivity implements View.OnClickListener, GameDetailsView {
    public static final int RESULT_SUCCESS_FLAG = 1;
    public static final int RESULT_FAIL_FLAG = 0;
    /**
     * Built on the first share and reused afterwards, so only the ShareDetailsP from that first
     * call reaches the popup's constructor.
     */
    private SharePopwindow sharePopup;
    /**
     * Created empty in initEvents. Its content view is only set by showGamePrompt, which runs
     * after the game details arrive.
     */
    Dialog promptDialog;
    /**
     * Stays null until the first showGameDetails call; showBeforeEnter shows an error toast
     * instead of matching while it is null.
     */
    private GameDetailsP gameDetails;
    private View contentLayout;
    private CircleImageView gameImage;
    private View gameImageGradient;
    private View joinView;
    private View rewardView;
    private View diamondTypeView;
    private View rankingView;
    private View fastStartView;
    private GameDetailPresenter presenter;
    /**
     * Must be non-null: onResume and onClick read game_id and isDiamondGame from it without a
     * check.
     */
    UserForm userForm;
    private ImageLoadPresenter imageLoader;
    private CircleImageView avatarView;
    private TextView winCountText;
    private TextView dayRankingText;
    private TextView feeText;
    private TextView rewardText;
    private View broadcastLayout;
    private View shareView;
    AutoTextView broadcastText;
    private AutoPageTimer broadcastTimer;
    /**
     * Replaced on every share and recycled in onDestroy.
     */
    private Bitmap screenshotBitmap;
    private View detailsLayout;

    @Override
    protected BasePresenter2 getPresenter() {
        // Returns the lazily created presenter, so the base class and this activity work with the
        // same instance.
        return getGamePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_ready;
    }

    protected GameDetailPresenter getGamePresenter() {
        if (CommonUtils.isNull(presenter)) {
            presenter = new GameDetailPresenter(this);
        }
        return presenter;
    }

    @Override
    public void initEvents() {
        promptDialog = new Dialog(getContext(), com.app.hx.R.style.custom_dialog2);
        contentLayout = findViewById(R.id.rl_game_content);
        broadcastLayout = findViewById(R.id.ll_broadcast);
        broadcastText = (AutoTextView) findViewById(R.id.tv_broadcast);
        broadcastText.setTextColor(Color.parseColor("#FFFFFF"));
        gameImage = (CircleImageView) findViewById(R.id.iv_game_img);
        gameImage.setRadius(10, 10);
        gameImageGradient = findViewById(R.id.v_game_img_bottom_gradient);
        joinView = findViewById(R.id.v_game_join);
        rewardView = findViewById(R.id.v_game_reward);
        diamondTypeView = findViewById(R.id.v_game_type_diamond);
        avatarView = (CircleImageView) findViewById(R.id.iv_user_avatar);
        rankingView = findViewById(R.id.v_ranking);
        winCountText = (TextView) findViewById(R.id.tv_win_count);
        dayRankingText = (TextView) findViewById(R.id.tv_day_ranking);
        feeText = (TextView) findViewById(R.id.tv_fee);
        rewardText = (TextView) findViewById(R.id.tv_reward);
        fastStartView = findViewById(R.id.v_fast_start);
        shareView = findViewById(R.id.v_share_qq_wechat);
        detailsLayout = findViewById(R.id.ll_game_details);
        // userForm and payload below both come from getParam and hold the same value.
        userForm = (UserForm) getParam();
        imageLoader = new ImageLoadPresenter(com.app.hx.R.drawable.avatar_default_round);
        UserForm payload = (UserForm) getParam();
        if (!CommonUtils.isNull(payload)) {
            setTitle(payload.channel_name);
            List<String> tips = payload.broadcast;
            if (!CommonUtils.isListEmpty(tips)) {
                // Stops any running ticker before a new one is made, so two timers never drive the
                // same text view.
                if (!CommonUtils.isNull(broadcastTimer)) {
                    broadcastTimer.stopTimer();
                    broadcastTimer = null;
                }
                // Shows the first tip at once. The timer is built with the list size, and
                // WheelSelectListener gets the list so it can change the text on each tick.
                broadcastText.setText(tips.get(0));
                broadcastTimer = new AutoPageTimer(0, tips.size(), getActivity(), new WheelSelectListener(this, tips));
                broadcastTimer.startTimer(0, 3000);
                broadcastText.requestFocus();
            } else {
                // The broadcast bar is hidden when there are no tips or no parameter at all.
                broadcastLayout.setVisibility(View.GONE);
            }
        } else {
            broadcastLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        setLeftPic(R.drawable.icon_back_white, new FinishClickListener(this));
        findViewById(com.app.hx.R.id.iv_top_right).setOnClickListener(this);
        findViewById(R.id.iv_prompt).setOnClickListener(this);
        rankingView.setOnClickListener(this);
        fastStartView.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so the win count, rank and balance are fetched again after
        // returning from a match. The second argument is 1 for a diamond game and 0 otherwise.
        getGamePresenter().loadGameDetail(userForm.game_id, userForm.isDiamondGame ? 1 : 0);//加载游戏数据
        broadcastText.requestFocus();
        super.onResume();
    }

    /**
     * Shows or hides the four join-related views as one group; showGameDetails passes
     * isDiamondGame.
     */
    public void setJoinViewsVisible(boolean visible) {
        if (visible) {
            showView(gameImageGradient);
            showView(joinView);
            showView(rewardView);
            showView(diamondTypeView);
        } else {
            hideView(gameImageGradient);
            hideView(joinView);
            hideView(rewardView);
            hideView(diamondTypeView);
        }
    }

    @Override
    public void showGameDetails(GameDetailsP gameDetails) {
        setJoinViewsVisible(userForm.isDiamondGame);
        this.gameDetails = gameDetails;
        // The current user's avatar comes from ApiController, not from the game details. When the
        // URL is empty, the view keeps whatever it already shows.
        if (!CommonUtils.isEmptyString(ApiController.getInstance().getUserDetail().getAvatar_small_url())) {
            imageLoader.displayImage(ApiController.getInstance().getUserDetail().getAvatar_small_url(), avatarView, R.drawable.img_default_photo);
        }
        if (!CommonUtils.isEmptyString(gameDetails.getIcon_url())) {
            imageLoader.displayImage(gameDetails.getIcon_url(), gameImage, R.drawable.img_game_default);
        }
        winCountText.setText(String.valueOf(gameDetails.getWin_num()));
        dayRankingText.setText(String.valueOf(gameDetails.getRank()));
        // When scenes is null, reward and fee keep their previous text.
        if (!CommonUtils.isNull(gameDetails.getScenes())) {
            GameScenesB scene = gameDetails.getScenes();
            rewardText.setText(String.valueOf(scene.getReward()));
            feeText.setText(String.valueOf(scene.getFee()));
        }
        // Rebuilds the rules dialog each time details load, so its text follows the latest
        // rule_text.
        showGamePrompt(gameDetails.getRule_text());
    }

    @Override
    public void showShareDetails(ShareDetailsP shareDetails) {
        showSharePopup(shareDetails);
    }

    @Override
    public void showBeforeEnter(BeforeEnterGameP beforeEnterGame) {
        // A non-null URL takes precedence: the balance check below is skipped and the URL flow
        // runs through WeexOpenListener.
        if (!CommonUtils.isNull(beforeEnterGame.getUrl())) {
            CommonUtils.showDialogOrRun(getContext(), null, new WeexOpenListener(this, beforeEnterGame));
            return;
        }
        if (CommonUtils.isNull(gameDetails)) {
            showToast("数据加载错误~");
            return;
        }
        UserAccount userAccount = gameDetails.getUser_account();
        GameScenesB scenes = gameDetails.getScenes();
        if (!CommonUtils.isNull(scenes)) {
            if (!CommonUtils.isNull(userAccount)) {
                Logger.info("XX", "游戏类型:" + scenes.getPay_type());
                Logger.info("XX", "游戏花费:" + scenes.getFee());
                // Balance check per pay type. Example: pay_type "diamond", fee 50, diamond 30
                // gives 50 > 30, so the recharge dialog opens and matching does not start. A fee
                // equal to the balance passes. Other pay types, or a missing scenes or account,
                // skip the check.
                if (CommonUtils.isEqual(scenes.getPay_type(), "diamond") && scenes.getFee() > userAccount.getDiamond()) {
                    showRechargeDialog(scenes.getPay_type(), userAccount.getPay_url());
                    return;
                } else if (CommonUtils.isEqual(scenes.getPay_type(), "gold") && scenes.getFee() > userAccount.getGold()) {
                    showRechargeDialog(scenes.getPay_type(), userAccount.getPay_url());
                    return;
                }
            }
        }
        // Reached only when there is no URL, the details are loaded and the balance covers the
        // fee.
        CommonUtils.showDialogOrRun(getContext(), null, new MatchStartListener(this));
    }

    /**
     * The argument is ignored; any call makes fast start clickable again after onClick disabled
     * it.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        fastStartView.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_prompt://游戏说明
                if (!CommonUtils.isNull(promptDialog)) {
                    promptDialog.show();
                } else {
                    showToast("数据加载错误~");
                }
                break;
            case R.id.v_ranking://游戏排行
                // Builds a relative rank page path with the game id as its query value.
                CommonUtils.openWebView("m/games/rank?game_id="+userForm.game_id, true);
                break;
            case R.id.v_fast_start://快速开始
                // Stays unclickable until setRefreshing runs, so repeated taps don't send repeated
                // pre-entry requests.
                fastStartView.setClickable(false);//防止重复点击
                getGamePresenter().loadBeforeEnterGame(userForm.game_id);
                break;
            case R.id.v_share_qq_wechat://分享游戏
                getGamePresenter().shareGame(userForm.game_id);
                break;
        }
    }

    private void showRechargeDialog(String type, String url) {
        // Passes the pay type and the account's pay_url so the dialog can route to the matching
        // recharge page.
        DialogManager.getInstance().showNoPowerWithMessageDialog(getActivity(), "余额不足,请选择是否充值~", type, url);
    }

    @Override
    public void onDestroy() {
        // Stops the ticker so its callbacks don't touch views after the activity is gone.
        if (!CommonUtils.isNull(broadcastTimer)) {
            broadcastTimer.stopTimer();
        }
        // Frees the screenshot pixels right away instead of waiting for garbage collection.
        if (screenshotBitmap != null && !screenshotBitmap.isRecycled()) {
            screenshotBitmap.recycle();
            screenshotBitmap = null;
        }
        super.onDestroy();
    }

    /**
     * @param share (分享信息)
     */
    private void showSharePopup(ShareDetailsP share) {
        // Captures the details layout before the popup opens.
        screenshotBitmap = BitmapUtils.captureView(detailsLayout);
        // The first call constructs the popup; later calls only show the existing one again.
        if (sharePopup == null) {
            sharePopup = new GameDetailsSharePopup(this, this, shareView, share);
        } else {
            sharePopup.showSharePop();
        }
    }


    /**
     * @param prompt (提示)
     *               游戏提示框
     */
    private void showGamePrompt(String prompt) {
        // Inflated with no parent because the view becomes the dialog's own content.
        View extView = LayoutInflater.from(getContext()).inflate(com.app.hx.R.layout.layout_dialog_game_prompt, null);
        View v_del = extView.findViewById(com.app.hx.R.id.v_del);
        // Both the delete view and the cancel view close the dialog, through different listeners.
        v_del.setOnClickListener(new DialogDismissClickListener(this));
        TextView tv_content = (TextView) extView.findViewById(com.app.hx.R.id.tv_content);
        tv_content.setText(prompt);
        View v_cancel = extView.findViewById(com.app.hx.R.id.v_cancel);
        v_cancel.setOnClickListener(new DialogCloseClickListener(this));
        promptDialog.setContentView(extView);
        // Centers the dialog and sizes it from ScreenUtils, overriding the window's default
        // layout.
        WindowManager.LayoutParams layoutParams = promptDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ScreenUtils.getDialogWidth(getContext());
        layoutParams.height = ScreenUtils.getDialogHeight(getContext());
        promptDialog.getWindow().setAttributes(layoutParams);
    }
}
