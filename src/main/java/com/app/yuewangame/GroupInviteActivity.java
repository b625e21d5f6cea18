/*
 * Shows a group's invitable friends in a pull-to-refresh list and lets the user tick some or all
 * of them before sending invites. The group bean passed as the screen parameter goes to a
 * GroupMemberPresenter2, which holds the friend list and each friend's selected flag. The adapter
 * reads that list straight from the presenter on every getCount and getView, so after
 * notifyDataSetChanged the rows always mirror the presenter's data. Searches and refreshes go
 * through the presenter, which calls back into showGroupChat and requestDataFinish to toggle the
 * empty tips and end the refresh animation. The select-all image keeps its own Boolean state in
 * its view tag, and row clicks reset that state when a friend is unticked.
 */
package com.app.yuewangame;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.yuewangame.callback.GroupSettingView;
import com.app.yuewangame.presenter.GroupMemberPresenter2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

public class GroupInviteActivity extends YWBaseActivity implements OnClickListener, GroupSettingView
{
	/**
	 * Built lazily by getPresenter; onCreateContent calls setGroup on it right after
	 * super.onCreateContent, so it must already exist by then.
	 */
	GroupMemberPresenter2 presenter = null;
	private GroupInviteAdapter adapter;
	private ImageLoadPresenter imageLoader = new ImageLoadPresenter(-1);
	private TextView inviteButton;
	private ListView listView;
	private TextView checkAllText;
	private ImageView checkImage;
	private EditText searchEdit;
	private PullToRefreshListView pullToRefreshListView;
	/**
	 * Receives the activity itself and is attached to the list in addViewAction.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new GroupInviteRefreshListener(this);
	
	/**
	 * Used when the presenter has no candidate friends; disabling the invite button keeps an
	 * invite from being sent with nobody to choose.
	 */
	private void showEmptyTips()
	{
		findViewById(R.id.txt_tips).setVisibility(View.VISIBLE);
		findViewById(R.id.mgView_tips).setVisibility(View.VISIBLE);
		inviteButton.setEnabled(false);
	}
	
	private void hideEmptyTips()
	{
		findViewById(R.id.txt_tips).setVisibility(View.GONE);
		findViewById(R.id.mgView_tips).setVisibility(View.GONE);
		inviteButton.setEnabled(true);
	}
	
	@Override
	protected void onCreateContent(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_groupinvite);
		super.onCreateContent(savedInstanceState);
		GroupChatB groupChat = (GroupChatB) getParam();
		// Without a group bean the screen closes before any view is looked up, which leaves
		// pullToRefreshListView null for the guard in addViewAction.
		if (groupChat == null)
		{
			this.finish();
			return;
		}
		presenter.setGroup(groupChat);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		listView = pullToRefreshListView.getRefreshableView();
		adapter = new GroupInviteAdapter(getActivity());
		listView.setAdapter(adapter);
		searchEdit = (EditText) findViewById(R.id.edt_search);
		checkAllText = (TextView) findViewById(R.id.txt_check_all);
		inviteButton = (TextView) findViewById(R.id.txt_invite);
		checkImage = (ImageView) findViewById(R.id.imgView_check);
		// The tag holds the select-all state as a Boolean, false meaning not all selected; onClick
		// casts it unchecked, so it must be set before any click arrives.
		checkImage.setTag(false);
	}

	@Override
	protected void addViewAction()
	{
		super.addViewAction();
		this.setTitle("邀请好友");
		this.setRightText("取消", this);
		// True only when onCreateContent bailed out for a missing group, so no listeners are wired
		// and no request is made.
		if (pullToRefreshListView == null)
		{
			return;
		}
		pullToRefreshListView.setOnRefreshListener(refreshListener);
		
		findViewById(R.id.txt_search).setOnClickListener(this);
		findViewById(R.id.imgView_clear).setOnClickListener(this);
		inviteButton.setOnClickListener(this);
		checkAllText.setOnClickListener(this);
		checkImage.setOnClickListener(this);
		
		// The first load uses an empty keyword, the same value the clear button stores in the
		// presenter.
		presenter.refresh("");
	}
	
	@Override
	public void requestDataFinish()
	{
		super.requestDataFinish();
		// Stops the pull-to-refresh spinner after every finished request, whether it came from a
		// pull or a search.
		pullToRefreshListView.onRefreshComplete();
	}
	
	@Override
	protected BasePresenter2 getPresenter()
	{
		if (presenter == null)
		{
			presenter = new GroupMemberPresenter2(this);
		}
		return presenter;
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case com.app.hx.R.id.btn_top_right:
			case com.app.hx.R.id.view_top_right:
			case com.app.hx.R.id.iv_top_right:
			case com.app.hx.R.id.view_top_left:
			{
				finish();
			}
			break;
			case R.id.txt_check_all:
			case R.id.imgView_check:
			{
				
				// Toggles on the tag: true deselects everyone and resets the image to the empty
				// box, false selects everyone and shows the tick.
				if ((Boolean) checkImage.getTag())
				{
					presenter.deselectAll();
					checkImage.setTag(false);
					checkImage.setImageResource(R.drawable.activity_groupinvite_item_basketry);
				}else
				{
					presenter.selectAll();
					checkImage.setImageResource(R.drawable.activity_groupinvite_item_check);
					checkImage.setTag(true);
				}
				adapter.notifyDataSetChanged();
				// The invite button gets the main-color background in both branches.
				inviteButton.setBackgroundResource(R.drawable.selector_button_maincolor);
			}
			break;
			case R.id.imgView_clear:
			{
				// Clearing resets the presenter's keyword and the text box but does not reload the
				// list.
				presenter.setKeyword("");
				searchEdit.setText("");
			}
			break;
			case R.id.txt_invite:
			{
				presenter.inviteSelected();
			}
			break;
			case R.id.txt_search:
			{
				String keyword = searchEdit.getText().toString();
				// An empty search box is ignored; otherwise startRequestData runs before the
				// presenter's refresh with the typed keyword.
				if (!TextUtils.isEmpty(keyword))
				{
					this.startRequestData();
					presenter.refresh(keyword);
				}
			}
			break;
			
			default:
			break;
		}
	}
	
	@Override
	public void showGroupChat(GroupChatP groupChat)
	{
		// A size of zero or less shows the empty tips and disables inviting; any friend hides them
		// again.
		if (presenter.getFriends().size() <= 0)
		{// 没有备选朋友
			showEmptyTips();
		}else
		{
			hideEmptyTips();
		}
		adapter.notifyDataSetChanged();
		
	}
	
	/**
	 * Inner adapter, so it reads the activity's presenter, image loader, select-all image and
	 * invite button directly.
	 */
	public class GroupInviteAdapter extends BaseAdapter implements OnClickListener
	{
		private LayoutInflater inflater;
		
		private Context context;
		
		public GroupInviteAdapter(Context context)
		{
			this.context = context;
			this.inflater = LayoutInflater.from(getActivity());
		}
		
		@Override
		public int getCount()
		{
			return presenter.getFriends().size();
		}
		
		@Override
		public Object getItem(int position)
		{
			return presenter.getFriends().get(position);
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
			ViewHolder viewHolder;
			// The user is fetched first because both the reused and the new row are filled from it
			// below.
			final UserSimpleB user = presenter.getFriends().get(position);
			// A recycled row is reused only when its untagged tag holds a ViewHolder; otherwise a
			// fresh row is inflated.
			if (convertView != null && convertView.getTag() != null)
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}else
			{
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.activity_groupinvite_item, parent, false);
				convertView.setTag(null);
				viewHolder.avatar = (ImageView) convertView.findViewById(R.id.imgView_avatar);
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
				viewHolder.numberText = (TextView) convertView.findViewById(R.id.txt_number);
				viewHolder.checkImage = (ImageView) convertView.findViewById(R.id.imgView_check);
				convertView.setTag(viewHolder);
			}
			viewHolder.nameText.setText("" + user.getNickname());
			// The default avatar is set before loading so a recycled row never keeps the previous
			// user's picture, and it stays when the small-avatar URL is empty.
			viewHolder.avatar.setImageResource(com.app.hx.R.drawable.avatar_default_round);
			if (!TextUtils.isEmpty(user.getAvatar_small_url()))
			{
				imageLoader.displayImage(user.getAvatar_small_url(), viewHolder.avatar);
			}
			viewHolder.numberText.setText("" + user.getMonologue());
			if (user.isSeletor())
			{
				viewHolder.checkImage.setImageResource(R.drawable.activity_groupinvite_item_check);
			}else
			{
				viewHolder.checkImage.setImageResource(R.drawable.activity_groupinvite_item_basketry);
			}
			// Keyed tags store the user and this row's check image on the row itself, so onClick
			// can work from the clicked view alone without touching the untagged ViewHolder tag.
			convertView.setTag(R.layout.activity_groupinvite_item, user);
			convertView.setTag(R.id.imgView_check, viewHolder.checkImage);
			
			// The whole row is the click target and the adapter handles it.
			convertView.setOnClickListener(this);
			return convertView;
		}
		
		private class ViewHolder
		{
			private ImageView avatar;
			private TextView nameText;
			private TextView numberText;
			private ImageView checkImage;
		}
		
		@Override
		public void onClick(View view)
		{
			if (view.getId() == R.id.imgView_avatar)
			{
				showToast("去用户资料");
			}else
			{
				// The user comes from the keyed tag set in getView; a view without it is ignored.
				UserSimpleB user = (UserSimpleB) view.getTag(R.layout.activity_groupinvite_item);
				if (user != null)
				{
					ImageView itemCheckImage = (ImageView) view.getTag(R.id.imgView_check);
					if (user.isSeletor())
					{// 取消选择
						if (itemCheckImage != null)
						{
							itemCheckImage.setImageResource(R.drawable.activity_groupinvite_item_basketry);
						}
						user.setSeletor(false);
						// Unticking any one friend clears the select-all tag and image, since not
						// everyone is selected any more.
						checkImage.setTag(false);
						checkImage.setImageResource(R.drawable.activity_groupinvite_item_basketry);
						// After an untick, the button's background depends on whether the
						// presenter still reports any selected member.
						if (presenter.hasSelectedMembers())
						{
							inviteButton.setBackgroundResource(R.drawable.selector_button_maincolor);
						}else
						{
							inviteButton.setBackgroundResource(R.drawable.shape_button_maincolor_pressed);
						}
					}else
					{// 选择
						if (itemCheckImage != null)
						{
							itemCheckImage.setImageResource(R.drawable.activity_groupinvite_item_check);
						}
						user.setSeletor(true);
						inviteButton.setBackgroundResource(R.drawable.selector_button_maincolor);
					}
				}
			}
		}
	}
	
	@Override
	public void showLoading()
	{
		inviteButton.setEnabled(false);
		
		// The button stays disabled and GroupInviteFinishRunnable is posted on the presenter's
		// handler to run after 222 ms.
		presenter.getHandler().postDelayed(new GroupInviteFinishRunnable(this), 222);
		
	}
}
