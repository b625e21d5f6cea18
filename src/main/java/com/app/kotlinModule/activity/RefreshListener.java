/*
 * Forwards the pull-to-refresh list's two gestures to the owning activity's adapter: pulling down
 * calls beginRefresh and pulling up calls endRefresh. The adapter is read from the activity on
 * every gesture rather than held, so an adapter set later is picked up.
 */
package com.app.kotlinModule.activity;

import android.widget.ListView;

import com.app.kotlinModule.adapter.TopicCollectionAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TopicCollectionActivity activity;

    RefreshListener(TopicCollectionActivity topicCollectionActivity) {
        this.activity = topicCollectionActivity;
    }

    @Override
    public void onPullDownToRefresh(@Nullable PullToRefreshBase<ListView> pullToRefreshBase) {
        // A null adapter throws here instead of being skipped, so this listener should only be
        // attached once the activity has built its adapter.
        TopicCollectionAdapter adapter = this.activity.getAdapter();
        if (adapter == null) {
            Intrinsics.throwNpe();
        }
        adapter.beginRefresh();
    }

    @Override
    public void onPullUpToRefresh(@Nullable PullToRefreshBase<ListView> pullToRefreshBase) {
        TopicCollectionAdapter adapter = this.activity.getAdapter();
        if (adapter == null) {
            Intrinsics.throwNpe();
        }
        adapter.endRefresh();
    }
}
