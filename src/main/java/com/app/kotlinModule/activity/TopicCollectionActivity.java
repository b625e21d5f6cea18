/*
 * Screen that lists topic collections in a pull-to-refresh list and returns the topic the user
 * picks to its caller. onCreateContent builds the adapter around the presenter and the inner list
 * view, attaches RefreshListener and starts the first load. The presenter then reports back
 * through dataSuccess, which replaces the adapter's rows, and requestDataFinish, which stops the
 * refresh indicator. A picked topic arrives in toViewItemFeed as an Intent that becomes the
 * activity result. Views are looked up through a per-activity id cache.
 */
package com.app.kotlinModule.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.app.activity.YWBaseActivity;
import com.app.jokes.protocol.TopicInfoP;
import com.app.jokes.protocol.model.TopicInfoB;
import com.app.kotlinModule.adapter.TopicCollectionAdapter;
import com.app.kotlinModule.iview.ITopicCollectionView;
import com.app.kotlinModule.presenter.TopicPresenter;
import com.app.presenter.BasePresenter2;
import com.example.funnyjokeprojects.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TopicCollectionActivity extends YWBaseActivity implements ITopicCollectionView {
    private HashMap viewCache;
    @Nullable
    private TopicCollectionAdapter adapter;
    @Nullable
    private String feedid;
    @Nullable
    private TopicPresenter presenter;

    @Nullable
    public final TopicPresenter getTopicPresenter() {
        return this.presenter;
    }

    public final void setTopicPresenter(@Nullable TopicPresenter topicPresenter) {
        this.presenter = topicPresenter;
    }

    public final void setAdapter(@Nullable TopicCollectionAdapter topicCollectionAdapter) {
        this.adapter = topicCollectionAdapter;
    }

    @Nullable
    public final TopicCollectionAdapter getAdapter() {
        return this.adapter;
    }

    public final void setFeedid(@Nullable String feedid) {
        this.feedid = feedid;
    }

    @Nullable
    public final String getFeedid() {
        return this.feedid;
    }

    @Override
    @NotNull
    protected BasePresenter2 getPresenter() {
        // Creates the presenter on the first call and reuses it afterwards, so the field and the
        // returned presenter are the same object once this has run.
        if (this.presenter == null) {
            this.presenter = new TopicPresenter(this);
        }
        TopicPresenter topicPresenter = this.presenter;
        if (topicPresenter == null) {
            Intrinsics.throwNpe();
        }
        return topicPresenter;
    }

    @Override
    protected void onCreateContent(@Nullable Bundle bundle) {
        setContentView(R.layout.activity_topiccollection);
        super.onCreateContent(bundle);
        setLeftPic(R.drawable.icon_back_finish, new BackClickListener(this));
        setTitle("");
        ((PullToRefreshListView) findCachedViewById(R.id.prl_view)).setMode(PullToRefreshBase.Mode.BOTH);
        Context context = this;
        // The presenter field is only filled by getPresenter or setTopicPresenter, so one of them
        // must have run before this point or the null check throws.
        TopicPresenter topicPresenter = this.presenter;
        if (topicPresenter == null) {
            Intrinsics.throwNpe();
        }
        ListView listView = ((PullToRefreshListView) findCachedViewById(R.id.prl_view)).getRefreshableView();
        this.adapter = new TopicCollectionAdapter(context, topicPresenter, listView);
        ((PullToRefreshListView) findCachedViewById(R.id.prl_view)).setAdapter(this.adapter);
        // The listener is attached before the first load starts, and that first load is started
        // directly here rather than by a gesture.
        initEvent();
        TopicCollectionAdapter topicCollectionAdapter = this.adapter;
        if (topicCollectionAdapter == null) {
            Intrinsics.throwNpe();
        }
        topicCollectionAdapter.beginRefresh();
    }

    @Override
    public void dataSuccess(@NotNull TopicInfoP topicInfoP) {
        Intrinsics.checkParameterIsNotNull(topicInfoP, "obj");
        TopicCollectionAdapter topicCollectionAdapter = this.adapter;
        if (topicCollectionAdapter == null) {
            Intrinsics.throwNpe();
        }
        // The adapter's rows are replaced with feed_topics; a null list fails the check below
        // instead of reaching setData.
        List<TopicInfoB> feedTopics = topicInfoP.getFeed_topics();
        Intrinsics.checkExpressionValueIsNotNull(feedTopics, "obj.feed_topics");
        topicCollectionAdapter.setData(feedTopics);
    }

    @Override
    public void requestDataFinish() {
        ((PullToRefreshListView) findCachedViewById(R.id.prl_view)).onRefreshComplete();
    }

    private final void initEvent() {
        ((PullToRefreshListView) findCachedViewById(R.id.prl_view)).setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    public void toViewItemFeed(@NotNull Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // RESULT_OK with the intent holding feedid and feedname lets the calling activity read
        // which topic was chosen.
        setResult(RESULT_OK, intent);
        finish();
    }

    public View findCachedViewById(int id) {
        // Each id is looked up with findViewById once and then served from the map; a null result
        // is stored too, but because get returns null it is looked up again on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public void clearFindViewByIdCache() {
        // Clearing forces fresh lookups, which is needed if the content view is replaced so cached
        // views do not point at detached ones.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
