/*
 * Cancel handler that dismisses the activity's open dialog and clears the activity's reference to
 * it without sending anything.
 */
package com.app.yuewangame.decorationmall;

import android.view.View;

class DismissDialogListener implements View.OnClickListener{
    final MyFriendListActivtiy activity;
			
			DismissDialogListener(MyFriendListActivtiy activtiy){
				this.activity = activtiy;
			}
			
			@Override
			public void onClick(View v) {
				activity.dialog.dismiss();
				activity.dialog = null;
			}
		}
