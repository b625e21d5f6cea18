/*
 * Lists a group's administrators and lets the user switch the list into an edit mode or open the
 * add-admin screen. The group bean passed in supplies the id, which onResume and showLoading send
 * as a string to a UserPickPresenter search. The presenter answers through showGroupChat, which
 * sets the count, the empty view and the add row. GroupManagerAdapter shares the same presenter
 * and group id, and the title-bar button's text ("编辑" or "完成") doubles as the record of which mode
 * the adapter is in.
 */
package com.app.yuewangame;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.presenter.BasePresenter2;
import com.app.widget.NoScrollListView;
import com.app.yuewangame.adapter.GroupManagerAdapter;
import com.app.yuewangame.callback.GroupListView;
import com.app.yuewangame.presenter.UserPickPresenter;
import com.kakazhibo.main.R;

public class GroupManagerActivity extends YWBaseActivity implements OnClickListener, GroupListView
{
	/**
	 * Stays 0 when no group bean was passed.
	 */
	private int groupId;
	private Button rightButton;
	private LinearLayout addLayout;
	private TextView addText;
	private UserPickPresenter presenter;
	private RelativeLayout emptyLayout;
	private TextView countText;
	private NoScrollListView memberListView;
	private GroupManagerAdapter adapter;
	private GroupChatB groupChat;
	
	@Override
	protected BasePresenter2 getPresenter()
	{
		if (presenter == null)
		{
			presenter = new UserPickPresenter(this);
		}
		return presenter;
	}
	
	@Override
	protected void onCreateContent(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_groupmanager);
		super.onCreateContent(savedInstanceState);
		groupChat = (GroupChatB) this.getParam();
		if (groupChat != null)
		{
			groupId = groupChat.getId();
		}else
		{
			// Without a group the screen finishes, but initViews below still runs.
			finish();
		}
		this.initViews();
	}
	
	private void initViews()
	{
		addLayout = (LinearLayout) findViewById(R.id.ll_groupmanager_add);
		countText = (TextView) findViewById(R.id.txt_groupmanager_count);
		memberListView = (NoScrollListView) findViewById(R.id.lv_groupmanager_list);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_groupmanager_empty);
		addText = (TextView) findViewById(R.id.txt_groupmanager_add);
		rightButton = (Button) findViewById(com.app.hx.R.id.btn_top_right);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Searching on every resume refreshes the list after returning from the add-admin screen.
		presenter.search(groupId + "");
	}
	
	@Override
	protected void addViewAction()
	{
		super.addViewAction();
		setTitle("管理员");
		setLeftPic(R.drawable.icon_return_arrow, this);
		rightButton.setText("编辑");
		adapter = new GroupManagerAdapter(this, presenter, groupId);
		memberListView.setAdapter(adapter);
		addLayout.setOnClickListener(this);
		addText.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case com.app.hx.R.id.view_top_left:
				finish();
				break;
			case com.app.hx.R.id.btn_top_right:
				// The button text is the mode state: "编辑" switches the adapter into manage mode
				// and shows "完成", anything else switches back.
				if (rightButton.getText().toString().equals("编辑"))
				{
					rightButton.setText("完成");
					adapter.setManageMode(true);
					
				}else
				{
					rightButton.setText("编辑");
					adapter.setManageMode(false);
				}
				break;
			case R.id.ll_groupmanager_add:
				// The layout path leaves manage mode before opening the add screen; the text path
				// opens it without resetting the mode.
				rightButton.setText("编辑");
				adapter.setManageMode(false);
				goTo(GroupAddAdminActivity.class, groupChat);
				break;
			case R.id.txt_groupmanager_add:
				goTo(GroupAddAdminActivity.class, groupChat);
				break;
			default:
				break;
		}
	}
	
	@Override
	public void showGroupChat(GroupChatP groupChat)
	{
		if (groupChat.getUsers() != null && groupChat.getUsers().size() > 0)
		{
			rightButton.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			// The count is shown against a limit of 5: for example 3 admins show "3/5" and keep
			// the add row, 5 admins show "5/5" and hide it.
			countText.setText(groupChat.getUsers().size() + "/5");
			adapter.reloadData();
			if (groupChat.getUsers().size() == 5)
				addLayout.setVisibility(View.GONE);
			else
				addLayout.setVisibility(View.VISIBLE);
		}else
		{
			// With no admins the edit button is hidden and the adapter is forced out of manage
			// mode so the two cannot disagree later.
			emptyLayout.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.GONE);
			rightButton.setText("编辑");
			adapter.setManageMode(false);
		}
	}
	
	@Override
	public void showLoading()
	{
		// Re-queries the admin list and then toasts that the deletion succeeded.
		presenter.search(groupId + "");
		showToast("删除成功!");
	}
	
	@Override
	public void requestDataFail(String info)
	{
		showToast(info);
	}
}
