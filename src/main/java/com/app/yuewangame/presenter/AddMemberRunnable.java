/*
 * Runs on the worker thread that RemoveMemberCallback starts after the server accepts a member
 * change, and adds that callback's user to the Hyphenate group. When the add succeeds, or fails
 * with error code 303, it posts what 0 with the server page to MemberHandler, which toasts and
 * refreshes. It then pauses and sends a type-2 group notice built from the user's group fields.
 * Any other failure posts what 1 with a GroupChatB holding the group chat id, user id and error
 * text, and MemberHandler passes these to notifyLive.
 */
package com.app.yuewangame.presenter;

import android.os.SystemClock;

import com.app.hx.chat.ReminderMessages;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.util.Logger;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

 class AddMemberRunnable implements Runnable{

	final RemoveMemberCallback callback;
	final GroupChatP page;
	
	AddMemberRunnable(RemoveMemberCallback callback, GroupChatP page){
		this.callback = callback;
		this.page = page;
	}
	
	@Override
	public void run() {
		// The user's numeric id becomes the single-element string array that addUsersToGroup
		// takes.
		String[] uids = new String[]{callback.user.getId() + ""};
        GroupChatB result = new GroupChatB();
        // The id is set before the try, so both the notice path and the failure path carry the
        // group chat id.
        result.setId(callback.user.getGroup_chat_id());
		try {
			EMClient.getInstance().groupManager().addUsersToGroup(callback.user.getGroup_id(), uids);
			callback.presenter.handler.obtainMessage(0, page).sendToTarget();
			SystemClock.sleep(888);
			result.setName(callback.user.getGroup_name());
            result.setAvatar_file_small_url(callback.user.getGroup_avatar_url());
            result.setGroup_id(callback.user.getGroup_id());
            ReminderMessages.sendGroupNoticeWithOperator(2, result, callback.user.getNickname(), callback.user.getRole());

        } catch (HyphenateException e) {
			// Code 303 takes the same steps as a completed add: the message, the pause and the
			// notice.
			if(e.getErrorCode() == 303){
				callback.presenter.handler.obtainMessage(0, page).sendToTarget();
				SystemClock.sleep(888);
                result.setName(callback.user.getGroup_name());
                result.setAvatar_file_small_url(callback.user.getGroup_avatar_url());
                result.setGroup_id(callback.user.getGroup_id());
                ReminderMessages.sendGroupNoticeWithOperator(2, result, callback.user.getNickname(), callback.user.getRole());
			}else{
				result.setUser_id(callback.user.getId());
				result.setError_reason(e.getLocalizedMessage());
				callback.presenter.handler.obtainMessage(1, result).sendToTarget();
			}
            Logger.error("XX", "群聊异常:" + e.getErrorCode() + ":" + e.getLocalizedMessage());
		}catch (Exception e){
            Logger.error("XX", "群聊:"+e.getLocalizedMessage());
			result.setUser_id(callback.user.getId());
			result.setError_reason(e.getLocalizedMessage());
			callback.presenter.handler.obtainMessage(1, result).sendToTarget();
		}
	}
	
}
