/*
 * Pull to refresh listener for greet messages. Pulling down reloads through the presenter, and
 * pulling up loads the next page. Each pull also posts a runnable on the activity handler that
 * ends the refresh animation.
 */
package com.app.yuewangame;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh listener for greet messages
 */
class GreetMessagesRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
    final GreetMessagesActivity activity;

    GreetMessagesRefreshListener(GreetMessagesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.presenter.refresh();
        // The spinner is stopped after a fixed 250 ms, whether or not the presenter has finished
        // loading by then.
        activity.handler.postDelayed(new GreetMessagesHeaderRefreshRunnable(this), 250L);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.presenter.loadMore();
        activity.handler.postDelayed(new GreetMessagesFooterRefreshRunnable(this), 250L);
    }
}
