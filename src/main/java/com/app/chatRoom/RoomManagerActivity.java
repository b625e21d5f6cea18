/*
 * Shows a room's managers in a swipe-menu list, with an empty layout and a highlighted tip when
 * there are none. The list reloads on every onResume, and showManager replaces and sorts it in
 * place, then updates the shared adapter. After the admin list changes, showManagerItem and
 * refreshManagers broadcast a ROOMADMIN message as Gson JSON on the current Agora channel, then
 * reload the list. Adapter timers are cancelled on onStop and before every replacement.
 */
package com.app.chatRoom;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.adapter.RoomManagerAdapter;
import com.app.chatRoom.presenter.ManagerPresenter;
import com.app.chatRoom.view.RManagerListView;
import com.app.chatRoom.views.SwipeMenuListView;
import com.app.chatroomwidget.R;
import com.app.form.UserForm;
import com.app.model.protocol.RManagerP;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.RManagerB;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoomManagerActivity extends YWBaseActivity implements RManagerListView {

	/**
	 * Taken from getParam in initViews. initViews reads roomForm.room_id without a null check, so
	 * a form must be passed.
	 */
	UserForm roomForm;

	ManagerPresenter managerPresenter;
	SwipeMenuListView managerList;
	LinearLayout emptyLayout;
	Button addButton;
	TextView tipText;
	RoomManagerAdapter managerAdapter;

	List<RManagerB> managers = new ArrayList<RManagerB>();

	/**
	 * Starts at 0 and is copied into user_id of every admin broadcast.
	 */
	int targetUserId = 0;

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_roommanager);
		super.onCreateContent(savedInstanceState);
		initViews();
	}

	private void loadManagers() {
		// Skips loading when there is no form or the room id is 0.
		if (roomForm != null && roomForm.room_id != 0) {
			managerPresenter.loadManagerList(roomForm.room_id);
		}
	}

	private void initViews() {

		txtTitle.setText("管理员");
		roomForm = (UserForm) getParam();
		managerPresenter = new ManagerPresenter(this);

		// The adapter keeps this list instance, so later updates must clear and refill it rather
		// than reassign it.
		managers = new ArrayList<RManagerB>();

		emptyLayout = (LinearLayout) findViewById(R.id.ll_room_manager);
		managerList = (SwipeMenuListView) findViewById(R.id.listview_room_manger);
		addButton = (Button) findViewById(R.id.btn_add_manager);
		tipText = (TextView) findViewById(R.id.txt_room_manager_content);

		managerAdapter = new RoomManagerAdapter(managers, this, managerPresenter, roomForm.room_id);
		managerList.setAdapter(managerAdapter);

		SpannableStringBuilder sb = new SpannableStringBuilder("您还没有“添加”管理员哦～");
		// 字体颜色
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F45189"));
		// The span covers indices 5 and 6, the two characters between the corner quotes, so only
		// the word 添加 is pink.
		sb.setSpan(colorSpan, 5, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tipText.setText(sb);

		RoomManagerSwipeMenuCreator creator = new RoomManagerSwipeMenuCreator(this);

		// set creator
		managerList.setMenuCreator(creator);
	}

	private void sortManagers() {
		RoomManagerUserIdComparator comparator = new RoomManagerUserIdComparator(this);
		// Sorts in place, so the adapter sees the new order on the next notify.
		Collections.sort(managers, comparator);
	}

	int dipToPx(int dp) {
		// Example: 10 dp at density 3.0 gives 30 px, truncated by the int cast.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	@Override
	protected void addViewAction() {
		super.addViewAction();
		setLeftPic(R.drawable.icon_back_finish, new RoomManagerBackClickListener(this));

		setRightText("添加", new RoomManagerAddClickListener(this));

		addButton.setOnClickListener(new RoomManagerAddButtonClickListener(this));

		managerList.setOnMenuItemClickListener(new RoomManagerSwipeItemListener(this));
	}

	@RequiresApi(api = 26)
	@Override
	public void showManager(RManagerP rManagerP) {
		if (managerAdapter != null) {
			// Running item timers are cancelled before the list they belong to is replaced.
			managerAdapter.cancelAllTimers();
		}
		if (managers != null) {
			managers.clear();
		}
		// A null manager list leaves the list empty, which leads to the empty layout below.
		if (rManagerP.getManagers() != null) {
			managers.addAll(rManagerP.getManagers());
		}
		sortManagers();
		if (managers.size() > 0) {
			managerList.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			// Only the non-empty branch notifies the adapter. The empty branch just hides the
			// list.
			managerAdapter.notifyDataSetChanged();
		} else {
			managerList.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up changes made on other screens.
		loadManagers();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (managerAdapter != null) {
			managerAdapter.cancelAllTimers();
		}
	}

	@Override
	public void showManagerItem(RManagerB rManagerB) {
		AgroaMsg agroaMsg = new AgroaMsg();
		agroaMsg.action = AgroaMsg.ActionType.ROOMADMIN.getVelue();
		agroaMsg.user_id = targetUserId;
		// Action type 0 carries the manager object. refreshManagers sends type 1 without one.
		agroaMsg.adminActionType = 0;
		agroaMsg.admin = rManagerB;
		// Sent on whichever channel AgoraHelper reports as current.
		AgoraHelper.getInstance().sendChannelMessage(
				AgoraHelper.getInstance().getChannelName(), new Gson().toJson(agroaMsg));

		managerPresenter.loadManagerList(roomForm.room_id);
	}

	@Override
	public void refreshManagers() {
		AgroaMsg agroaMsg = new AgroaMsg();
		agroaMsg.action = AgroaMsg.ActionType.ROOMADMIN.getVelue();
		agroaMsg.user_id = targetUserId;
		agroaMsg.adminActionType = 1;
		AgoraHelper.getInstance().sendChannelMessage(
				AgoraHelper.getInstance().getChannelName(), new Gson().toJson(agroaMsg));
		// The right button is rewired to the for-result add listener before the reload.
		setRightText("添加", new RoomManagerAddForResultClickListener(this));
		managerPresenter.loadManagerList(roomForm.room_id);
	}
}
