/*
 * Confirm button handler for the activity's dialog: it sends the chosen gift or ornament to the
 * selected friend through the presenter, then closes the dialog.
 */
package com.app.yuewangame.decorationmall;

import android.view.View;

import com.app.model.protocol.bean.UserSimpleB;

class ConfirmDialogListener implements View.OnClickListener {
    final MyFriendListActivtiy activity;
			
			ConfirmDialogListener(MyFriendListActivtiy activtiy){
				this.activity = activtiy;
			}
			
			@Override
			public void onClick(View v) {
				// A non-negative adapter selection wins; otherwise the position saved by the row
				// click is used. A gift takes precedence over an ornament, and with neither set
				// nothing is sent.
				if(activity.mAdapter.getSelectedPosition() >=0){
					if(activity.mGiftB !=null){
						activity.mPresenter.loadUserGifts(activity.mGiftB.getId(), ((UserSimpleB) activity.user.get(activity.mAdapter.getSelectedPosition())).getId(), -1);
					}else if(activity.ornamentInfoB != null){
						activity.mPresenter.loadUserOrnaments(activity.ornamentInfoB.getId(), ((UserSimpleB) activity.user.get(activity.mAdapter.getSelectedPosition())).getId(), -1);
					}
				}else{
					if(activity.mGiftB !=null){
						activity.mPresenter.loadUserGifts(activity.mGiftB.getId(), ((UserSimpleB) activity.user.get(activity.selectPosition)).getId(), -1);
					}else if(activity.ornamentInfoB != null){
						activity.mPresenter.loadUserOrnaments(activity.ornamentInfoB.getId(), ((UserSimpleB) activity.user.get(activity.selectPosition)).getId(), -1);
					}
				}
				// Nulling the field after dismissing marks that no dialog is open.
				activity.dialog.dismiss();
				activity.dialog = null;
				
			}
		}
