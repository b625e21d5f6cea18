/*
 * Shows a pull-to-refresh list of a chat room's users, either every room user (roomSrc 0) or the
 * users who may be brought onto a seat (roomSrc not 0). Room, user, seat and channel ids arrive in
 * a UserForm. The adapter starts each load, and LiveSeatPresenter answers through the SeatView
 * callbacks: showLiveUser fills the list, while showKickResult and updateSeat broadcast an
 * AgroaMsg as Gson JSON over the Agora channel. The search button sets searching and searchKeyword
 * for the next load, and showLiveUser clears searching after each result.
 */
package com.app.chatRoom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.adapter.UserListAdapter;
import com.app.chatRoom.presenter.LiveSeatPresenter;
import com.app.chatRoom.view.SeatView;
import com.app.chatroomwidget.R;
import com.app.form.UserForm;
import com.app.model.protocol.KickUserInfoP;
import com.app.model.protocol.LiveUserP;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.model.protocol.bean.LiveUserB;
import com.app.presenter.BasePresenter2;
import com.app.util.Logger;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.io.agoralib.AgoraHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RoomUserListActivity extends YWBaseActivity implements View.OnClickListener,SeatView{

	private LiveSeatPresenter presenter;
	private int seatId;//麦序编号
	private int roomId;//房间编号
	private int userId;//用户编号
	private int roomSrc;//房间类型：0，房间用户，非0，上麦人对话
	/**
	 * True only while a search result is awaited; showLiveUser then clears the list first and
	 * resets the flag to false.
	 */
	boolean searching;
	String searchKeyword;
	/**
	 * 用户列表
	 */
	private PullToRefreshListView userListView;
	/**
	 * 空房间时显示的内容
	 */
	private TextView emptyView;
	UserListAdapter userAdapter;
	private String channelName;
	ImageView searchIcon;
	private ImageView searchCloseIcon;
	EditText searchEdit;
	private TextView searchButton;
	/**
	 * Rebuilt on each seat-mode result to hold only the filtered users handed to the adapter.
	 */
	private LiveUserP liveUsers=null;
	/**
	 * Filled from the form's managerArray when there is one; otherwise it stays empty.
	 */
	private List<Integer> managerIds=new ArrayList<Integer>();
	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		
		// The layout is set before initViews so the findViewById lookups there find their views.
		setContentView(R.layout.activity_roomuserlist);
		super.onCreateContent(savedInstanceState);
		
		initViews();
		initTitle();
		
	}
	private void initViews(){
		
		UserForm userForm=null;

		// Without a parameter every id stays 0, so roomSrc 0 selects room-user mode.
		if(getParam()!=null){
			userForm=(UserForm)getParam();
			roomId=userForm.room_id;
			userId=userForm.user_id;
			roomSrc=userForm.room_src;
			channelName=userForm.channel_name;
			seatId=userForm.seat_id;
			if(userForm.managerArray!=null){
				managerIds.addAll(userForm.managerArray);
			}
			
		}
		emptyView = (TextView) findViewById(R.id.txt_null_persol);
		
		
		userListView=(PullToRefreshListView)this.findViewById(R.id.prl_room_user);
		
		searchIcon=(ImageView)findViewById(R.id.img_search);
		searchCloseIcon=(ImageView)findViewById(R.id.img_search_close);
		searchCloseIcon.setOnClickListener(this);
		
		searchEdit=(EditText)findViewById(R.id.et_search);
		searchButton=(TextView)findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		searchEdit.setOnFocusChangeListener(new RoomUserListSearchFocusListener(this));
		
		/**
		 * 初始化
		 */
		userAdapter=new UserListAdapter(this,(ListView)userListView.getRefreshableView(), presenter,roomSrc);

	
		// BOTH allows pulling from either end; the refresh listener itself is attached later, in
		// initTitle.
		userListView.setMode(PullToRefreshBase.Mode.BOTH);
		userListView.setAdapter(userAdapter);

		//查询对应房间的人员信息
		userAdapter.beginRefresh();
	
	}
	@Override
	public void onClick(View v) {
		
		int id=v.getId();
		// The close icon drops the keyword and the search flag, then reloads the full list.
		if(id==R.id.img_search_close){
			searchEdit.setText("");
			searchKeyword="";
			searching=false;
			userAdapter.beginRefresh();
		}else if(id==R.id.tv_search){
			Logger.info("XX测试", "参数:"+searchEdit.getText().toString());
			searchKeyword=searchEdit.getText().toString();
			// An empty keyword turns the reload into a normal list load instead of a search.
			if(!TextUtils.isEmpty(searchKeyword)){
				searching=true;
			}else{
				searching=false;
			}
			// The button stays disabled until showLiveUser, requestDataFinish or requestDataFail
			// enables it again, so a second search cannot start while one runs.
			searchButton.setEnabled(false);
			userAdapter.beginRefresh();
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(roomSrc==0){
			MobclickAgent.onEvent(this, "chatroom_online");
		}else{
			MobclickAgent.onEvent(this, "byuser_online");
		}
	}
	private void initTitle(){
		if(roomSrc==0){
			setTitle("房间用户人数");
			MobclickAgent.onEvent(this, "chatroom_online");
		}else{
			setTitle("抱用户上麦");
			MobclickAgent.onEvent(this, "byuser_online");
		}
		setLeftPic(R.drawable.icon_back_finish, new RoomUserListBackClickListener(this));
		
		//刷新监听
		userListView.setOnRefreshListener(new RoomUserListRefreshListener(this));
	}

	@Override
	protected BasePresenter2 getPresenter() {
		if(presenter==null){
			presenter=new LiveSeatPresenter(this);
		}
		return presenter;
	}

	@Override
	public int getMaxSeats() {
		
		return roomId;
	}

	@Override
	public int getSeatIndex() {
		
		return seatId;
	}

	@Override
	public String getSeatTitle() {
		
		return searchKeyword;
	}

	@Override
	public void showLiveUser(LiveUserP users) {
		// A search result replaces the list instead of adding to it, and an empty search result
		// also shows a toast.
		if(searching){
			//清空原有数据
			userAdapter.clearItems();
			if(users.getUsers().size()==0){
				showToast("暂无用户");
			}
		}
		
		if(roomSrc==0){
			for(LiveUserB liveUser:users.getUsers()){
				// If the current user is listed with role 5 or 10, the adapter allows kicking;
				// nothing here sets it back to false.
				if(liveUser.getId()==userId&&(liveUser.getUser_role()==5||liveUser.getUser_role()==10)){
					userAdapter.setKickable(true);
				}
			}
			userAdapter.updateUsers(users,searching);
		}else{
			//上麦人对话时
			//初始化
			if(liveUsers!=null){
				liveUsers=null;
			}
			liveUsers=new LiveUserP();
			// Keeps users with role 0 or 20, plus role-10 users other than the current user; for
			// example, with userId 7 a role-10 user with id 7 is dropped and one with id 8 is
			// kept.
			List<LiveUserB> listLiveUsers=new ArrayList<LiveUserB>();
			
			for(LiveUserB liveUser:users.getUsers()){

				if((liveUser.getUser_role()==0||liveUser.getUser_role()==20)||(liveUser.getId()!=userId&&liveUser.getUser_role()==10)){
					listLiveUsers.add(liveUser);
				}
			}
			//列表有人时隐藏空页面，否则显示
			if(listLiveUsers.size()>0){
					liveUsers.setUsers(listLiveUsers);
					userAdapter.updateUsers(liveUsers,searching);
					// Both branches hand the filtered list to the adapter and differ only in
					// whether the empty view is shown.
					emptyView.setVisibility(View.GONE);
			}else{
				liveUsers.setUsers(listLiveUsers);
				userAdapter.updateUsers(liveUsers,searching);
				emptyView.setVisibility(View.VISIBLE);
			}
		}
		userListView.onRefreshComplete();
		searchButton.setEnabled(true);
		
		// Reset so that the next pull-to-refresh loads normally instead of clearing the list as a
		// search would.
		searching=false;
	}
	
	/**
	 * 踢人回调
	 * @param kickInfo 删除的用户信息
	 * @param receive_uid 踢人信息接收用户ID
	 * @param index 被踢用户所处列表编号
	 */
	
	@Override
	public void showKickResult(KickUserInfoP kickInfo,int receive_uid,int index){
		
		/**
		 * 通知被踢人关闭当前页面
		 */
		AgroaMsg content=new AgroaMsg();
		// A leave-room action addressed to receive_uid is sent on the kick's channel, and the list
		// is then reloaded without the removed user.
		content.action=AgroaMsg.ActionType.LEAVEROOM.getVelue();
		content.receive_uid=receive_uid;
		AgoraHelper.getInstance().sendChannelMessage(kickInfo.getChannel_name(), new Gson().toJson(content));
		//更新列表数据
		userAdapter.beginRefresh();
		
		// Ends the refresh indicator and enables the search button again.
		requestDataFinish();
	}
	/**
	 * 麦序编辑回调
	 * @param seatInfo 编辑的麦序信息
	 */
	@Override
	public void updateSeat(LiveSeatB seatInfo) {
		
		AgroaMsg content=new AgroaMsg();
		// The edited seat is broadcast on this room's channel, and the screen then closes.
		content.action=AgroaMsg.ActionType.MODIFYRSEAT.getVelue();
		content.seatInfo=seatInfo;
		AgoraHelper.getInstance().sendChannelMessage(channelName, new Gson().toJson(content));
		
		this.finish();
		
	}

	@Override
	public void requestDataFinish() {
		userListView.onRefreshComplete();
		searchButton.setEnabled(true);
	}

	@Override
	public void requestDataFail(String error) {
		showToast(error);
		// Enables the button again after a failure so the search can be retried.
		searchButton.setEnabled(true);
	}

	
}
