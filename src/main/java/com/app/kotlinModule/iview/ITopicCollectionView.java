package com.app.kotlinModule.iview;

import android.content.Intent;

import com.app.jokes.protocol.TopicInfoP;
import com.app.result.BaseView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 专题列表视图接口
 */
@Metadata(k = 1, mv = {1, 1, 7}, bv = {1, 0, 2}, d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u0016J\u0010\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\bH\u0016\u00a8\u0006\t"}, d2 = {"Lcom/app/kotlinModule/iview/ITopicCollectionView;", "Lcom/app/iview/IView;", "dataSuccess", "", "obj", "Lcom/app/jokes/protocol/TopicInfoP;", "toViewItemFeed", "intent", "Landroid/content/Intent;", "FunnyJokeProjects_release"})
public interface ITopicCollectionView extends BaseView {
    void toViewItemFeed(@NotNull Intent intent);

    void dataSuccess(@NotNull TopicInfoP obj);

    @Metadata(k = 3, mv = {1, 1, 7}, bv = {1, 0, 2})
    final class ITopicCollectionViewKt {
        public static void dataSuccess(@NotNull ITopicCollectionView view, TopicInfoP obj) {
            Intrinsics.checkParameterIsNotNull(obj, "obj");
        }

        public static void toViewItemFeed(@NotNull ITopicCollectionView view, Intent intent) {
            Intrinsics.checkParameterIsNotNull(intent, "intent");
        }
    }
}
