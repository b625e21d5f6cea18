/*
 * Handles a click on the floating room button in chat: when a cpMessage is present, it asks the
 * event dispatcher to enter that message's room and then closes the chat.
 */
package com.app.yuewangame;

import android.app.Activity;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.RuntimeData;
import com.app.views.DragView;

/**
 * 悬浮窗房间返回按钮的点击回调处理器
 */
class RoomReturnClickListener implements DragView.OnDragViewClickListener
{

	/**
	 * 父级ChatActivity实例引用
	 */
	final ChatActivity  activity;

	/**
	 * 构造房间返回点击处理器
	 *
	 * @param activity 父级Activity
	 */
	RoomReturnClickListener(ChatActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 当用户点击悬浮窗房间返回按钮时的回调
	 * 进入聊天房间并结束当前Activity。
	 */
	@Override
	public void onClick()
	{
		// Without a cpMessage, the click does nothing.
		if (activity.cpMessage != null)
		{
			UserForm form = new UserForm();
			form.room_id = activity.cpMessage.getRoom_id();
			// aClass records the class of the activity currently in front, taken from RuntimeData,
			// as part of the enter-room request.
			form.aClass = (Class<? extends Activity>) RuntimeData.getInstance().getCurrentActivity().getClass();
			ControllerHub2.getEventDispatcher().sendEnterRoomBrodCast(form);
			activity.finish();
		}
	}
}
