/*
 * Screen for adding a room manager. Its views, popup and presenter interact as follows: the user
 * types a user id, and the lazily created ChatRoomPresenter reports back through
 * RManagerDetailView. showRManager then logs an analytics event, builds a ROOMADMIN AgroaMsg from
 * the result and the typed id, sends it as Gson JSON on the current Agora channel, and closes the
 * screen. A bottom popup offers four time choices and a cancel row, each with its own listener
 * class built around this activity.
 */
package com.app.chatRoom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.presenter.ChatRoomPresenter;
import com.app.chatRoom.view.RManagerDetailView;
import com.app.chatroomwidget.R;
import com.app.form.UserForm;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.RManagerB;
import com.app.presenter.BasePresenter2;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AddRoomManagerActivity extends YWBaseActivity implements RManagerDetailView {
    private Button sureButton;
    EditText inputIdEdit;
    TextView roomNameView;
    private TextView sureInputView;
    TextView managerTimeView;
    UserForm userForm;
    ChatRoomPresenter presenter;
    /**
     * Package-private, like timerPopup, so other classes in com.app.chatRoom, such as the
     * listeners given this activity, can reach it. It starts at 1.
     */
    int timerOption = 1;
    PopupWindow timerPopup;

    @Override
    protected BasePresenter2 getPresenter() {
        // Created on the first call only. Later calls return the same instance, so the activity
        // keeps one presenter.
        if (presenter == null) {
            presenter = new ChatRoomPresenter(this);
            return presenter;
        }
        return presenter;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // The layout is set before super.onCreateContent, and txtTitle is used only after that
        // call.
        setContentView(R.layout.activity_add_room_manager);
        super.onCreateContent(savedInstanceState);
        txtTitle.setText("添加管理员");
        // The launch parameter is cast to UserForm. Another type throws ClassCastException, while
        // null passes through.
        userForm = (UserForm) getParam();
        initViews();
    }

    private void initViews() {
        inputIdEdit = (EditText) findViewById(R.id.edit_input_id);
        sureInputView = (TextView) findViewById(R.id.txt_sure_input);
        managerTimeView = (TextView) findViewById(R.id.txt_manager_time);
        sureButton = (Button) findViewById(R.id.btn_sure_manager);
        roomNameView = (TextView) findViewById(R.id.txt_room_name);
        setLeftPic(R.drawable.icon_back_finish, new FinishActivityClickListener(this));
    }

    @Override
    protected void addViewAction() {
        sureButton.setOnClickListener(new AddManagerClickListener(this));
        managerTimeView.setOnClickListener(new ManagerTimeClickListener(this));
        sureInputView.setOnClickListener(new UserIdSearchClickListener(this));
    }

    final void showTimerPopup() {
        // Inflated with a null root, so the popup size comes from the PopupWindow's MATCH_PARENT
        // width and WRAP_CONTENT height.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_manager_timer, null);
        timerPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        timerPopup.setOutsideTouchable(false);
        timerPopup.setFocusable(true);
        // A transparent background lets touches outside the popup close it. The later
        // setOutsideTouchable(true) is the setting that stays in effect.
        ColorDrawable color = new ColorDrawable(0);
        timerPopup.setBackgroundDrawable(color);
        timerPopup.setOutsideTouchable(true);
        timerPopup.setAnimationStyle(R.style.animation_camera_pop_menu);
        TextView oneTimeTxt = (TextView) view.findViewById(R.id.txt_one_hours);
        TextView twoTimeTxt = (TextView) view.findViewById(R.id.txt_three_hours);
        TextView threeTimeTxt = (TextView) view.findViewById(R.id.txt_one_days);
        TextView foreverTimeTxt = (TextView) view.findViewById(R.id.txt_forevenr);
        TextView timeCancleTxt = (TextView) view.findViewById(R.id.txt_cancle);
        // Each of the four time rows gets a separate listener holding this activity and the tapped
        // TextView.
        oneTimeTxt.setOnClickListener(new RoomManagerPickListener(this, oneTimeTxt));
        twoTimeTxt.setOnClickListener(new AddRoomManagerTypeSelectListener(this, twoTimeTxt));
        threeTimeTxt.setOnClickListener(new AddRoomManagerOptionSelectListener(this, threeTimeTxt));
        foreverTimeTxt.setOnClickListener(new RoomManagerOptionListener(this, foreverTimeTxt));
        timeCancleTxt.setOnClickListener(new DismissManagerPopupListener(this));
        timerPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
        // Registered after showing, with this activity passed in, so dismissal can be handled
        // here.
        timerPopup.setOnDismissListener(new AddRoomManagerDismissListener(this));
    }

    public static void hideKeyboard(EditText ed, Context context) {
        InputMethodManager imm = (InputMethodManager)
                context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs ed attached to a window, because its window token identifies the keyboard to
        // close. Flag 0 hides it unconditionally.
        imm.hideSoftInputFromWindow(ed.getWindowToken(), 0);
    }

    @Override
    public void showUserNickname(String nickname) {
        // A null or empty nickname leaves the current room name unchanged.
        if (!TextUtils.isEmpty(nickname)) {
            roomNameView.setText(nickname);
        }
    }

    @Override
    public void showRManager(RManagerB m) {
        // Logs analytics event 10010 with an empty attribute map before the message is built.
        MobclickAgent.onEvent(getActivity(), "10010", new HashMap<String,String>());
        AgroaMsg sgroaMsg=new AgroaMsg();
        sgroaMsg.action= AgroaMsg.ActionType.ROOMADMIN.getVelue();
        // adminActionType 0 travels with the ROOMADMIN action in every message sent from this
        // screen.
        sgroaMsg.adminActionType=0;
        // user_id is set only when the trimmed input is non-empty. Non-numeric or overflowing
        // text, such as "12a" or "99999999999", makes Integer.parseInt throw
        // NumberFormatException.
        if(!TextUtils.isEmpty(inputIdEdit.getText().toString().trim())){
            sgroaMsg.user_id=Integer.parseInt(inputIdEdit.getText().toString().trim());
        }
        sgroaMsg.admin=m;
        // Serialized to JSON with Gson and sent on whatever channel AgoraHelper currently holds.
        // finish then closes the screen.
        AgoraHelper.getInstance().sendChannelMessage(AgoraHelper.getInstance().getChannelName(), new Gson().toJson(sgroaMsg));
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only ACTION_DOWN hides the keyboard. The focus and token checks avoid dereferencing null
        // when nothing holds focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (AddRoomManagerActivity.this.getCurrentFocus() != null && AddRoomManagerActivity.this.getCurrentFocus().getWindowToken() != null) {
                methodManager.hideSoftInputFromWindow(AddRoomManagerActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Returns the base result, so normal touch handling still runs. This method only sees
        // touches that no child view consumed.
        return super.onTouchEvent(event);
    }

}
