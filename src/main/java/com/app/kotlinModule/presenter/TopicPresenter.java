package com.app.kotlinModule.presenter;

import android.content.Intent;
import android.os.Handler;

import com.app.controller.DataCallback;
import com.app.jokes.feeds.FeedService;
import com.app.jokes.protocol.TopicInfoP;
import com.app.kotlinModule.iview.ITopicCollectionView;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 专题列表
 */
public final class TopicPresenter extends BasePresenter2 {
    @Nullable
    private DataCallback<TopicInfoP> callback;
    @Nullable
    private TopicInfoP topicInfo;
    @NotNull
    private String message = "没有更多的数据了！";
    @NotNull
    private Handler handler = new TopicPresenterHandler(this);
    @Nullable
    private FeedService controller = FeedService.getInstance2();
    @Nullable
    private ITopicCollectionView presenterView;

    public TopicPresenter(@NotNull ITopicCollectionView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.initCallback();

        this.presenterView=view;
    }

    @Override
    public BaseView getView() {
        return this.getIView();
    }

    public final void setIview(@Nullable ITopicCollectionView iview) {
        this.presenterView = iview;
    }

    @Nullable
    public final ITopicCollectionView getIview() {
        return this.presenterView;
    }

    public final void setController(@Nullable FeedService controller) {
        this.controller = controller;
    }

    @Nullable
    public final FeedService getController() {
        return this.controller;
    }

    public final void setCallback(@Nullable DataCallback<TopicInfoP> callback) {
        this.callback = callback;
    }

    @Nullable
    public final DataCallback<TopicInfoP> getCallback() {
        return this.callback;
    }

    public final void setTopicInfo(@Nullable TopicInfoP topicInfo) {
        this.topicInfo = topicInfo;
    }

    @Nullable
    public final TopicInfoP getTopicInfo() {
        return this.topicInfo;
    }

    public final void setMessage(@NotNull String message) {
        Intrinsics.checkParameterIsNotNull(message, "<set-?>");
        this.message = message;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    public final void setHandler(@NotNull Handler handler) {
        Intrinsics.checkParameterIsNotNull(handler, "<set-?>");
        this.handler = handler;
    }

    @NotNull
    public final Handler getHandler() {
        return this.handler;
    }

    @Nullable
    public ITopicCollectionView getIView() {
        return this.presenterView;
    }

    public final void initCallback() {
        this.callback=new TopicDataCallback(this);
    }

    public final void firstPageData() {
        FeedService controller = this.controller;
        if (controller == null) {
            Intrinsics.throwNpe();
        }

        controller.fetchTopics(null, "", this.callback);
    }

    public final void nextPageData() {
        if(this.topicInfo!=null){
            TopicInfoP topicInfoP = this.topicInfo;
            if (topicInfoP == null) {
                Intrinsics.throwNpe();
            }
            int currentPage = topicInfoP.getCurrent_page();
            TopicInfoP latestInfo = this.topicInfo;
            if (latestInfo == null) {
                Intrinsics.throwNpe();
            }
            if (currentPage >= latestInfo.getTotal_page()) {
                this.handler.sendEmptyMessage(0);
                return;
            }
        }
        FeedService controller = this.controller;
        if (controller == null) {
            Intrinsics.throwNpe();
        }

        controller.fetchTopics(this.topicInfo, "", this.callback);
    }

    public final void toViewItemFeed(@NotNull Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        ITopicCollectionView iview = this.presenterView;
        if (iview == null) {
            Intrinsics.throwNpe();
        }

        iview.toViewItemFeed(intent);
    }
}
