/*
 * Click handler that closes the friend-list activity it holds by calling finish, whatever view was
 * clicked.
 */
package com.app.yuewangame.decorationmall;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MyFriendListActivtiy activity;
			
			CloseClickListener(MyFriendListActivtiy activtiy){
				this.activity = activtiy;
			}
			
			@Override
			public void onClick(View v) {
				activity.finish();
				
			}
		}
