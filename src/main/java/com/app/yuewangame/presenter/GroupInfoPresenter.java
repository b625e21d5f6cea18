/*
 * Drives a group chat screen: it holds the current group, looks groups up by id, sends text and
 * emoji messages to the app server and pages a notice list. Every text send goes through one
 * shared EmojiMessageCallback whose message object is rewritten before each request, while each
 * emoji send gets its own SendMessageCallback. loadAllMembers fetches member ids from Hyphenate on
 * a separate thread.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.protocol.BaseListProtocol;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.ChatMessageP;
import com.app.model.protocol.bean.EmojiB;
import com.app.model.protocol.bean.GroupChatB;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.util.Logger;
import com.app.yuewangame.callback.ExtendedChatView;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoPresenter extends ChatPresenter {

	ExtendedChatView view = null;
	GroupChatB group;
	private List<NotifiesItemB> notifies = new ArrayList<>();
	private ApiService controller;
	private BaseListProtocol notifyPage;
	private DataCallback<BaseListProtocol> notifiesCallback = new NotifiesCallback(this);
	/**
	 * Built during field initialisation with this presenter as its enclosing instance, and reused
	 * for every text send.
	 */
	private ChatMessageCallback messageCallback = new EmojiMessageCallback(this);

	public GroupInfoPresenter(ExtendedChatView view) {
		super(view);
		this.view = view;
		controller = ControllerHub2.getChatManager();
	}

	public GroupChatB loadConversation() {
		return group;
	}

	public void setGroup(GroupChatB group) {
		// A null group is ignored and the previous one is kept; an accepted group is marked as a
		// member before it is stored.
		if (group != null) {
			group.setIs_member(true);
			this.group = group;
		}
	}

	private void loadNotifies() {
	}

	public List<NotifiesItemB> getNotifies() {
		return notifies;
	}

	public void loadMore() {
		if (notifyPage != null) {
			// On the last page, a toast and requestDataFinish run about 222 ms later through a
			// Handler made on the calling thread, which needs a Looper. Nothing happens while
			// notifyPage is still null.
			if (notifyPage.isLastPaged()) {
				new Handler().postDelayed(new NotifyLastPageTask(this), 222);
			} else {
				loadNotifies();
			}
		}
	}

	public void refresh() {
		// Clearing first means the next load starts the list from empty.
		notifies.clear();
		loadNotifies();
	}

	public void loadGroup(int group_id) {//根据id搜群
		// The id is sent as a decimal string, so 42 becomes "42".
		controller.fetchGroupChatByPairE("" + group_id, "", new GroupInfoLoadCallback(this));
	}

	@Override
	public void sendEmoji(String mime_type, EmojiB emoji) {
		ChatMessageP emoji_msg = new ChatMessageP();
		emoji_msg.setContent_type(mime_type);

		// If toUserId is not a number, the parse error is only logged and the user id stays unset.
		if (view.getMessageForm() != null) {
			try {
				emoji_msg.setUser_id(Integer.parseInt(view.getMessageForm().toUserId));
			} catch (NumberFormatException e) {
				Logger.warn("XX", "reportChatMessage:" + e.toString());
			}
		}
		emoji_msg.setEmojiB(emoji);
		// The content is the emoji name in square brackets, so a name smile gives [smile], and
		// this text is what reaches the server.
		emoji_msg.setContent("[" + emoji.getName() + "]");
		controller.fetchGroupChatByQuad("" + group.getId(),
				emoji_msg.getContent(), mime_type, "",
				new SendMessageCallback(this, mime_type, emoji_msg));
	}


	@Override
	public void sendTextMessage(String contentType, String content, String file) {
		// The reply handler shows this same object, so it displays whatever the latest send wrote
		// here.
		messageCallback.message.setContent_type(contentType);
		messageCallback.message.setContent(content);
		messageCallback.message.setFile(file);
		controller.fetchGroupChatByQuad("" + group.getId(), content, contentType,
				file, messageCallback);
	}

	/**
	 * Each instance belongs to a presenter; message is the one object that both the send and the
	 * reply handler use.
	 */
	public abstract class ChatMessageCallback extends DataCallback<GroupChatP> {
		public ChatMessageP message = new ChatMessageP();
	}




	public void loadAllMembers() {
		// The fetch blocks on network calls, so it runs on a new thread; group must be set before
		// this is called.
		new Thread(new FetchMembersTask(this)).start();
	}

}
