/*
 * Confirm-dialog callback for kicking a user. Only the confirm button acts: it passes the chosen
 * user's id and list position, taken from the originating UserKickClickListener, to the seat
 * presenter's kickUser.
 */
package com.app.chatRoom.adapter;

import com.app.widget.DialogManager;

class KickConfirmListener implements DialogManager.DialogCallback {
	final UserKickClickListener clickListener;

	KickConfirmListener(UserKickClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void sureListener(){
		clickListener.userListAdapter.callback.kickUser(clickListener.user.getId(), clickListener.position);
	}

	@Override
	public void cancleListener(){

	}

	@Override
	public void customListener(Object obj){

	}
}
