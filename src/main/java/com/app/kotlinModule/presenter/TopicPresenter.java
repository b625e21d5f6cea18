package com.app.kotlinModule.presenter;

import android.content.Intent;
import android.os.Handler;

import com.app.controller.DataCallback;
import com.app.jokes.feeds.FeedService;
import com.app.jokes.protocol.TopicInfoP;
import com.app.kotlinModule.iview.ITopicCollectionView;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 专题列表
 */
@Metadata(k = 1, mv = {1, 1, 7}, bv = {1, 0, 2}, d1 = {"\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0010\u000e\n\u0002\b\n\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010'\u001a\u00020(J\n\u0010)\u001a\u0004\u0018\u00010\u0003H\u0016J\u0006\u0010*\u001a\u00020(J\u0006\u0010+\u001a\u00020(J\u000e\u0010,\u001a\u00020(2\u0006\u0010-\u001a\u00020.R\"\u0010\u0005\u001a\n\u0012\u0004\u0012\u00020\u0007\u0018\u00010\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u001c\u0010\f\u001a\u0004\u0018\u00010\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u001a\u0010\u0012\u001a\u00020\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017R\u001c\u0010\u0018\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\u001a\"\u0004\b\u001b\u0010\u0004R\u001a\u0010\u001c\u001a\u00020\u001dX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001e\u0010\u001f\"\u0004\b \u0010!R\u001c\u0010\"\u001a\u0004\u0018\u00010\u0007X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b#\u0010$\"\u0004\b%\u0010&\u00a8\u0006/"}, d2 = {"Lcom/app/kotlinModule/presenter/TopicPresenter;", "Lcom/app/presenter/Presenter;", "view", "Lcom/app/kotlinModule/iview/ITopicCollectionView;", "(Lcom/app/kotlinModule/iview/ITopicCollectionView;)V", "callback", "Lcom/app/controller/RequestDataCallback;", "Lcom/app/jokes/protocol/TopicInfoP;", "getCallback", "()Lcom/app/controller/RequestDataCallback;", "setCallback", "(Lcom/app/controller/RequestDataCallback;)V", "controller", "Lcom/app/jokes/controller/JokesBaseController;", "getController", "()Lcom/app/jokes/controller/JokesBaseController;", "setController", "(Lcom/app/jokes/controller/JokesBaseController;)V", "hanlder", "Landroid/os/Handler;", "getHanlder", "()Landroid/os/Handler;", "setHanlder", "(Landroid/os/Handler;)V", "iview", "getIview", "()Lcom/app/kotlinModule/iview/ITopicCollectionView;", "setIview", "message", "", "getMessage", "()Ljava/lang/String;", "setMessage", "(Ljava/lang/String;)V", "topicInfoP", "getTopicInfoP", "()Lcom/app/jokes/protocol/TopicInfoP;", "setTopicInfoP", "(Lcom/app/jokes/protocol/TopicInfoP;)V", "firstPageData", "", "getIView", "initCallback", "nextPageData", "toViewItemFeed", "intent", "Landroid/content/Intent;", "FunnyJokeProjects_release"})
public final class TopicPresenter extends BasePresenter2 {
    @Nullable
    private DataCallback<TopicInfoP> callback;
    @Nullable
    private TopicInfoP topicInfo;
    @NotNull
    private String message = "没有更多的数据了！";
    @NotNull
    private Handler handler = (Handler) new TopicPresenterHandler(this);
    @Nullable
    private FeedService view = FeedService.getInstance2();
    @Nullable
    private ITopicCollectionView presenterView;

    public TopicPresenter(@NotNull ITopicCollectionView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.initCallback();

        this.presenterView=view;
    }

    @Override
    public BaseView getView() {
        return (BaseView)this.getIView();
    }

    public final void setIview(@Nullable ITopicCollectionView iview) {
        this.presenterView = iview;
    }

    @Nullable
    public final ITopicCollectionView getIview() {
        return this.presenterView;
    }

    public final void setController(@Nullable FeedService controller) {
        this.view = controller;
    }

    @Nullable
    public final FeedService getController() {
        return this.view;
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
        FeedService controller = this.view;
        if (controller == null) {
            Intrinsics.throwNpe();
        }

        controller.fetchTopics((TopicInfoP)null, "", this.callback);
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
        FeedService controller = this.view;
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
