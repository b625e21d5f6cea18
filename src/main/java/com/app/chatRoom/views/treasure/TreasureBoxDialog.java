/*
 * Runs the treasure-box panel: it loads the user's box details, opens boxes with a count of 1, 10
 * or 100, or in an auto mode, and shows each result as an SVGA animation. initViews registers a
 * local broadcast receiver for draw notices and sends the details request. Each server request
 * hands its reply to a separate callback class, which writes back into this dialog's
 * package-visible fields. treasureInfo, autoOpening and noticeChecked are shared by those
 * callbacks, the receiver and the click handlers. The close button and the recharge button
 * unregister the receiver before dismissing the dialog.
 */
package com.app.chatRoom.views.treasure;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.TreasureHistoryActivity;
import com.app.chatRoom.adapter.HelpListAdapter;
import com.app.chatRoom.adapter.TreasurePoolAdapter;
import com.app.chatroomwidget.R;
import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.ControllerLocator;
import com.app.dialog.BaseDialog;
import com.app.model.WebSocketMsgForm;
import com.app.model.protocol.TreasureDetailP;
import com.app.util.Logger;
import com.app.utils.CommonUtils;
import com.app.widget.DialogManager;
import com.app.widget.GiftManager;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.HashMap;

/**
 * 宝箱对话框
 */
public class TreasureBoxDialog extends BaseDialog implements SVGACallback {
    /**
     * 宝箱数据
     * 类型
     */
    public static final String KEY_TYPE = "type";
    /**
     * 宝箱数据
     * 时间
     */
    public static final String KEY_TIME = "time";
    /**
     * 宝箱数据
     * 奖品
     */
    public static final String KEY_PRIZE = "prize";
    /**
     * Registered in initViews. drawReceiver is unregistered and set to null in confirmClose, in
     * the recharge branch of onClick and in ConfirmCancelListener.
     */
    LocalBroadcastManager broadcastManager;
    DrawNoticeReceiver drawReceiver;//开奖消息广播接收者
    TextView diamondText, keysText;
    ImageView checkImage;//勾选
    private SVGAImageView boxAnimView;
    private View currentPoolView, staticView, closeView;
    /**
     * boxCloseView is disabled while an open request or a reward animation is in progress;
     * onFinished enables it again.
     */
    View boxCloseView,//未开启的宝箱
            promptView;//提示动画布局
    private View helpView;
    private ListView prizeList, helpList;
    private TextView startText;
    /**
     * Null until TreasureInfoCallback gets a successful reply; updateCounts reads it without a
     * null check.
     */
    TreasureDetailP treasureInfo;
    private TreasurePoolAdapter prizeAdapter;
    private HelpListAdapter helpAdapter;
    /**
     * The three count buttons; selectTimes highlights the clicked one and resets the other two.
     */
    private final int[] timesIds = {R.id.txt_times_1, R.id.txt_times_10, R.id.txt_times_100};
    //是否通知
    boolean noticeChecked = false;
    //是否正在自动开宝箱
    boolean autoOpening = false;
    //开宝箱次数
    private int openTimes = 1;
    /**
     * Chat manager from ControllerHub2; every box request in this class goes through it.
     */
    private ApiService api;

    public TreasureBoxDialog(YWBaseActivity activity) {
        super(activity);
        api = ControllerHub2.getChatManager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_treasure;
    }

    /**
     * 开宝箱动效展示
     */
    void showBoxAnimation(String avatarUrl) {
        // The avatar URL fills the sender_avatar slot of the treasureBox.svga asset. When the
        // animation ends, onFinished runs, because initViews set this dialog as the view's
        // callback.
        HashMap<String, String> dynamicParams = new HashMap<>();
        dynamicParams.put("sender_avatar", avatarUrl);
        GiftManager.getIntance().showLocalGiftFromAssets(
                boxAnimView, "treasureBox.svga", dynamicParams, null, false);
    }

    /**
     * 开始
     */
    private void startAutoOpen() {
        // Until the details have loaded, the start button does nothing.
        if (treasureInfo == null) {
            return;
        }
        // Auto mode is shown first and undone right away if no keys are left. For example, 0 keys
        // shows the toast and restores the start label.
        enterAutoOpenMode();
        //判断钥匙是否足够
        if (treasureInfo.getTreasure_box_key_num() <= 0) {
            activity.showToast("请先购买钥匙");
            exitAutoOpenMode();
        } else {
            // The second argument is 1 here, while openOnce sends autoOpening as 0 or 1.
            // AutoOpenCallback leaves auto mode if the reply fails.
            api.fetchTreasureByTriple(
                    1,
                    1,
                    noticeChecked ? 1 : 0,
                    new AutoOpenCallback(this));
        }
    }

    private void openOnce() {
        if (treasureInfo == null) {
            return;
        }
        // Blocks further taps until the reply or the reward animation ends.
        boxCloseView.setEnabled(false);
        //判断钥匙是否足够
        if (openTimes > treasureInfo.getTreasure_box_key_num()) {
            activity.showToast("请先购买钥匙");
            boxCloseView.setEnabled(true);
        } else {
            api.fetchTreasureByTriple(
                    openTimes,
                    autoOpening ? 1 : 0,
                    noticeChecked ? 1 : 0,
                    new OpenOnceCallback(this));
        }
    }

    /**
     * 进入开宝箱模式展示.
     */
    final void enterAutoOpenMode() {
        // Called by the start button, TreasureInfoCallback and startAutoOpen. Setting the flag
        // also makes the count buttons and the buy-key button show a toast instead of acting.
        autoOpening = true;
        startText.setText("停止开宝箱");
        startText.setBackgroundResource(R.drawable.dialog_treasure_start_press);
    }

    /**
     * 退出开宝箱模式展示.
     */
    final void exitAutoOpenMode() {
        // Called on stop, when auto replies fail, and when the receiver sees the keys run out.
        autoOpening = false;
        startText.setText("自动开宝箱");
        startText.setBackgroundResource(R.drawable.dialog_treasure_selector_start);
    }

    /**
     * 更新彩钻和钥匙数据
     */
    public void updateCounts(TreasureDetailP treasureDetailP) {
        // Copies the diamond and key counts from a purchase reply into treasureInfo and shows
        // them.
        treasureInfo.setDiamond(treasureDetailP.getDiamond());
        diamondText.setText(String.valueOf(treasureInfo.getDiamond()));
        //刷新钥匙个数
        treasureInfo.setTreasure_box_key_num(treasureDetailP.getTreasure_box_key_num());
        keysText.setText(String.valueOf(treasureInfo.getTreasure_box_key_num()));
    }

    @Override
    public void initViews() {
        super.initViews();
        Logger.info("XX测试", "注册开宝箱广播");
        // The receiver is registered before the views are looked up; it later writes to
        // boxCloseView and keysText.
        drawReceiver = new DrawNoticeReceiver();
        IntentFilter drawNoticeIntentFilter = new IntentFilter("treasure_box_draw_notice");
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        broadcastManager.registerReceiver(drawReceiver, drawNoticeIntentFilter);
        // Shows the loading state until TreasureInfoCallback calls requestDataFinish.
        activity.startRequestData();
        //页面控件收集
        //开始文案、彩钻文案、勾选、钥匙文案
        startText = (TextView) dialog.findViewById(R.id.txt_start);
        diamondText = (TextView) dialog.findViewById(R.id.txt_diamond);
        checkImage = (ImageView) dialog.findViewById(R.id.imgView_check);
        keysText = (TextView) dialog.findViewById(R.id.txt_remaining_keys);
        //开宝箱动画、未开启的宝箱
        boxAnimView = (SVGAImageView) dialog.findViewById(R.id.imgView_box_open);
        boxCloseView = dialog.findViewById(R.id.imgView_box_close);
        // One loop per reward, so onFinished fires once for each open.
        boxAnimView.setLoops(1);
        boxAnimView.setCallback(this);
        //当前奖池视图
        currentPoolView = dialog.findViewById(R.id.v_current_pool);
        staticView = dialog.findViewById(R.id.layout_static);
        View currentPoolText = dialog.findViewById(R.id.txt_current_pool);
        prizeList = (ListView) dialog.findViewById(R.id.lv_content);
        helpList = (ListView) dialog.findViewById(R.id.lv_help_content);
        //关闭按钮
        closeView = dialog.findViewById(R.id.imgView_close);
        helpView = dialog.findViewById(R.id.v_help);

        closeView.setOnClickListener(this);
        checkImage.setOnClickListener(this);
        currentPoolText.setOnClickListener(this);
        startText.setOnClickListener(this);
        dialog.findViewById(R.id.txt_help).setOnClickListener(this);
        dialog.findViewById(R.id.txt_win_record).setOnClickListener(this);
        dialog.findViewById(R.id.txt_not_prompt).setOnClickListener(this);
        dialog.findViewById(R.id.txt_buy_key).setOnClickListener(this);
        dialog.findViewById(R.id.txt_recharge).setOnClickListener(this);
        dialog.findViewById(R.id.v_del).setOnClickListener(this);
        dialog.findViewById(R.id.v_help_del).setOnClickListener(this);
        boxCloseView.setOnClickListener(this);
        dialog.findViewById(R.id.txt_times_1).setOnClickListener(this);
        dialog.findViewById(R.id.txt_times_10).setOnClickListener(this);
        dialog.findViewById(R.id.txt_times_100).setOnClickListener(this);
        // Requested after all listeners are set. Until the reply arrives, treasureInfo is null and
        // the guarded buttons do nothing.
        loadTreasureInfo();

        promptView = dialog.findViewById(R.id.iv_treasure_box_prompt);
        // The hint animation plays once on open. HintAnimationListener hides the view when it
        // ends, and starting auto mode hides it earlier.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_tanslate_top_bottom);
        animation.setAnimationListener(new HintAnimationListener(this));
        promptView.startAnimation(animation);
    }

    private void confirmClose() {
        // During auto mode the user confirms first and ConfirmCancelListener does the cleanup.
        // Otherwise the receiver is unregistered and the dialog dismissed here.
        if (autoOpening) {
            DialogManager.getInstance().showCommonDialog(activity, "提示", "是否取消自动开宝箱?",
                    "是", "否", new ConfirmCancelListener(this));
        } else {
            broadcastManager.unregisterReceiver(drawReceiver);
            drawReceiver = null;
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    /**
     * 发送停止自动开宝箱
     */
    final void sendStopAuto() {
        // Only StopAutoCallback reacts to the reply; each caller updates the UI or dismisses the
        // dialog itself.
        api.fetchGeneralByUnit(new StopAutoCallback(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_buy_key) {//购买钥匙
            // Buying keys is blocked while auto mode runs.
            if (autoOpening) {
                activity.showToast("自动开宝箱中~");
            } else {
                new BuyKeyDialog(activity, this).initViews();
            }
        } else if (id == R.id.imgView_check || id == R.id.txt_not_prompt) {//勾选按钮||下次不再提示
            // The value sent is the state after the flip, so an unchecked box sends 1. The
            // checkbox flips at once, and ToggleNoticeCallback flips it back if saving fails.
            int noticeValue = !noticeChecked ? 1 : 0;
            saveNoticeSetting(noticeValue);
            toggleNotice();
        } else if (id == R.id.txt_times_1) {//单次1次
            // Only warns during auto mode: openTimes and the highlight stay as they are.
            if (autoOpening) {
                activity.showToast("自动开宝箱中~");
            } else {
                openTimes = 1;
            }
            selectTimes(id);
        } else if (id == R.id.txt_times_10) {//单次10次
            if (autoOpening) {
                activity.showToast("自动开宝箱中~");
            } else {
                openTimes = 10;
            }
            selectTimes(id);
        } else if (id == R.id.txt_times_100) {//单次100次
            if (autoOpening) {
                activity.showToast("自动开宝箱中~");
            } else {
                openTimes = 100;
            }
            selectTimes(id);
        } else if (id == R.id.imgView_box_close) {//开宝箱
            if (boxAnimView.isAnimating()) {
                activity.showToast("自动开宝箱中~");
            }
            openOnce();
        } else if (id == R.id.txt_recharge) {//充值
            // Leaves the panel for the account page, opened in a web view.
            ControllerLocator.getController().getEventHandler().openWebView("/m/users/account", Logger.enabled);
            // Same cleanup as the close button when auto-opening is cancelled: the stop request is
            // sent, and the receiver is unregistered before the dialog is dismissed.
            if (autoOpening) {
                sendStopAuto();
            }
            broadcastManager.unregisterReceiver(drawReceiver);
            drawReceiver = null;
            this.dialog.dismiss();
            this.dialog = null;
        } else if (id == R.id.txt_help) {//帮助说明
            // The help and pool panels need treasureInfo for their list data, so they stay closed
            // until the details load.
            if (treasureInfo != null) {
                toggleHelpView(true);
            }
        } else if (id == R.id.imgView_close) {//关闭宝箱面板
            confirmClose();
        } else if (id == R.id.txt_start) {//自动开宝箱
            // Starting also removes the hint. Stopping sends the stop request and returns to
            // normal mode at once, without waiting for the reply.
            if (!autoOpening) {
                promptView.clearAnimation();
                promptView.setVisibility(View.GONE);
                startAutoOpen();
            } else {
                sendStopAuto();
                exitAutoOpenMode();
            }
        } else if (id == R.id.txt_current_pool) {//查看当前奖池
            if (treasureInfo != null) {
                togglePoolView(true);
            }
        } else if (id == R.id.v_del) {//关闭当前奖池页面
            togglePoolView(false);
        } else if (id == R.id.v_help_del) {//关闭帮助说明页面
            toggleHelpView(false);
        } else if (id == R.id.txt_win_record) {//查看中奖记录
            activity.goTo(TreasureHistoryActivity.class);
        }
    }

    /**
     * 将通知勾选切换为另一个设置状态.
     */
    final void toggleNotice() {
        // Flips both the flag and the checkbox image. Used by the click handler, and by
        // ToggleNoticeCallback to undo a failed save.
        if (noticeChecked) {
            checkImage.setImageResource(R.drawable.dialog_treasure_uncheck);
            noticeChecked = false;
        } else {
            checkImage.setImageResource(R.drawable.dialog_treasure_check);
            noticeChecked = true;
        }
    }

    //切换当前奖池页面显示状态
    private void togglePoolView(boolean opened) {
        if (opened) {
            // The adapter is built once from the prize list and then kept; a later treasureInfo
            // does not rebuild it.
            if (CommonUtils.isNull(prizeAdapter)) {
                prizeAdapter = new TreasurePoolAdapter(activity, treasureInfo.getPrizes());
                prizeList.setAdapter(prizeAdapter);
            }
            // The pool view replaces the main panel and hides the close button; closing the pool
            // view reverses all three.
            staticView.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
            currentPoolView.setVisibility(View.VISIBLE);
        } else {
            staticView.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.VISIBLE);
            currentPoolView.setVisibility(View.GONE);
        }
    }

    /**
     * 切换帮助说明面板显示状态
     */
    private void toggleHelpView(boolean opened) {
        if (opened) {
            if (CommonUtils.isNull(helpAdapter)) {
                // Built once from the introduction entries, like the prize adapter.
                helpAdapter = new HelpListAdapter(activity, treasureInfo.getIntroduce());
                helpList.setAdapter(helpAdapter);
            }
            staticView.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
            helpView.setVisibility(View.VISIBLE);
        } else {
            staticView.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.VISIBLE);
            helpView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }

    private void loadTreasureInfo() {
        // TreasureInfoCallback fills treasureInfo and the labels from the reply.
        api.fetchTreasureDetails(new TreasureInfoCallback(this));
    }


    /**
     * 选中哪一个次数.
     *
     * @param viewId 当前选中次数的视图ID
     */
    private void selectTimes(int viewId) {
        // In auto mode the highlight is left unchanged, matching openTimes, which the click
        // handler also leaves unchanged.
        if (autoOpening) {
            //自动开启中状态
            return;
        }
        for (int id : timesIds) {
            // Looks up each of the three buttons by ID on every call.
            TextView textView = (TextView) dialog.findViewById(id);
            if (viewId == id) {
                textView.setBackgroundResource(R.drawable.dialog_treasure_btn_times_selected);
                textView.setTextColor(Color.parseColor("#FFFFF43D"));
            } else {
                textView.setBackgroundResource(R.drawable.dialog_treasure_btn_times_unselected);
                textView.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
        }
    }

    /**
     * 保存通知设置.
     *
     * @param isNotice 是否通知
     */
    private void saveNoticeSetting(int isNotice) {
        // ToggleNoticeCallback undoes the checkbox flip if this save fails.
        api.fetchGeneralByKey(
                isNotice,
                new ToggleNoticeCallback(this));
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onFinished() {
        // Fires when the single-loop reward animation ends, and enables the box view that openOnce
        // or the receiver disabled.
        boxCloseView.setEnabled(true);
    }


    /**
     * 开奖消息广播接收者
     */
    class DrawNoticeReceiver extends BroadcastReceiver {
        /**
         * Instances are created only in initViews.
         */
        private DrawNoticeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (intent.getAction() != null && "treasure_box_draw_notice".equals(action)) {
                // The parcel extra carries the draw result as a WebSocketMsgForm, with an image
                // URL and the new key count.
                WebSocketMsgForm parcel = intent.getParcelableExtra("parcel");
                Logger.debug("XX", "开奖成功:" + parcel.image_url);
                // An empty image URL skips the animation, but the key count is still updated.
                if (!CommonUtils.isEmptyString(parcel.image_url)) {
                    boxCloseView.setEnabled(false);
                    //展示本轮开奖结果
                    showBoxAnimation(parcel.image_url);
                }
                //更新界面
                treasureInfo.setTreasure_box_key_num(parcel.getTreasure_box_key_num());
                keysText.setText(String.valueOf(treasureInfo.getTreasure_box_key_num()));
                //判断是否钥匙不足，不足就直接弹出提示，切换模式.
                if (treasureInfo.getTreasure_box_key_num() - 1 < 0) {
                    activity.showToast("钥匙不足啦！请先购买");
                    exitAutoOpenMode();
                }
            }
        }

    }

}
