/*
 * Scroll listener for the chat list that hides the unread badge once the user has scrolled to the
 * very bottom of the messages.
 */
package com.app.yuewangame;

import android.view.View;
import android.widget.AbsListView;

import com.app.util.Logger;

class ChatScrollListener implements AbsListView.OnScrollListener {
    final ChatActivity activity;

    ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // First check: the last item is visible and the list is not at its top, so a short list
        // that fits on screen without scrolling never matches. Second check: the last child's
        // bottom edge equals the list height, meaning it is fully shown.
        if (firstVisibleItem != 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
            View lastChildView = activity.listView.getChildAt(activity.listView.getChildCount() - 1);
            if (lastChildView != null && lastChildView.getBottom() == activity.listView.getHeight()) {
                Logger.debug("XX", "##### 滚动到底部 ######");
                activity.txtUnread.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
