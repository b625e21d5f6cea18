/*
 * Backs a chat conversation list. setConversations filters and stores Hyphenate conversations,
 * getView draws each row from its last message's attributes, and taps and long presses act on a
 * row. Each row's position is stored on its view under tag_position, so onClick, openConversation
 * and DeleteConversationCallback can look the conversation up again in the shared conversations
 * list. Opening a row marks its messages read, builds a MessageChatForm and passes it to the
 * ConversationView navigator. Deleting goes through a confirm dialog and ends with the presenter
 * reloading the list, which comes back through setConversations.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.chatinputmenu.EmojiManager;
import com.app.controller.api.ApiController;
import com.app.form.MessageChatForm;
import com.app.hx.R;
import com.app.model.protocol.bean.GroupChatB;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;
import com.app.utils.PrefsManager;
import com.app.widget.CircleImageView;
import com.app.widget.DialogManager;
import com.app.yuewangame.ChatActivity;
import com.app.yuewangame.GroupMainActivity;
import com.app.yuewangame.callback.ConversationView;
import com.app.yuewangame.mode.APPConst;
import com.app.yuewangame.presenter.ConversationListPresenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {

	private Context context;
	private LayoutInflater inflater;
	private ImageLoadPresenter imageLoader;
	/**
	 * Receives showFlag updates for the tab's red dot and the navigateForResult calls that open
	 * chat screens.
	 */
	private ConversationView navigator;//用于传递消息刷新通知及页面跳转
	
	/**
	 * Package-private because DeleteConversationCallback reads it by row position;
	 * setConversations replaces its whole content.
	 */
	List<EMConversation> conversations = new ArrayList<>();
	/**
	 * Supplies the "disturb_users" id list, which is read again on every row bind.
	 */
	PrefsManager prefs = new PrefsManager();
    /**
     * Gives the current user's nickname for group previews; DeleteConversationCallback also uses
     * it to reload the list after a delete.
     */
    ConversationListPresenter presenter;
	public ConversationListAdapter(Context context, ConversationView navigator,
                                   ConversationListPresenter presenter) {
		this.context = context;
		this.navigator = navigator;
		this.presenter = presenter;
		imageLoader = new ImageLoadPresenter(R.drawable.avatar_default_round);
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return conversations.size();
	}

	@Override
	public Object getItem(int position) {
		return conversations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConversationHolder holder;
		// The holder is built once per inflated view and kept as its plain tag. The click listener
		// is attached only here because a recycled view already carries it.
		if (convertView == null) {
			holder = new ConversationHolder();
			convertView = inflater.inflate(
					com.kakazhibo.main.R.layout.item_conversation, parent, false);
			holder.avatarView = (CircleImageView) convertView.findViewById(com.kakazhibo.main.R.id.user_avatar);
			holder.nameView = (TextView) convertView.findViewById(com.kakazhibo.main.R.id.user_name);
			holder.lastMsgView = (TextView) convertView.findViewById(com.kakazhibo.main.R.id.user_lastmsg);
			holder.timeView = (TextView) convertView.findViewById(com.kakazhibo.main.R.id.msg_lasttime);
			holder.unreadView = (TextView) convertView
					.findViewById(com.kakazhibo.main.R.id.unreadLabel);
			holder.tagView = (TextView) convertView.findViewById(com.kakazhibo.main.R.id.txt_tag);
			convertView.setTag(holder);
			convertView.setOnClickListener(this);
		} else {
			holder = (ConversationHolder) convertView.getTag();
		}
		//设置标签
		convertView.setTag(com.kakazhibo.main.R.id.tag_position,position);
		// The position tag set just above is rewritten on every bind because a recycled view may
		// now show a different row, and the click and delete handlers read it.
		EMConversation bean = conversations.get(position);
		String userId = bean.conversationId();
		// A conversation with no messages keeps this id as its name and skips all the other row
		// setup below.
		holder.nameView.setText(userId);//默认为用户环信ID

		if (bean.getAllMsgCount() != 0) {
			
			// 主要以下几行设置不同项目的聊天记录显示
			EMMessage msg = bean.getLastMessage();
			//设置昵称
			String msgAvatar = "";
			String msgNickName="";

			// The row shows the other party. For a received message that is the sender, so the
			// chat_from_* attributes are used; for a sent message it is the recipient, so the
			// chat_to_* attributes are used.
			if(msg.direct() == EMMessage.Direct.RECEIVE){
				msgAvatar = bean.getLastMessage().getStringAttribute("chat_from_avatar", "");
				msgNickName = bean.getLastMessage().getStringAttribute("chat_from_nick_name", "");
			}else{
				msgAvatar = bean.getLastMessage().getStringAttribute("chat_to_avatar", "");
				msgNickName = bean.getLastMessage().getStringAttribute("chat_to_nick_name", "");
			}
			// Group conversations override both values with the group's avatar and name. The name
			// falls back to 群消息 when extra_group_name is missing.
			if(bean.getType()== EMConversation.EMConversationType.GroupChat){
				msgAvatar = bean.getLastMessage().getStringAttribute("extra_group_avatar", "");
				msgNickName = bean.getLastMessage().getStringAttribute("extra_group_name","群消息");
			}

			imageLoader.displayImage(msgAvatar,holder.avatarView);
			holder.nameView.setText(msgNickName);
			holder.timeView.setText(DateUtils.getTimestampString(new Date(msg.getMsgTime())));
			// The badge appears only when the unread count is above zero. INVISIBLE hides it but
			// keeps its layout space.
			if (bean.getUnreadMsgCount() > 0) {
				holder.unreadView.setText(String.valueOf(bean
						.getUnreadMsgCount()));
				holder.unreadView.setVisibility(View.VISIBLE);
			} else {
				holder.unreadView.setVisibility(View.INVISIBLE);
			}
			// The preview style depends on whether the message has extra_group_avatar, not on the
			// conversation type.
			if(TextUtils.isEmpty(msg.getStringAttribute("extra_group_avatar",""))){
				showPrivatePreview(msg, holder.lastMsgView);
			}else{
				showGroupPreview(msg,holder.lastMsgView);
			}

			// The matching tag wins over the CP tag when a message carries both flags; with
			// neither flag the tag view is removed from layout.
			if (msg.getBooleanAttribute("matching_chat",false) == true) {
				holder.tagView.setText("匹配");
				holder.tagView.setVisibility(View.VISIBLE);
			} else if (msg.getBooleanAttribute("CP_chat",false) == true) {
				holder.tagView.setText(context.getString(R.string.CP));
				holder.tagView.setVisibility(View.VISIBLE);
			} else {
				holder.tagView.setVisibility(View.GONE);
			}

			//环信id
			String msgFromUserId = msg.getFrom();
			// This is the other party's id for the disturb check: the sender of a received message
			// or the recipient of a sent one.
			if (msg.direct() == EMMessage.Direct.SEND) {
				msgFromUserId = msg.getTo();
			}

			//设置消息提示样式
			holder.unreadView.setBackgroundResource(com.kakazhibo.main.R.drawable.shape_conversation_bage);
			// The badge turns blue when that id is in the stored list, and the loop stops at the
			// first match. Otherwise it keeps the default background set just above.
			List<String> disturbArray = prefs.loadStringList("disturb_users");
			for (String disturbUser:disturbArray) {//消息列表----被屏蔽消息背景
				if (msgFromUserId.equals(disturbUser)){
					Logger.debug("XX","小明:消息列表:用户"+disturbUser+"被屏蔽");
					holder.unreadView.setBackgroundResource(com.kakazhibo.main.R.drawable.shape_conversation_bage_blue);
					break;
				}
			}
		}
		// The long-press listener is set on every bind, including binds of recycled views.
		convertView.setOnLongClickListener(this);
		return convertView;
	}
	//清空并添加对话列表
	public void setConversations(List<EMConversation> newconversations){
        // This removes conversations from the caller's own list, not a copy. It drops any
        // conversation whose last message is a received greeting (chat_is_say_hi_mes true), while
        // sent greetings stay. Iterator.remove lets the list be changed during the loop.
        Iterator<EMConversation> iterator = newconversations.iterator();
        while (iterator.hasNext()){//过滤收到的打招呼会话
            EMConversation contact = iterator.next();
			EMMessage lastMes = contact.getLastMessage();
			boolean isGreet = lastMes.getBooleanAttribute("chat_is_say_hi_mes",false);//判断是否是打招呼消息
			if (isGreet&&lastMes.direct() == EMMessage.Direct.RECEIVE){
				Logger.info("对话属性:","isGreet："+isGreet);
                iterator.remove();
			}
        }

		// The filtered list is copied into the adapter's list, which is then redrawn.
		conversations.clear();
		conversations.addAll(newconversations);
		notifyDataSetChanged();

		// The refresh.msg.tag broadcast goes out only when both the chat manager's total unread
		// count and APPConst.sys_num are at or below zero.
		if(EMClient.getInstance().chatManager().getUnreadMessageCount()<=0 && APPConst.sys_num<=0){
			LocalBroadcastManager broadcastManager =  LocalBroadcastManager.getInstance(context);
			Intent broadcastIntent = new Intent();
			broadcastIntent.setAction("refresh.msg.tag");
			broadcastManager.sendBroadcast(broadcastIntent);
		}
	}
	@Override
	public void onClick(View parent) {

		// Only views with id ll_parent_id are handled. The position comes from the tag that
		// getView wrote.
		if(parent.getId()==com.kakazhibo.main.R.id.ll_parent_id){
			int position = (Integer) parent.getTag(com.kakazhibo.main.R.id.tag_position);
			openConversation(position);
			// The badge is hidden directly because openConversation has just marked this
			// conversation's messages as read.
			ConversationHolder holder = (ConversationHolder) parent.getTag();
			holder.unreadView.setVisibility(View.GONE);//清除当前未读标记
			//消息列表页签未读红点去除
			boolean isShowRedTag = false;
			// The red dot stays on if any conversation in the list still has unread messages.
			for (EMConversation msg:conversations) {
				if (msg.getUnreadMsgCount()>0){
					isShowRedTag = true;
					break;
				}
			}
			navigator.showFlag(isShowRedTag);

			if(EMClient.getInstance().chatManager().getUnreadMessageCount()<=0 && APPConst.sys_num<=0){
				LocalBroadcastManager broadcastManager =  LocalBroadcastManager.getInstance(context);
				Intent broadcastIntent = new Intent();
				broadcastIntent.setAction("refresh.msg.tag");
				broadcastManager.sendBroadcast(broadcastIntent);
			}
		}
	}
	
	@Override
	public boolean onLongClick(View view) {
		boolean flag = false; 
		// Returning true consumes the long press only for the row root. Confirming the dialog runs
		// DeleteConversationCallback with this view, which still holds the row position.
		if(view.getId()==com.kakazhibo.main.R.id.ll_parent_id){//长按删除对话
			flag = true;
			DialogManager.getInstance().showCommonDialog(context, "提示消息",
					"确认删除会话和聊天消息吗？", "取消",
					"确认", new DeleteConversationCallback(this, view));
		}
		return flag;
	}
	
	@SuppressWarnings("unused")
	private class ConversationHolder {
		private CircleImageView avatarView;
		private TextView nameView ;
		private TextView lastMsgView ;
		private TextView timeView ;
		private TextView unreadView;
		private TextView tagView;
	}
	//跳转到聊天界面
	public void openConversation(int position) {
		// Nothing happens for a conversation with no messages. Otherwise its messages are marked
		// read first, so unread counts checked later in onClick already see them as read.
		EMConversation bean = conversations.get(position);
		if(bean.getAllMsgCount()>0){
			bean.markAllMessagesAsRead();
		
		// 主要以下几行设置不同项目的聊天对象的用户信息
		EMMessage emMsg = bean.getLastMessage();

		bean.conversationId();

		String anotherNickName= null;//对方昵称
		String anotherUserAvatar=null;//对方头像
		int chatRecordId = 0;//聊天记录id(群聊)

		try {

			// The peer is chosen the same way as in getView, but here the group name falls back to
			// an empty string instead of 群消息.
			if(emMsg.direct() == EMMessage.Direct.RECEIVE){
				anotherUserAvatar = bean.getLastMessage().getStringAttribute("chat_from_avatar", "");
				anotherNickName = bean.getLastMessage().getStringAttribute("chat_from_nick_name", "");
			}else{
				anotherUserAvatar = bean.getLastMessage().getStringAttribute("chat_to_avatar", "");
				anotherNickName = bean.getLastMessage().getStringAttribute("chat_to_nick_name", "");
			}
			if(bean.getType()== EMConversation.EMConversationType.GroupChat){
				anotherUserAvatar = bean.getLastMessage().getStringAttribute("extra_group_avatar", "");
				anotherNickName = bean.getLastMessage().getStringAttribute("extra_group_name","");
				// getIntAttribute without a default throws HyphenateException when the attribute
				// is missing. In that case the avatar and name already assigned are kept and
				// chatRecordId stays 0.
				chatRecordId = bean.getLastMessage().getIntAttribute("extra_group_chat_id");
			}
		} catch (HyphenateException e) {
			e.printStackTrace();
		}
		MessageChatForm msgForm = new MessageChatForm();
		msgForm.toNickName = anotherNickName;
		msgForm.toUserAvatar = anotherUserAvatar;
		// The conversation id identifies the chat target for both private and group chats.
		msgForm.toUserId = bean.conversationId();//环信id
		msgForm.setWhereFrom(ChatActivity.FROM_MESSAGE);

		Logger.info("sz","msgForm.toUserId===="+bean.conversationId()+",type:"+bean.getType());
		// A group opens GroupMainActivity with a GroupChatB built from the record id, group id,
		// name and avatar. A private chat opens ChatActivity. Both use request code 452.
		if(bean.getType()== EMConversation.EMConversationType.GroupChat){//群聊
			GroupChatB groupChat = new GroupChatB();
			groupChat.setId(chatRecordId);
			groupChat.setGroup_id(bean.conversationId());
			groupChat.setName(anotherNickName);
			groupChat.setAvatar_file_small_url(anotherUserAvatar);
			msgForm.setGroupChat(groupChat);

			navigator.navigateForResult(GroupMainActivity.class, msgForm, 452);

		}else{//私聊
			navigator.navigateForResult(ChatActivity.class, msgForm, 452);
		}
		}
	}


	//私聊界面显示优化
	private void showPrivatePreview(EMMessage message, TextView lastMsgView) {
		// A gift message is recognised by a non-empty gift_name, whatever its message type, and
		// the method returns right after it.
		if(!TextUtils.isEmpty(message.getStringAttribute("gift_name",""))){//礼物消息
			String  temp = "【礼物】";

			//判断礼物类型，分享礼物显示不同文字
			String give_gift_type = message.getStringAttribute("give_gift_type","");
			if (!TextUtils.isEmpty(give_gift_type)){
				if (give_gift_type.equals("receive_decorate")){
					temp = "【装饰】";
				}else if (give_gift_type.equals("receive_car")){
					temp = "【座驾】";
				}
			}

			if(message.direct() == EMMessage.Direct.RECEIVE){
				String userName = message.getStringAttribute("chat_from_nick_name", "");
				// A nickname longer than 4 characters is cut. For example, "abcdef" becomes
				// "abcd...", while "abcd" is kept as it is.
				userName = userName.length() > 4 ? (userName.substring(0, 4) + "...") : userName;
				// A received gift reads label + name + 送你 + gift, and a sent gift reads label +
				// 你送了 + name + gift. The gift falls back to 礼物 only when gift_name is missing.
				temp += (userName + "送你"+message.getStringAttribute("gift_name","礼物"));
			} else {
				String userName = message.getStringAttribute("chat_to_nick_name", "");
				userName = userName.length() > 4 ? (userName.substring(0, 4) + "...") : userName;
				temp += ("你送了" + userName + message.getStringAttribute("gift_name","礼物"));
			}

			SpannableString spanString = new SpannableString(temp);
			ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF3D80"));
			// The colour span covers the first 4 characters. All three labels are 4 characters
			// long, so only the label is coloured; for example, in 【座驾】abcd...送你X only 【座驾】 is
			// coloured.
			spanString.setSpan(span, 0, "【礼物】".length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			lastMsgView.setText(spanString);
			return;
		}
		switch (message.getType()) {
			case IMAGE:
				lastMsgView.setText("[图片]");
				break;
			case VOICE:
				lastMsgView.setText("[语音]");
				break;
			case TXT:
				EMTextMessageBody textBody = (EMTextMessageBody) message.getBody();
				EmojiManager.getInstance()
						.replaceEmojiText(context, textBody.getMessage());
				// A default of -1 means the message carries no game result.
				int winner_id = message.getIntAttribute("winner_id",-1);//游戏胜负结果

				// The text checks run in order: share, game result, Reminder_systemNotify,
				// TalentInviteResultType, TalentInviteType, then plain text. For both invite
				// types, chat_if_video_invite_chat defaults to true, so a missing flag shows the
				// video wording.
				if(!TextUtils.isEmpty(message.getStringAttribute("shareContent_type",""))){
					//分享消息
					lastMsgView.setText("[分享]"+message.getStringAttribute("shareContent_title",""));
				}else if(winner_id!=-1){
					String isWin = "";
					// winner_id 0 means a draw, the current user's id means a win, and any other
					// id means a loss. For example, winner_id 0 with game X gives "[平局] X".
					if(winner_id==0){
						isWin = "[平局] ";
					}else if(winner_id== ApiController.getInstance().getUserDetail().getId()){
						isWin = "[胜利] ";
					}else{
						isWin = "[失败] ";
					}
					isWin += message.getStringAttribute("chat_game_name","");

					SpannableString spannable2 = new SpannableString(isWin);
					ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#ff3d80"));
					// Characters 0 to 4 cover the bracketed result label but not the space after
					// it. In "[胜利] X" only "[胜利]" is coloured.
					spannable2.setSpan(span2, 0, 4,
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					lastMsgView.setText(spannable2);
				}else if(!TextUtils.isEmpty(message.getStringAttribute("Reminder_systemNotify",null))){
					//是否是提示消息
					lastMsgView.setText(message.getStringAttribute("Reminder_systemNotify",""));
				}else if(message.getStringAttribute("Chat_SupportType","").equals("TalentInviteResultType")){
					//是否是达人接受他人发起语音/视频邀请
					if (message.getBooleanAttribute("chat_if_video_invite_chat",true)){
						//视频邀请
						lastMsgView.setText("[视频邀请]");
					}else{
						//语音邀请
						lastMsgView.setText("[语音邀请]");
					}
				}else if(message.getStringAttribute("Chat_SupportType","").equals("TalentInviteType")){
					//是否是别人主动发送语音视频邀请消息
					if (message.getBooleanAttribute("chat_if_video_invite_chat",true)){
						//视频邀请
						lastMsgView.setText("[对方向你发起了视频邀请]");
					}else{
						//语音邀请
						lastMsgView.setText("[对方向你发起了语音邀请]");
					}
				}else{
					// A received greeting whose text is 你向对方打招呼 is shown from the receiver's side
					// as 对方向你打招呼; every other text is shown as it is.
					boolean isGreet = message.getBooleanAttribute("chat_is_say_hi_mes", false);//判断是否是打招呼消息
					lastMsgView.setText(""+textBody.getMessage());//文本消息
					//对方回复消息
					if (isGreet&&message.direct() == EMMessage.Direct.RECEIVE&&textBody.getMessage().equals("你向对方打招呼")){
						lastMsgView.setText("对方向你打招呼");
					}
				}
				break;
			default:
				break;
		}
	}
	//群聊界面显示优化
	private void showGroupPreview(EMMessage message, TextView lastMsgView) {
		// In group previews a "nickname:" prefix is added unless the sender's nickname equals the
		// current user's nickname. The check compares nicknames, not ids.
		switch (message.getType()) {
			case IMAGE:
				if (presenter.getCurrentUser().getNickname().equals(message.getStringAttribute("chat_from_nick_name", ""))){
					lastMsgView.setText("[图片]");
				}else{
					lastMsgView.setText(message.getStringAttribute("chat_from_nick_name", "") + ":[图片]");
				}
				break;
			case VOICE:
				if (presenter.getCurrentUser().getNickname().equals(message.getStringAttribute("chat_from_nick_name", ""))){
					lastMsgView.setText("[语音]");
				}else{
					lastMsgView.setText(message.getStringAttribute("chat_from_nick_name", "") + ":[语音]");
				}
				break;
			case TXT:
				EMTextMessageBody textBody = (EMTextMessageBody) message.getBody();
				// Emoji codes in the text are already replaced here, so the group text previews
				// below show the converted text.
				SpannableString spannableString = EmojiManager.getInstance()
						.replaceEmojiText(context, textBody.getMessage());

				// A GroupReminder message shows its text in square brackets, or [提示消息] when the
				// text is empty. The break skips the share and plain-text checks.
				if(!TextUtils.isEmpty(message.getStringAttribute("GroupReminder",""))){

					if (TextUtils.isEmpty(spannableString)){
						lastMsgView.setText("[提示消息]");
					}else{
						lastMsgView.setText("["+spannableString+"]");
					}
					break;
				}

				//是否是分享消息
				if(!TextUtils.isEmpty(message.getStringAttribute("shareContent_type",""))){
					if (presenter.getCurrentUser().getNickname().equals(message.getStringAttribute("chat_from_nick_name", ""))){
						lastMsgView.setText("[分享]"+message.getStringAttribute("shareContent_title",""));
					}else{
						lastMsgView.setText(message.getStringAttribute("chat_from_nick_name", "") + ":[分享]"+message.getStringAttribute("shareContent_title",""));
					}
					break;
				}

				//普通文本消息
				if (presenter.getCurrentUser().getNickname().equals(message.getStringAttribute("chat_from_nick_name", ""))){
					lastMsgView.setText(""+spannableString);
				}else{
					lastMsgView.setText(message.getStringAttribute("chat_from_nick_name", "") + ":" + spannableString);
				}
				break;
			default:
				break;
		}
	}
}
