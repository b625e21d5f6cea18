/*
 * Handler held by the friend-list activity; any message it receives, whatever its content, ends
 * the pull-to-refresh state of the activity's list.
 */
package com.app.yuewangame.decorationmall;

import android.os.Handler;
import android.os.Message;

class FriendListHandler extends Handler {
		final MyFriendListActivtiy activity;
		
		FriendListHandler(MyFriendListActivtiy activtiy){
			this.activity = activtiy;
		}
		
		@Override
        public void handleMessage(Message msg) {
            // 通知列表数据更新完毕
            activity.mPullToRefreshListView.onRefreshComplete();
        }
	}
