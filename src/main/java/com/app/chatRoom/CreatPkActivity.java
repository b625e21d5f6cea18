/*
 * Lets the user pick two room members, a vote type and a vote duration, then starts a PK through
 * PkPresenter and announces it on the room's channel. initData copies the current room's seats
 * from FRuntimeData into the list that SeatRecyclerAdapter also shows. It also builds a separate
 * host entry and registers with LiveSeatDispatcher for seat changes. Tapping the left or right
 * avatar sets leftSelected and opens the seat dialog, and the pick comes back through
 * updatePkSeat, which fills leftSeat or rightSeat. submitPk checks both sides, the type and the
 * time, asks for confirmation while an earlier PK is unexpired, and showPkAction then broadcasts
 * the PK and closes the screen.
 */
package com.app.chatRoom;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.adapter.SeatRecyclerAdapter;
import com.app.chatRoom.medal.LiveSeatDispatcher;
import com.app.chatRoom.presenter.PkPresenter;
import com.app.chatRoom.view.PkView;
import com.app.chatroomwidget.R;
import com.app.controller.ControllerHub2;
import com.app.listener.LiveSeatListener;
import com.app.model.FRuntimeData;
import com.app.model.protocol.LiveRoomInfoP;
import com.app.model.protocol.PkActionInfoP;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.model.protocol.bean.PkInitiateInfo;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.views.MyGridLayoutManager;
import com.app.widget.CircleImageView;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

import java.util.ArrayList;
import java.util.List;

public class CreatPkActivity extends YWBaseActivity implements View.OnClickListener, PkView, LiveSeatListener {

    private CircleImageView leftAvatar, rightAvatar;
    private TextView leftUsername, rightUsername;
    TextView pkTypeText, pkTimeText;
    private Button confirmButton;

    PopupWindow typePopup;
    private View typePopupView;
    private com.bigkoo.pickerview.OptionsPickerView timePicker;
    private ImageLoadPresenter imageLoader;
    PkPresenter presenter;
    /**
     * leftSeat and rightSeat hold the chosen contestants, and null means that side is empty.
     * hostSeat carries only the room's user identity and has no seat id. It backs the host entry
     * shown above the seat grid.
     */
    LiveSeatB leftSeat, rightSeat, hostSeat;
    private SeatRecyclerAdapter seatAdapter;
    /**
     * Shared by reference with seatAdapter, so the select flags and user ids changed here in
     * updatePkSeat, clearSeatSelection and onSeatChanged are what the grid draws after a notify
     * call.
     */
    private List<LiveSeatB> seats;
    private CircleImageView hostAvatar;
    CheckBox hostCheckBox;
    PkInitiateInfo pkInitiateInfo;
    Dialog seatDialog = null;
    /**
     * Tells updatePkSeat which side the next dialog pick fills. onClick sets it before opening the
     * dialog.
     */
    private boolean leftSelected = true; // 左边按钮选中
    /**
     * Milliseconds. It stays 0 when the room has no PK history, so submitPk's time check goes
     * straight to initiatePk.
     */
    private long pkExpireAt = 0;

    public CreatPkActivity() {
        seats = new ArrayList<LiveSeatB>();
    }

    /**
     * Static forwarder to the instance setWindowAlpha, for callers that hold only an activity
     * reference.
     */
    static void setWindowAlpha(CreatPkActivity activity, float alpha) {
        activity.setWindowAlpha(alpha);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // The layout must be in place before the base class's onCreateContent runs and before
        // initViews looks views up.
        setContentView(R.layout.activity_create_pk);
        super.onCreateContent(savedInstanceState);
        initViews();
    }


    void initViews() {
        setTitle("创建PK");
        imageLoader = new ImageLoadPresenter(R.drawable.img_load_default);
        leftAvatar = (CircleImageView) findViewById(R.id.img_pk_left_avatar);
        rightAvatar = (CircleImageView) findViewById(R.id.img_pk_right_avatar);
        leftUsername = (TextView) findViewById(R.id.tv_pk_left_username);
        rightUsername = (TextView) findViewById(R.id.tv_pk_right_username);
        pkTypeText = (TextView) findViewById(R.id.tv_pk_type);
        pkTimeText = (TextView) findViewById(R.id.tv_pk_time_setting);
        confirmButton = (Button) findViewById(R.id.btn_pk_create_confirm);

        leftAvatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightAvatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // ARGB colours with width 5 tell the two sides apart.
        leftAvatar.setBorder(0xff7300ff, 5);
        rightAvatar.setBorder(0xffee00ff, 5);

        // initData runs after the lookups because initSeatDialog, which it calls, uses
        // imageLoader.
        initData();
    }

    private void initData() {
        pkInitiateInfo = new PkInitiateInfo();
        // These defaults mean submitPk's type and time checks pass even if the user never opens
        // the type popup or the time picker.
        pkInitiateInfo.setPk_type(PkInitiateInfo.PkType.TYPE_USER_NUM.getValue());
        pkInitiateInfo.setPk_time(30);
        LiveRoomInfoP liveRoomInfoP = FRuntimeData.getInstance().getLiveRoomInfoP();
        // When the room has no seat list, the grid stays empty and pkInitiateInfo gets no room id.
        if (liveRoomInfoP.getRoom_seats() != null) {
            for (LiveSeatB seat : liveRoomInfoP.getRoom_seats()) {
                // The room's own LiveSeatB objects are added, not new ones, so their select flags
                // are reset here to start with no seat chosen.
                seat.setSelect(false);
                seats.add(seat);
            }
            pkInitiateInfo.setId(liveRoomInfoP.getId());
        }
        if (liveRoomInfoP.getPk_history() != null)
            pkExpireAt = liveRoomInfoP.getPk_history().getExpire_at() * 1000L;
        hostSeat = new LiveSeatB();
        hostSeat.setNickname(liveRoomInfoP.getNickname());
        hostSeat.setUser_id(liveRoomInfoP.getUser_id());
        hostSeat.setAvatar_small_url(liveRoomInfoP.getAvatar_small_url());
        // initSeatDialog reads seats and hostSeat, so both must be filled first.
        initSeatDialog();
        // From here on, seat changes in the room arrive through onSeatChanged.
        LiveSeatDispatcher.getInstance().setListener(this);
    }

    @Override
    protected void addViewAction() {
        setLeftPic(R.drawable.icon_back_finish, new FinishClickListener(this));
        setRightText("PK记录", new CreatPkOpenHistoryListener(this));
        leftAvatar.setOnClickListener(this);
        rightAvatar.setOnClickListener(this);
        pkTypeText.setOnClickListener(this);
        pkTimeText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Before the dialog opens, the adapter gets the opposite side's user id, or 0 when that
        // side is empty. The host avatar is disabled when the host already fills the other side.
        if (R.id.img_pk_left_avatar == viewId) {
            leftSelected = true;
            if (rightSeat != null)
                seatAdapter.setSelectedPosition(rightSeat.getUser_id());
            else seatAdapter.setSelectedPosition(0);
            if (rightSeat != null && rightSeat.getUser_id() == hostSeat.getUser_id())
                hostAvatar.setEnabled(false);
            else hostAvatar.setEnabled(true);
            // The listener passed here becomes the host avatar's click handler, so a host tap is
            // routed to the side being filled.
            showSeatDialog(new CreatPkFirstUserClickListener(this));
        } else if (R.id.img_pk_right_avatar == viewId) {
            leftSelected = false;
            seatAdapter.setSelectedPosition(leftSeat != null ? leftSeat.getUser_id() : 0);
            if (leftSeat != null && leftSeat.getUser_id() == hostSeat.getUser_id())
                hostAvatar.setEnabled(false);
            else hostAvatar.setEnabled(true);
            showSeatDialog(new CreatPkSecondUserClickListener(this));
        } else if (R.id.btn_pk_create_confirm == viewId) {//提交
            submitPk();
        } else if (R.id.tv_pk_type == viewId) {//选择投票类型
            showTypePopup();
        } else if (R.id.tv_pk_time_setting == viewId) {//设置投票持续时间
            // Built lazily on the first tap and reused afterwards.
            if (timePicker == null)
                initTimePicker();
            timePicker.show();
        }
    }

    private void initTimePicker() {

        // Two columns: minutes 0 to 30 (31 entries) and seconds 0 to 59 (60 entries).
        List<String> minList = new ArrayList<>();
        List<String> sencondList = new ArrayList<>();
        for (int i = 0; i < 60; i++)
            sencondList.add(i + "秒");

        for (int i = 0; i <= 30; i++)
            minList.add(i + "分");

        List<List<String>> secondList = new ArrayList<>();

        // The picker wants one second list per minute entry, so all 31 entries reference the same
        // sencondList.
        for (int i = 0; i < minList.size(); i++)
            secondList.add(sencondList);

        // The chosen minute and second are handled by CreatPkTimePickListener.
        timePicker = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new CreatPkTimePickListener(this)).build();

        timePicker.setPicker(minList, secondList);
    }

    private void showTypePopup() {
        // Built once on first use, then shown again on later taps.
        if (typePopup == null) {
            typePopupView = View.inflate(this, R.layout.pop_pk_type, null);
            typePopup = new PopupWindow(typePopupView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            typePopup.setFocusable(true);
            typePopup.setTouchable(true);
            // PopupWindow needs a background drawable for outside touches to dismiss it.
            typePopup.setBackgroundDrawable(new BitmapDrawable());
            typePopup.setOutsideTouchable(true); // 设置菜单外其他地方可点击
            typePopup.setAnimationStyle(R.style.popupwindow_anim_style);
            typePopup.setOnDismissListener(new CreatPkPopupDismissListener(this));
            View layoutUserCount = typePopupView.findViewById(R.id.layout_type_user_number);
            View layoutDiamond = typePopupView.findViewById(R.id.layout_type_diamond);
            TextView tvCancel = (TextView) typePopupView.findViewById(R.id.tv_cancle);
            layoutUserCount.setOnClickListener(new CreatPkTypeUserCountListener(this));
            layoutDiamond.setOnClickListener(new CreatPkTypeDiamondListener(this));
            tvCancel.setOnClickListener(new CreatPkTypeNoneListener(this));
        }
        // Showing a popup on a finishing activity would fail. When it is shown, the window is
        // dimmed to alpha 0.5.
        if (!isFinishing()) {
            typePopup.showAtLocation(typePopupView, Gravity.BOTTOM, 0, 0);
            setWindowAlpha(0.5f);
        }
    }

    private void initSeatDialog() {
        View view = View.inflate(this, R.layout.pop_pk_selector_seat, null);
        seatDialog = new Dialog(this, R.style.myDialogTheme);
        // Not cancelable by back or outside taps, so it closes only through the close icon's
        // listener or the cancel in updatePkSeat.
        seatDialog.setCancelable(false);
        seatDialog.setContentView(view);
        RecyclerView gridView = (RecyclerView) view.findViewById(R.id.gridview_pk_seat);
        // Four columns with scrolling turned off.
        MyGridLayoutManager ScrollLayoutManager = new MyGridLayoutManager(this, 4);
        ScrollLayoutManager.setScrollEnabled(false);
        gridView.setLayoutManager(ScrollLayoutManager);
        hostAvatar = (CircleImageView) view.findViewById(R.id.img_host_avatar);
        TextView hostName = (TextView) view.findViewById(R.id.tv_host_name);
        hostCheckBox = (CheckBox) view.findViewById(R.id.cb_host_check_status);
        ImageView cancel = (ImageView) view.findViewById(R.id.img_close);
        seatAdapter = new SeatRecyclerAdapter(seats, this);
        gridView.setAdapter(seatAdapter);
        if (hostSeat != null) {
            if (!TextUtils.isEmpty(hostSeat.getAvatar_small_url()))
                imageLoader.displayImage(hostSeat.getAvatar_small_url(), hostAvatar);
            if (!TextUtils.isEmpty(hostSeat.getNickname()))
                hostName.setText(hostSeat.getNickname());
        }
        cancel.setOnClickListener(new CancelClickListener(this));
    }

    private void showSeatDialog(View.OnClickListener listener) {
        if (hostAvatar != null && listener != null)
            hostAvatar.setOnClickListener(listener);
        if (hostCheckBox != null)
            hostCheckBox.setChecked(hostSeat.isSelect());
        seatDialog.show();
    }

    final void updateLeftSeatView(LiveSeatB seat) {
        // A null seat or user id 0 shows the placeholder ("虚位以待") and clears leftSeat, which is
        // how a side is emptied. The other branch does not assign leftSeat, so callers set it
        // first.
        if (seat == null || seat.getUser_id() == 0) {
            leftAvatar.setImageResource(R.drawable.icon_pk_add_people);
            leftUsername.setText("虚位以待");
            leftSeat = null;
        } else {
            if (!TextUtils.isEmpty(seat.getAvatar_small_url()))
                imageLoader.displayImage(seat.getAvatar_small_url(), leftAvatar);
            if (!TextUtils.isEmpty(seat.getNickname()))
                leftUsername.setText(seat.getNickname());
        }
    }

    final void updateRightSeatView(LiveSeatB seat) {
        // Mirrors updateLeftSeatView for the right side. The empty case shows the placeholder and
        // clears rightSeat.
        if (seat == null || seat.getUser_id() == 0) {
            rightAvatar.setImageResource(R.drawable.icon_pk_add_people);
            rightUsername.setText("虚位以待");
            rightSeat = null;
        } else {
            if (!TextUtils.isEmpty(seat.getAvatar_small_url()))
                imageLoader.displayImage(seat.getAvatar_small_url(), rightAvatar);
            if (!TextUtils.isEmpty(seat.getNickname()))
                rightUsername.setText(seat.getNickname());
        }
    }


    @Override
    public void updatePkSeat(LiveSeatB seat) {
        // Three cases by seat id. If the same seat with the same user is picked again, the side is
        // deselected and leftSeat becomes null. If the same seat now has a different user, it is
        // replaced by the new occupant. Any other seat becomes the new pick and is marked
        // selected.
        if (leftSelected) {//左边
            if (rightSeat != null)
                clearSeatSelection(leftSeat);
            if (leftSeat != null && leftSeat.getId() == seat.getId()) {
                if (leftSeat.getUser_id() == seat.getUser_id())
                    leftSeat = null;
                else {
                    // If the side held the host before, the host's flag and checkbox are cleared.
                    if (leftSeat.getUser_id() == hostSeat.getUser_id()) {
                        hostSeat.setSelect(false);
                        hostCheckBox.setChecked(false);
                    }
                    leftSeat = seat;
                }
            } else {
                leftSeat = seat;
                leftSeat.setSelect(true);
                seatAdapter.notifyDataSetChanged();
            }
            updateLeftSeatView(leftSeat);
        } else {//右边
            // The right side always clears the previous right seat's flag in the grid before
            // applying the same three cases.
            clearSeatSelection(rightSeat);
            if (rightSeat != null && rightSeat.getId() == seat.getId()) {
                if (rightSeat.getUser_id() == seat.getUser_id())
                    rightSeat = null;
                else {
                    if (rightSeat.getUser_id() == hostSeat.getUser_id()) {
                        hostSeat.setSelect(false);
                        hostCheckBox.setChecked(false);
                    }
                    rightSeat = seat;
                }
            } else {
                seat.setSelect(true);
                rightSeat = seat;
                seatAdapter.notifyDataSetChanged();
            }
            updateRightSeatView(rightSeat);
        }
        // The dialog closes after every pick.
        seatDialog.cancel();
    }

    /**
     * Matches by user id rather than seat id, and notifies the whole adapter on each match.
     */
    final void clearSeatSelection(LiveSeatB seat) {
        for (int i = 0; i < seats.size(); i++) {
            if (seat != null && seat.getUser_id() == seats.get(i).getUser_id()) {
                seats.get(i).setSelect(false);
                seatAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 麦位变基回调
     */
    @Override
    public void onSeatChanged(LiveSeatB seat) {
        // Called by LiveSeatDispatcher. A seat whose user id is 0 has been vacated and is never
        // kept selected.
        if (seat.getUser_id() == 0) seat.setSelect(false);
        for (int i = 0; i < seats.size(); i++) {

            // A grid entry holding the same user as the changed seat means that user has moved or
            // left. Any side holding that user is reset to the placeholder, and the old entry's
            // user id is set to 0.
            if (seats.get(i).getUser_id() == seat.getUser_id()) {
                if (leftSeat != null && leftSeat.getUser_id() == seat.getUser_id()) {
                    updateLeftSeatView(null);
                    if (leftSelected)
                        seatAdapter.setSelectedPosition(rightSeat != null ? rightSeat.getUser_id() : 0);
                    else seatAdapter.setSelectedPosition(leftSeat != null ? leftSeat.getUser_id() : 0);
                }
                if (rightSeat != null && rightSeat.getUser_id() == seat.getUser_id()) {
                    updateRightSeatView(null);
                    if (leftSelected)
                        seatAdapter.setSelectedPosition(rightSeat != null ? rightSeat.getUser_id() : 0);
                    else seatAdapter.setSelectedPosition(leftSeat != null ? leftSeat.getUser_id() : 0);
                }
                // Zeroing the user id on the old entry stops the same user appearing twice in the
                // grid.
                seats.get(i).setUser_id(0);
                seatAdapter.notifyItemChanged(i);
            }

            // The entry with the same seat id is replaced by the incoming object, unselected, so
            // the grid shows the new occupant.
            if (seat.getId() == seats.get(i).getId()) {
                seat.setSelect(false);
                seats.set(i, seat);
                seatAdapter.notifyItemChanged(i);
            } else if (seat.getUser_id() == seat.getUser_id() && seat.getUser_id() != 0) {
            }
        }
        // After the loop, the left side is refreshed only when its seat became empty. The right
        // side is refreshed for any change to its seat.
        if (leftSeat != null && leftSeat.getId() == seat.getId() && seat.getUser_id() == 0)
            updateLeftSeatView(seat);
        if (rightSeat != null && rightSeat.getId() == seat.getId())
            updateRightSeatView(seat);
    }

    @Override
    public void showPkAction(PkActionInfoP pkInfo) {
        // Wraps the presenter's result as an INITIATE_PK AgroaMsg.
        pkInfo.actionType = 1;
        AgroaMsg agoraMsg = new AgroaMsg();
        agoraMsg.pkInfo = pkInfo;
        agoraMsg.action = AgroaMsg.ActionType.INITIATE_PK.getVelue();
        // The sender's nickname is attached only when the logged-in user differs from the room's
        // user id.
        if (FRuntimeData.getInstance().getLiveRoomInfoP().getUser_id() != ControllerHub2.getChatManager().getUserDetail().getId())
            agoraMsg.nickname = ControllerHub2.getChatManager().getUserDetail().getNickname();
        // The message is sent as Gson JSON on the room's channel, then the screen closes.
        AgoraHelper.getInstance().sendChannelMessage(FRuntimeData.getInstance().getLiveRoomInfoP().getChannel_name(), new Gson().toJson(agoraMsg));
        finish();
    }

    private void submitPk() {
        // Checks run in order: both sides, then a non-empty type, then a positive time. Only the
        // first failure is shown.
        if (leftSeat == null || rightSeat == null)
            showToast("请选择要进行pk的主播");
        else {
            if (TextUtils.isEmpty(pkInitiateInfo.getPk_type()))
                showToast("请先设置选择投票类型");
            else if (pkInitiateInfo.getPk_time() <= 0)
                showToast("请设置投票时间");
            else {
                pkInitiateInfo.setLeft_pk_user_id(leftSeat.getUser_id());
                pkInitiateInfo.setRight_pk_user_id(rightSeat.getUser_id());
                // While the previous PK has not expired, the user must confirm overwriting it, and
                // the confirm button is handled by DialogCancelRefreshListener. Otherwise the PK
                // is sent at once.
                if (System.currentTimeMillis() < pkExpireAt)
                    new AlertDialog.Builder(this).setMessage("创建此PK，会覆盖现在进行的PK，\n确定覆盖PK吗？")
                            .setPositiveButton("确定", new DialogCancelRefreshListener(this))
                            .setNegativeButton("取消", new DialogCancelListener(this))
                            .create().show();
                else presenter.initiatePk(pkInitiateInfo);
            }
        }
    }


    @Override
    protected BasePresenter2 getPresenter() {
        // Created on the first call and reused, so presenter stays non-null once the base class
        // has asked for it.
        if (presenter == null)
            presenter = new PkPresenter(this);
        return presenter;
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // alpha runs from 0.0 (transparent) to 1.0 (opaque). FLAG_DIM_BEHIND dims whatever is
        // behind the window.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
