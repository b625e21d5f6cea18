/*
 * Drives paging of the friend list: pulling down resets the search and reloads, and pulling up
 * asks the presenter for the next page.
 */
package com.app.yuewangame.decorationmall;

import android.widget.ListView;

import com.app.utils.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
		final MyFriendListActivtiy activity;
		
		FriendListRefreshListener(MyFriendListActivtiy activtiy){
			this.activity = activtiy;
		}

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        	// Search text, remark and the cached user result are cleared before the request, so
        	// nothing of the previous query carries into it.
        	activity.mEditTextSearch.setText("");
        	activity.mPresenter.setRemark("");
        	activity.mPresenter.setUser(null);
            // 请求数据
            activity.mPresenter.updateUser();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// When the cached result has current_page at or past total_page, for example 3 of 3,
			// no request is made; the handler message still ends the refresh.
			if (!CommonUtils.isNull(activity.mPresenter.getUser())
					&& activity.mPresenter.getUser().getCurrent_page() >= activity.mPresenter
							.getUser().getTotal_page()) {
				activity.showToast("已经没有啦~");
				activity.mHandler.sendEmptyMessage(0);
				return;
			}
            // 加载更多
            activity.mPresenter.updateUser();
        }
    }
