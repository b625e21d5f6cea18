/*
 * Friend-row click handler: it stores the tapped position in the activity before opening the gift
 * dialog, so the confirm step can read that position.
 */
package com.app.yuewangame.decorationmall;

import com.app.yuewangame.decorationmall.friendlist.FriendListAdapter;

class FriendItemSelectListener implements FriendListAdapter.ItemClickListener {
    final MyFriendListActivtiy activity;
			
			FriendItemSelectListener(MyFriendListActivtiy activtiy){
				this.activity = activtiy;
			}
			
			@Override
			public void onClick(int position) {
				activity.selectPosition = position; 
				activity.showGiftDialog();
				
			}
		}
