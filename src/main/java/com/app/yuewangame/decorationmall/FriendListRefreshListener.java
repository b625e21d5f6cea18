package com.app.yuewangame.decorationmall;

import android.widget.ListView;

import com.app.utils.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down clears the search and selection and reloads. Pull-up loads more unless the last page
 * has been reached.
 */
class FriendListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
		final MyFriendListActivtiy activity;
		
		FriendListRefreshListener(MyFriendListActivtiy activtiy){
			this.activity = activtiy;
		}

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        	// Text, search term and selected user are cleared before loading, so the reloaded list
        	// is neither filtered nor preselected.
        	activity.searchEdit.setText("");
        	activity.presenter.search("");
        	activity.presenter.selectUser(null);
            // 请求数据
            activity.presenter.loadData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// With no page info yet, loading goes ahead. Once current_page reaches total_page
			// (e.g. 3 of 3), it shows a toast and sends message 0 instead of loading.
			if (!CommonUtils.isNull(activity.presenter.getPageInfo())
					&& activity.presenter.getPageInfo().getCurrent_page() >= activity.presenter
							.getPageInfo().getTotal_page()) {
				activity.showToast("已经没有啦~");
				activity.handler.sendEmptyMessage(0);
				return;
			}
            // 加载更多
            activity.presenter.loadData();
        }
    }
