/*
 * Drives choosing a room member as the target of a paid expression effect and playing particle
 * effects on views. A successful handleSelectResult opens a dialog that lists the host and the
 * room seats. Listeners write the choice into targetUserId and selectedSeat. handleSendResult,
 * handleStopResult, handleCancel and reset then update the selected and sending flags, the avatar
 * and the prompt text. The three play methods load a bitmap asynchronously and start an effect
 * through a matching callback class.
 */
package com.app.chatRoom.views.seat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatRoom.adapter.PkSeatAdapter;
import com.app.chatRoom.presenter.RoomPresenter;
import com.app.chatroomwidget.R;
import com.app.controller.ControllerHub2;
import com.app.leonids.ParticleSystem;
import com.app.model.FRuntimeData;
import com.app.model.protocol.LiveRoomInfoP;
import com.app.model.protocol.ParticleResultP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.model.protocol.bean.ParticleInfoB;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;
import com.app.util.ScreenUtils;
import com.app.views.MyGridLayoutManager;
import com.app.widget.CircleImageView;

import java.util.List;

import com.app.utils.CommonUtils;
import com.app.utils.LocationStore;
public class SeatSelectController implements View.OnTouchListener {

    private Context context;

    /**
     * Package-visible so the bitmap callbacks can build particle systems on it.
     */
    Activity activity;

    private ImageView badgeView;

    private boolean selected;

    private boolean sending;

    private TextView nameView;

    private TextView actionText;

    private TextView hintText;

    private View frameView;

    private boolean ready = false;

    private SeatTimer countdownTimer;

    /**
     * 0 means no target. SeatCheckListener and SeatClickListener write this, and reset clears it.
     */
    int targetUserId = 0;

    LiveSeatB selectedSeat = null;

    RoomPresenter presenter;

    private CircleImageView avatarView;

    private ImageLoadPresenter imageLoader;

    private int expressionId = 0;

    private ParticleInfoB particleInfo = null;

    ParticleSystem particleSystem;

    /**
     * Read once at construction. SeatClickListener compares its id against a seat's user id to
     * reject picking oneself.
     */
    UserDetailP currentUser = null;

    private int seatIndex = 0;

    private long lastTime = 0;

    public SeatSelectController(Activity activity, RoomPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        imageLoader = new ImageLoadPresenter(R.drawable.avatar_default_round);
        currentUser = ControllerHub2.getChatManager().getUserDetail();
    }

    private void init() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    private void showSelectDialog() {
        Logger.debug("showSelectDialog", "" + System.currentTimeMillis());
        LiveRoomInfoP liveRoomInfoP = FRuntimeData.getInstance().getLiveRoomInfoP();
        // Without room info, no dialog is shown.
        if (liveRoomInfoP == null) {
            return;
        }

        /*房主信息*/
        LiveSeatB host = new LiveSeatB();
        // The host is wrapped in a LiveSeatB so the host avatar click can be handled like a seat.
        host.setNickname(liveRoomInfoP.getNickname());
        host.setUser_id(liveRoomInfoP.getUser_id());
        host.setAvatar_small_url(liveRoomInfoP.getAvatar_small_url());

        View v = View.inflate(activity, R.layout.adapter_roomallseat, null);
        final Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
        // Back and outside taps don't close the dialog; the close button cancels it through
        // DialogCancelListener.
        dialog.setCancelable(false);
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is the screen width minus 80 dp. For example, a 1080 px screen at 3x density
        // gives 1080 - 240 = 840 px.
        lp.width = LocationStore.screenWidth - (int) CommonUtils.dpToPx(activity, 80f);
        dialogWindow.setAttributes(lp);

        RecyclerView gridView = (RecyclerView) v.findViewById(R.id.gridview_pk_seat);//房间座位
        // Four columns with scrolling turned off, so every seat must fit in the layout.
        MyGridLayoutManager glManager = new MyGridLayoutManager(activity, 4);
        glManager.setScrollEnabled(false);
        gridView.setLayoutManager(glManager);

        CircleImageView hostHead = (CircleImageView) v.findViewById(R.id.img_host_avatar);//房主头像
        TextView hostName = (TextView) v.findViewById(R.id.tv_host_name);//房主昵称
        CheckBox hostCb = (CheckBox) v.findViewById(R.id.cb_host_check_status);//房主复选框
        ImageView close = (ImageView) v.findViewById(R.id.img_close);//关闭dialog
        hostName.setText(host.getNickname());
        imageLoader.displayImage(liveRoomInfoP.getAvatar_small_url(), hostHead);

        List<LiveSeatB> seatList = liveRoomInfoP.getRoom_seats();
        // Clears the select flag on the shared seat objects so a choice from an earlier dialog
        // doesn't show as selected.
        for (LiveSeatB temp : seatList) {
            temp.setSelect(false);
        }

        // The adapter's listener holds hostCb so that choosing a grid seat can uncheck the host.
        final PkSeatAdapter seatAdapter = new PkSeatAdapter(liveRoomInfoP.getRoom_seats(), new SeatCheckListener(this, hostCb));
        gridView.setAdapter(seatAdapter);

        hostHead.setOnClickListener(new SeatClickListener(this, host, hostCb, seatAdapter));

        Button btn_submit = (Button) v.findViewById(R.id.btn_submit);//确定提交按钮
        // The label shows the room's expression price per second.
        btn_submit.setText("确定(" + liveRoomInfoP.getLaunch_expression_price() + "钻/S)");
        btn_submit.setOnClickListener(new SubmitClickListener(this));

        /*点击关闭按钮*/
        close.setOnClickListener(new DialogCancelListener(this, dialog));

        dialog.show();

        Logger.debug("showSelectDialog", "" + System.currentTimeMillis());
    }

    /**
     * On success this shows the chosen seat's avatar, stores the returned expression id and shows
     * the long-press prompt, so selectedSeat must already be set. Error code -2 shows the returned
     * user's avatar, if present, and clears sending. Other errors change nothing.
     */
    public void handleSendResult(ParticleResultP result) {
        if (result.isErrorNone()) {
            imageLoader.displayImage(selectedSeat.getAvatar_small_url(), avatarView);
            sending = true;
            expressionId = result.getLaunch_expression_id();
            actionText.setText("长按发射");
        } else {
            if (result.getError_code() == -2) {
                if (result.getUser_info() != null && !TextUtils.isEmpty(result.getUser_info().getAvatar_small_url())) {
                    imageLoader.displayImage(result.getUser_info().getAvatar_small_url(), avatarView);
                }
                sending = false;
            }
        }
    }

    /**
     * On success the target is marked selected and sending, and the prompt changes to the
     * release-to-cancel text. On failure the expression, seat and flags are cleared and the
     * default shot icon is restored, as handleCancel does, and the prompt is also emptied.
     */
    public void handleStopResult(ParticleResultP result) {
        if (result.isErrorNone()) {
            selected = true;
            sending = true;
            actionText.setText("松手取消");
        } else {
            actionText.setText("");
            expressionId = 0;
            selectedSeat = null;
            selected = false;
            sending = false;
            avatarView.setImageResource(R.drawable.icon_room_shot);
        }
    }

    /**
     * The result is not read; cancelling always restores the idle state.
     */
    public void handleCancel(ParticleResultP result) {
        sending = false;
        selected = false;
        avatarView.setImageResource(R.drawable.icon_room_shot);
        expressionId = 0;
        selectedSeat = null;
    }

    public void handleSelectResult(ParticleResultP result) {
        // A null result counts as failure, so sending goes back to false without a dialog.
        if (result != null && result.isErrorNone()) {
            sending = true;
            showSelectDialog(); //显示选择用户dialog
        } else {
            sending = false;
        }
    }

    public void onParticleInfo(final ParticleInfoB particleInfo) {
    }

    public void reset() {
        frameView.setVisibility(View.INVISIBLE);
        actionText.setText("");
        badgeView.setVisibility(View.INVISIBLE);
        seatIndex = 0;
        selected = false;
        sending = false;
        particleInfo = null;
        targetUserId = 0;
        // The timer is cancelled and nulled so it can't tick after the reset.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        avatarView.setImageResource(R.drawable.icon_room_shot);
        // Only the particleSystem field is cancelled here. The play methods' callbacks each create
        // their own local particle system.
        if (particleSystem != null) {
            particleSystem.cancel();
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A CountDownTimer with an optional ParticleInfoB; its tick and finish callbacks have no body.
     */
    class SeatTimer extends CountDownTimer {
        private ParticleInfoB info;

        public SeatTimer(long millis, long interval, ParticleInfoB info) {
            super(millis, interval);
            this.info = info;
        }

        public SeatTimer(long millis, long interval) {
            super(millis, interval);
        }

        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
        }
    }

    public LiveSeatB getSelectedSeat() {
        return selectedSeat;
    }

    public void setSelectedSeat(LiveSeatB selectedSeat) {
        this.selectedSeat = selectedSeat;
    }

    /**
     * The effect starts only when the presenter delivers a non-null bitmap for url. view and index
     * are handed on to the particle system's oneShot.
     */
    public void playSpray(View view, String url, int index) {
        imageLoader.loadBitmap(url, new SprayBitmapCallback(this, view, index));
    }

    public void playFade(View view, String url, int index) {
        imageLoader.loadBitmap(url, new FadeBitmapCallback(this, view, index));
    }

    public void playBurst(View view, String url, int index) {
        imageLoader.loadBitmap(url, new BurstBitmapCallback(this, view, index));
    }

    /**
     * Callback from the seat adapter: a seat was chosen, or the user picked their own seat.
     */
    public interface SeatListener {
        void onSeatChosen(LiveSeatB result);

        void onSelfSelected();
    }
}
