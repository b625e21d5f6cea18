/*
 * Shows the members of the group passed in as the activity parameter, lets the user search them by
 * nickname, and opens a menu for a tapped member with profile, mute or unmute, and remove actions.
 * GroupMemberManagePresenter owns the member list; the adapter reads that list on every call, and
 * the activity redraws when the presenter reports back through showGroupChat or showLoading. The
 * presenter is created only in getPresenter, so that must have run before onCreateContent calls
 * setGroup. selectedMember is the shared state between a row tap and the menu actions that follow
 * it.
 */
package com.app.yuewangame;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.DialogManager;
import com.app.yuewangame.callback.GroupChatView;
import com.app.yuewangame.presenter.GroupMemberManagePresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class GroupMemberActivity extends YWBaseActivity implements View.OnClickListener,
																   GroupChatView
{
	/**
	 * Created lazily by getPresenter; onCreateContent and the adapter use it with no null check.
	 */
	GroupMemberManagePresenter presenter = null;
	
	private PullToRefreshListView pullListView;
	private ListView listView;
	private GroupMemberAdapter adapter;
	private ImageLoadPresenter imageLoader = new ImageLoadPresenter(-1);
	/**
	 * Pull-to-refresh callbacks go to a listener built around this activity; it is registered only
	 * in addViewAction.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new GroupMemberRefreshListener(this);
	
	private EditText searchEdit;
	
	private View                      popupView;
	/**
	 * Member whose row was tapped last; the profile, mute and remove actions act on it, and it
	 * stays set after the menu closes.
	 */
	UserSimpleB selectedMember;
	private TextView                  muteText;
	
	private void showTips()
	{
		findViewById(R.id.txt_tips).setVisibility(View.VISIBLE);
		findViewById(R.id.mgView_tips).setVisibility(View.VISIBLE);
	}
	
	private void hideTips()
	{
		findViewById(R.id.txt_tips).setVisibility(View.GONE);
		findViewById(R.id.mgView_tips).setVisibility(View.GONE);
	}
	
	/**
	 * If the member's room equals the room the app already records as current, it is entered
	 * directly even when locked; otherwise the lock flag decides between the password dialog and
	 * direct entry with empty extra arguments.
	 */
	private void onRoomClick(UserSimpleB user)
	{
		if(FRuntimeData.getInstance().getCurrentRoomId() == user.getCurrent_room_id())
		{
			presenter.enterRoom(user.getCurrent_room_id(), user.getId(), "", "");
		}
		else
		{
			// a locked room asks for its password first
			if(user.isCurrent_room_lock())
			{
				showRoomPasswordDialog(user.getCurrent_room_id(), user.getId(), "");
			}
			else
			{
				presenter.enterRoom(user.getCurrent_room_id(), user.getId(), "", "");
			}
		}
	}
	
	/**
	 * The room id, user id and user_info are carried into GroupMemberPasswordDialogListener, which
	 * handles the dialog's buttons; the input type argument is zero.
	 */
	private void showRoomPasswordDialog(final int room_id, final int user_id, final String user_info)
	{
		DialogManager.getInstance()
					 .showInputDialog(this,
									  "房间已上锁",
									  "密码",
									  "请输入密码",
									  0,
									  "取消",
									  "进入房间",
									  new GroupMemberPasswordDialogListener(this,room_id,user_id,user_info));
		
	}
	
	/**
	 * The error code and reason are not read: it records an analytics event tagged with this
	 * member-list source, then broadcasts an enter-room request with room_id placed in the form's
	 * user_id field.
	 */
	@Override
	public void showError(int error, int room_id, String reason)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("src", "群成员列表");
		MobclickAgent.onEvent(getActivity(), "12450", map);
		
		UserForm form = new UserForm();
		form.user_id = room_id;
		ControllerHub2.getEventDispatcher().sendEnterRoomBrodCast(form);
	}
	
	@Override
	protected void onCreateContent(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_groupsearch);
		super.onCreateContent(savedInstanceState);
		
		// Without a group the screen closes at once and the views stay unassigned, which is why
		// addViewAction checks pullListView for null.
		GroupChatB group = (GroupChatB)getParam();
		if(group == null)
		{
			finish();
			return;
		}
		
		presenter.setGroup(group);
		
		pullListView = (PullToRefreshListView)findViewById(R.id.pullToRefreshListView);
		listView = pullListView.getRefreshableView();
		
		adapter = new GroupMemberAdapter(getActivity());
		
		listView.setAdapter(adapter);
		
		searchEdit = (EditText)findViewById(R.id.edt_search);
		searchEdit.setHint("请输入群成员昵称");
		
		((TextView)findViewById(R.id.txt_head)).setText("群成员");
		
		ViewGroup rootView = getRootView();
		// The member menu is inflated once, attached to the root view and hidden; a row tap shows
		// it, and the cancel, backdrop, mute and remove actions hide it again, while the profile
		// action leaves it shown.
		popupView = LayoutInflater.from(this)
								  .inflate(R.layout.activity_groupmember_popup, rootView, false);
		rootView.addView(popupView);
		popupView.setVisibility(View.GONE);
		
		muteText = (TextView)findViewById(R.id.txt_rbq);
		
		// ordinary members may neither mute nor remove; some group types allow muting only
		if(group.getRole() == 0)
		{
			findViewById(R.id.txt_rbq).setVisibility(View.GONE);
			findViewById(R.id.txt_rbq_line).setVisibility(View.GONE);
			findViewById(R.id.txt_get_out).setVisibility(View.GONE);
			findViewById(R.id.txt_get_out_line).setVisibility(View.GONE);
		}
		else if(group.getType() == 2)
		{
			findViewById(R.id.txt_get_out).setVisibility(View.GONE);
			findViewById(R.id.txt_get_out_line).setVisibility(View.GONE);
		}
		
		presenter.refresh();
		
		((TextView)findViewById(R.id.txt_tips)).setText("无此群成员");
	}
	
	@Override
	protected void addViewAction()
	{
		super.addViewAction();
		
		setTitle("群成员");
		setLeftPic(R.drawable.icon_return_arrow, this);
		
		// onCreateContent may have returned early without a group, leaving every view field null.
		if(pullListView == null)
		{
			return;
		}
		
		pullListView.setOnRefreshListener(refreshListener);
		
		findViewById(R.id.txt_search).setOnClickListener(this);
		findViewById(R.id.imgView_clear).setOnClickListener(this);
		findViewById(R.id.txt_profile).setOnClickListener(this);
		
		muteText.setOnClickListener(this);
		findViewById(R.id.txt_get_out).setOnClickListener(this);
		findViewById(R.id.txt_cancel).setOnClickListener(this);
		findViewById(R.id.layout_menu).setOnClickListener(this);
	}
	
	@Override
	public void requestDataFinish()
	{
		super.requestDataFinish();
		
		pullListView.onRefreshComplete();
	}
	
	@Override
	protected BasePresenter2 getPresenter()
	{
		if(presenter == null)
		{
			presenter = new GroupMemberManagePresenter(this);
		}
		
		return presenter;
	}
	
	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
			case com.app.hx.R.id.view_top_left:
				finish();
				break;
			case R.id.txt_search:
				String keyword = searchEdit.getText().toString();
				
				// An empty keyword does nothing; a non-empty one shows the loading state before
				// asking the presenter to search.
				if(!TextUtils.isEmpty(keyword))
				{
					startRequestData();
					
					presenter.searchMembers(keyword);
				}
				
				break;
			case R.id.txt_cancel:
				popupView.setVisibility(View.GONE);
				break;
			case R.id.layout_menu:
				popupView.setVisibility(View.GONE);
				break;
			case R.id.imgView_clear:
				// Clears the presenter's stored keyword together with the text field so the two
				// stay in step.
				presenter.setKeyword("");
				searchEdit.setText("");
				break;
			case R.id.txt_rbq:
				if(selectedMember != null)
				{
					// The adapter labels this action mute when isUser_chat is true and unmute when
					// false, so the same flag picks the call here.
					if(selectedMember.isUser_chat())
					{
						presenter.muteMember(selectedMember);
					}
					else
					{
						presenter.unmuteMember(selectedMember);
					}
				}
				
				popupView.setVisibility(View.GONE);
				break;
			case R.id.txt_get_out:
				if(selectedMember != null)
				{
					// Removal waits for confirmation in a dialog naming the member; the confirm
					// listener is given this activity, not the member itself.
					DialogManager.getInstance()
								 .showCommonDialog(this,
												   "提示",
												   "确认将" + selectedMember.getNickname() + "踢出该群吗?",
												   "取消",
												   "确认",
												   new GroupMemberConfirmListener(this));
				}
				
				popupView.setVisibility(View.GONE);
				break;
			case R.id.txt_profile:
				// Opens the member's details screen, passing only the member id in a UserForm.
				if(selectedMember != null)
				{
					UserForm form = new UserForm();
					form.user_id = selectedMember.getId();
					goTo(DetailsActivity.class, form);
				}
				break;
		}
	}
	
	@Override
	public void showGroupChat(GroupChatP group)
	{
		// The group argument is not read; the tip shows when the presenter's list is empty and
		// hides otherwise, then the list is redrawn.
		if(presenter.getMembers()
					.size() <= 0)
		{
			showTips();
		}
		else
		{
			hideTips();
		}
		
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void showLoading()
	{
		// Only redraws from the presenter's current member list.
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Holds no copy of the data: count, items and rows all come from the presenter's member list,
	 * so notifyDataSetChanged must follow each change to it. One instance is the click listener
	 * for both room icons and whole rows.
	 */
	public class GroupMemberAdapter extends BaseAdapter implements View.OnClickListener
	{
		private Context context;
		
		private LayoutInflater inflater;
		
		public GroupMemberAdapter(Context c)
		{
			context = c;
			
			inflater = LayoutInflater.from(getActivity());
		}
		
		@Override
		public int getCount()
		{
			return presenter.getMembers()
							.size();
		}
		
		@Override
		public Object getItem(int position)
		{
			return presenter.getMembers()
							.get(position);
		}
		
		@Override
		public long getItemId(int position)
		{
			return position;
		}
		
		@Override
		public int getItemViewType(int position)
		{
			return super.getItemViewType(position);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			UserSimpleB member = presenter.getMembers()
										  .get(position);
			GroupMemberAdapter.GroupMemberViewHolder vh;
			
			// A recycled view without a holder tag is inflated afresh; the holder is attached only
			// after all its child views are found.
			if(convertView == null || convertView.getTag() == null)
			{
				vh = new GroupMemberAdapter.GroupMemberViewHolder();
				
				convertView = inflater.inflate(R.layout.activity_groupmember_item, parent, false);
				convertView.setTag(null);
				
				vh.avatarView = (ImageView)convertView.findViewById(R.id.imgView_avatar);
				vh.nameView = (TextView)convertView.findViewById(R.id.txt_name);
				vh.numberView = (TextView)convertView.findViewById(R.id.txt_number);
				vh.roomView = (ImageView)convertView.findViewById(R.id.imgView_room);
				vh.tagView = (TextView)convertView.findViewById(R.id.txt_tag);
				
				convertView.setTag(vh);
			}
			else
			{
				vh = (GroupMemberAdapter.GroupMemberViewHolder)convertView.getTag();
			}
			
			vh.nameView.setText("" + member.getNickname());
			
			// The default avatar is set first so a recycled row never keeps the previous member's
			// picture when this member has no avatar URL.
			vh.avatarView.setImageResource(com.app.hx.R.drawable.avatar_default_round);
			
			if(!TextUtils.isEmpty(member.getAvatar_small_url()))
			{
				imageLoader.displayImage(member.getAvatar_small_url(), vh.avatarView);
			}
			
			vh.numberView.setText("(" + member.getUid() + ")");
			
			// The room icon appears only when the room id is above zero and carries its member as
			// the tag for onRoomClick; the tag is cleared otherwise so a reused icon cannot point
			// at an old member.
			if(member.getCurrent_room_id() > 0)
			{
				vh.roomView.setVisibility(View.VISIBLE);
				vh.roomView.setTag(member);
				vh.roomView.setOnClickListener(this);
			}
			else
			{
				vh.roomView.setVisibility(View.GONE);
				vh.roomView.setTag(null);
			}
			
			// the row keeps its member under a layout id key, apart from the view holder tag
			convertView.setTag(R.layout.activity_groupsearch_item, member);
			convertView.setOnClickListener(this);
			
			// Role 5 is labelled group owner and 10 administrator; role 0 and any other value hide
			// the tag.
			switch(member.getRole())
			{
				case 0:
					vh.tagView.setVisibility(View.GONE);
					break;
				case 5:
					vh.tagView.setText("群主");
					vh.tagView.setBackgroundResource(R.drawable.shape_button_pink_round);
					vh.tagView.setVisibility(View.VISIBLE);
					break;
				case 10:
					vh.tagView.setText("管理员");
					vh.tagView.setBackgroundResource(R.drawable.shape_button_violet_round);
					vh.tagView.setVisibility(View.VISIBLE);
					break;
				default:
					vh.tagView.setVisibility(View.GONE);
					break;
			}
			
			return convertView;
		}
		
		@Override
		public void onClick(View view)
		{
			// Room icon taps enter the member's room; every other view reaching here is a row,
			// whose member is read from the layout-id tag.
			switch(view.getId())
			{
				case R.id.imgView_room:
					UserSimpleB roomUser = (UserSimpleB)view.getTag();
					if(roomUser != null)
					{
						onRoomClick(roomUser);
					}
					break;
				default:
					UserSimpleB user = (UserSimpleB)view.getTag(R.layout.activity_groupsearch_item);
					
					if(user != null)
					{
						selectedMember = user;
						// The menu label is chosen from the same flag the mute action later reads,
						// so label and action agree.
						if(selectedMember.isUser_chat())
						{
							muteText.setText("禁言该用户");
						}
						else
						{
							muteText.setText("解除该用户禁言");
						}
						
						popupView.setVisibility(View.VISIBLE);
					}
					break;
			}
		}
		
		/**
		 * Caches the row's child views so getView skips findViewById on reused rows.
		 */
		private class GroupMemberViewHolder
		{
			private ImageView avatarView;
			
			private TextView nameView;
			
			private TextView numberView;
			
			private ImageView roomView;
			
			private TextView tagView;
		}
	}
}
