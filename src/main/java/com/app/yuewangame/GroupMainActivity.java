/*
 * Group chat screen built on the shared ChatActivity. It takes a MessageChatForm carrying the
 * group, gives the group to a GroupInfoPresenter that also serves as the chat presenter, then
 * loads the group details and the chat history. Group system messages pushed over the websocket
 * arrive through EventBus and are appended as local text messages marked as group reminders. When
 * the group settings screen returns OK, this screen closes. The presenter is built lazily in
 * getChatPresenter and returned by getPresenter as well, so both paths yield one object.
 */
package com.app.yuewangame;

import com.app.model.BaseAppContext;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.app.form.MessageChatForm;
import com.app.model.WebSocketMsgForm;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;
import com.app.utils.CommonUtils;
import com.app.yuewangame.callback.ExtendedChatView;
import com.app.yuewangame.presenter.ChatPresenter;
import com.app.yuewangame.presenter.GroupInfoPresenter;
import com.hyphenate.chat.EMMessage;
import com.kakazhibo.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupMainActivity extends ChatActivity implements OnClickListener, ExtendedChatView
{
	/**
	 * One instance serves both as the screen's presenter and as its chat presenter; see
	 * getChatPresenter.
	 */
	private GroupInfoPresenter presenter = null;
	private ImageLoadPresenter imageLoader2 = new ImageLoadPresenter(-1);
	
	/**
	 * 构建presenter
	 */
	@Override
	protected BasePresenter2 getPresenter()
	{
		return getChatPresenter();
	}
	
	/**
	 * 处理websocket推送的群聊系统消息
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWebsocketMessage(WebSocketMsgForm form)
	{
		// Websocket actions other than the group system message are ignored.
		if (form.getAction().equals("group_chat_system_message"))
		{
			// The recipient is chatForm.toUserId, which onAfterCreate sets to the group id.
			EMMessage txtMessage = EMMessage.createTxtSendMessage(form.getContent(), chatForm.toUserId);
			txtMessage.setAttribute("GroupReminder", "GroupReminder"); //自定义消息类型
			txtMessage.setChatType(EMMessage.ChatType.GroupChat); //设置为群聊
			txtMessage.setAttribute("Reminder_type", 99);
			
			txtMessage.setAttribute("chat_beOperatedname", form.getContent());
			
			// The message is only added to the adapter's list here, not sent, and the list then
			// scrolls to its last row.
			chatAdapter.getMessages().add(txtMessage);
			chatAdapter.notifyDataSetChanged();
			((ListView) pullRefreshList.getRefreshableView()).setSelection(chatAdapter.getCount() - 1);
		}
	}
	
	/**
	 * 是否右边图标
	 */
	@Override
	protected boolean isRightPicHidden()
	{
		return true;
	}
	
	/**
	 * 访问失败
	 */
	@Override
	public void requestDataFail(String content)
	{
		hideProgress();
		// An empty failure text is only logged; any other text is shown as a toast.
		if (TextUtils.isEmpty(content))
		{
			Logger.warn("XX", "GroupMainActivity:requestDataFail");
		}else
		{
			showToast(content);
		}
	}
	
	/**
	 * 加载数据(群聊信息)
	 */
	@Override
	protected void loadChatHistory()
	{
		// History is loaded for the group id held by the presenter, so setGroup must have run
		// first.
		getChatPresenter().init(presenter.loadConversation().getGroup_id(), 2, 20);
		chatInputMenu.getCpButton().setVisibility(View.GONE);
	}
	
	/**
	 * 初始化数据
	 */
	@Override
	protected void onAfterCreate(Bundle savedInstanceState)
	{
		// The chat screen's own onAfterCreate, which registers for the socket's pushes, is not
		// called here; the group's system messages reach onWebsocketMessage through this one.
		EventBus.getDefault().register(this);
		chatForm = (MessageChatForm) getParam();
		
		if (chatForm == null)
		{
			showToast("群聊:进入群聊没传数据");
			finish();
		}else
		{
			// The gift and game panels are hidden whenever the form carries a group.
			if (!CommonUtils.isNull(chatForm.getGroupChat()))
			{
				
				chatInputMenu.hideGiftPanel();
				chatInputMenu.hideGamePanel();
			}
			
			GroupChatB groupChat = chatForm.getGroupChat();
			if (groupChat == null)
			{
				Logger.error("XX", "群聊:进入群聊没传群聊数据");
				finish();
				return;
			}
			
			presenter.setGroup(groupChat);
			// Setting toUserId to the group id makes messages built on this screen address the
			// group.
			chatForm.toUserId = groupChat.getGroup_id();
			presenter.loadGroup(groupChat.getId());
			
			// Called only after setGroup, because addViewAction reads the title from the
			// presenter's group.
			addViewAction();
			loadChatHistory();
		}
		
	}
	
	/**
	 * 添加事件
	 */
	@Override
	protected void addViewAction()
	{
		super.addViewAction();
		
		setTitle("" + presenter.loadConversation().getName());
		setLeftPic(R.drawable.icon_return_arrow, this);
		setRightPic(R.drawable.activity_groupmain_members, this);
	}
	
	@Override
	protected ChatPresenter getChatPresenter()
	{
		
		if (presenter == null)
		{
			presenter = new GroupInfoPresenter(this);
		}
		
		return presenter;
	}
	
	/**
	 * 打开群聊设置（右上角->群聊设置）
	 */
	@Override
	protected void openGroupSettings()
	{
		// Request code 451 is what onActivityResult matches to close this screen.
		goToForResult(GroupDetailsActivity.class, presenter.loadConversation(), 451);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// When settings return OK, this screen closes. With BaseAppContext.X86 it runs the runnable
		// after 250 ms instead of finishing at once.
		if (resultCode == RESULT_OK && requestCode == 451)
		{
			if (BaseAppContext.X86)
			{
				new Handler().postDelayed(new GroupMainFinishRunnable(this), 250);
			}else
			{
				finish();
			}
		}
	}
	
	/**
	 * 显示群聊信息
	 */
	@Override
	public void showGroupChat(GroupChatP groupChat)
	{
		// The presenter and the form take the fresh group before the base class renders it.
		presenter.setGroup(groupChat.getGroup_chat());
		chatForm.setGroupChat(groupChat.getGroup_chat());
		super.showGroupChat(groupChat);
	}
	
}
