/*
 * Shows a paged list of rooms the user has visited, with a clear button, an empty state that links
 * to hot rooms, and taps that open the room. Unlike the sibling screens, it builds everything in
 * onCreate: views are found first, then wired, then recyclerView.refresh starts the first load
 * through the loading listener. Pages arrive in showRoomList, which uses the presenter's
 * isRefreshing to tell a first page from a later one and drops rooms the adapter already holds.
 * refreshUsers resets the screen to the empty state.
 */
package com.app.chatRoom;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.CoreActivity;
import com.app.activity.YWBaseActivity;
import com.app.chatRoom.adapter.RoomListAdapter;
import com.app.chatRoom.presenter.UserSearchPresenter;
import com.app.chatRoom.view.UserListView;
import com.app.chatroomwidget.R;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.protocol.bean.RoomListB;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RoomHistoryActivity extends YWBaseActivity implements
		UserListView {
	private TextView titleText;
	private Button clearButton;
	private LinearLayout emptyLayout;
	private TextView goRoomButton;

	private XRecyclerView recyclerView;

	private RoomListAdapter historyAdapter;
	/**
	 * Replaced in setupViews before the adapter is built, and the adapter receives that new list.
	 */
	private List<RoomListB> historyRooms = new ArrayList<RoomListB>();
	UserSearchPresenter historyPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews must run before setupViews, because setupViews uses every view it finds.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_room_history);
		initViews();
		setupViews();
	}

	private void initViews() {
		historyPresenter = new UserSearchPresenter(this);
		// The title id comes from the base product module's R, not this widget's R.
		titleText = (TextView) findViewById(com.app.baseProduct.R.id.txt_top_center);
		clearButton = (Button) findViewById(R.id.btn_top_right);
		recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
		goRoomButton = (TextView) findViewById(R.id.tv_go_room);
	}

	private void setupViews() {
		titleText.setText("房间足迹");
		setLeftPic(com.app.baseProduct.R.drawable.icon_back_finish, new RoomHistoryBackClickListener(this));
		clearButton.setText("清空");

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		recyclerView.setLayoutManager(layoutManager);
		// Load-more is turned on here, and the listener set below receives both pull and load-more
		// events.
		recyclerView.setLoadingMoreEnabled(true);

		historyRooms = new ArrayList<RoomListB>();
		historyAdapter = new RoomListAdapter(this, historyPresenter,
				historyRooms);
		recyclerView.setAdapter(historyAdapter);
		recyclerView.setLoadingListener(new RoomHistoryLoadListener(this));

		clearButton.setOnClickListener(new RoomHistoryClearClickListener(this));

		goRoomButton.setOnClickListener(new RoomHistoryHotRoomClickListener(this));

		// Starts the first page through the loading listener, so isRefreshing is expected to be
		// true for that response.
		recyclerView.refresh();
	}

	@Override
	public void showRoomList(List<RoomListB> historyRoom) {
		// Null only after onDestroy, so late responses are ignored.
		if (recyclerView != null) {
			// A null or empty result on the first page shows the empty layout,
			// hides the clear button and empties the adapter.
			if (historyRoom != null && historyRoom.size() > 0) {
				recyclerView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				clearButton.setVisibility(View.VISIBLE);

				// On later pages, drop rooms the adapter already shows
				if (!historyPresenter.isRefreshing()) {
					List<RoomListB> existRooms = new ArrayList<RoomListB>();
					Set<Integer> existRoomIds = new HashSet<Integer>();
					// Example: the adapter holds ids {3, 5} and the new page holds rooms 5 and 7.
					// Room 5 is collected and removed, and only room 7 goes to updateRooms.
					if (historyAdapter.getRooms().size() > 0) {
						for (RoomListB listB : historyAdapter.getRooms()) {
							existRoomIds.add(listB.getId());
						}
					}
					if (existRoomIds.size() > 0) {
						for (RoomListB listB : historyRoom) {
							if (existRoomIds.contains(listB.getId())) {
								existRooms.add(listB);
							}
						}
					}
					if (existRooms.size() > 0) {
						// removeAll edits the caller's list in place. existRooms holds the same
						// instances taken from historyRoom, so each one matches itself.
						historyRoom.removeAll(existRooms);
					}
				}
				historyAdapter.updateRooms(historyRoom);
			} else if (historyPresenter.isRefreshing()) {
				recyclerView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				clearButton.setVisibility(View.GONE);

				List<RoomListB> emptyRooms = new ArrayList<RoomListB>();
				historyAdapter.updateRooms(emptyRooms);
			}

		}
	}

	@Override
	public void refreshUsers() {
		if (recyclerView != null) {
			recyclerView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.GONE);
			List<RoomListB> rooms = new ArrayList<RoomListB>();
			historyAdapter.updateRooms(rooms);
		}
	}

	@Override
	public void showUser(UserForm form) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("src", "房间列表");
		// Logs an analytics event with a source parameter before opening the room.
		MobclickAgent.onEvent(getActivity(), "10007", map);
		ControllerHub2.getEventDispatcher().gotoChatRoom((CoreActivity) getActivity(), form);
	}

	@Override
	public String getRoomTitle() {
		// This screen supplies no room title.
		return null;
	}

	@Override
	public void requestDataFinish() {
		if (recyclerView != null) {
			// Both indicators are ended because either gesture may have triggered the request.
			recyclerView.refreshComplete();
			recyclerView.loadMoreComplete();
		}
		super.requestDataFinish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Destroyed and nulled so later callbacks skip the list.
		if (recyclerView != null) {
			recyclerView.destroy();
			recyclerView = null;
		}
	}
}
