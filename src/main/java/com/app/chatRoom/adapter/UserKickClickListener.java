/*
 * Click handler for a row's kick icon. It asks for confirmation before the row's user is kicked
 * and keeps the user and the position from bind time for KickConfirmListener to read.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.controller.api.ApiController;
import com.app.model.protocol.bean.LiveUserB;
import com.app.widget.DialogManager;

class UserKickClickListener implements View.OnClickListener {
	final UserListAdapter userListAdapter;
	final LiveUserB user;
	final int position;

	UserKickClickListener(UserListAdapter adapter, LiveUserB liveUser, int itemPosition) {
		userListAdapter = adapter;
		user = liveUser;
		position = itemPosition;
	}

	@Override
	public void onClick(View view){
		// Tapping one's own row does nothing, because the dialog opens only when the row's id
		// differs from the logged-in user's id.
		if(user.getId()!= ApiController.getInstance().getUserDetail().getId()){
			DialogManager.getInstance().showCommonDialog(
					userListAdapter.context, "温馨提示",
					"是否将"+user.getNickname()+"踢出房间", "取消", "确定", new KickConfirmListener(this));
		}

	}
}
