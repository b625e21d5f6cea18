/*
 * Maps the contact list's pull gestures to the adapter: pulling down calls beginRefresh and
 * pulling up calls endRefresh. It reads fragment.adapter at gesture time, so the adapter must
 * exist by then.
 */
package com.app.jokes.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ContactRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ContactFragment fragment;

    ContactRefreshListener(ContactFragment contactFragment) {
        this.fragment = contactFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.adapter.beginRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.adapter.endRefresh();
    }
}
