package com.app.kotlinModule.activity;

import android.widget.ListView;

import com.app.kotlinModule.adapter.TopicCollectionAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@Metadata(k = 1, mv = {1, 1, 7}, bv = {1, 0, 2}, d1 = "", d2 = {"com/app/kotlinModule/activity/TopicCollectionActivity$initEvent$1", "Lcom/handmark/pulltorefresh/library/PullToRefreshBase$OnRefreshListener2;", "Landroid/widget/ListView;", "(Lcom/app/kotlinModule/activity/TopicCollectionActivity;)V", "onPullDownToRefresh", "", "refreshView", "Lcom/handmark/pulltorefresh/library/PullToRefreshBase;", "onPullUpToRefresh", "FunnyJokeProjects_release"})
public final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TopicCollectionActivity activity;

    RefreshListener(TopicCollectionActivity topicCollectionActivity) {
        this.activity = topicCollectionActivity;
    }

    @Override
    public void onPullDownToRefresh(@Nullable PullToRefreshBase<ListView> pullToRefreshBase) {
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
