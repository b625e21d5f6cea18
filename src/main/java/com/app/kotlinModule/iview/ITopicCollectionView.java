package com.app.kotlinModule.iview;

import android.content.Intent;

import com.app.jokes.protocol.TopicInfoP;
import com.app.result.BaseView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 专题列表视图接口
 */
public interface ITopicCollectionView extends BaseView {
    void toViewItemFeed(@NotNull Intent intent);

    void dataSuccess(@NotNull TopicInfoP obj);

    final class ITopicCollectionViewKt {
        public static void dataSuccess(@NotNull ITopicCollectionView view, TopicInfoP obj) {
            Intrinsics.checkParameterIsNotNull(obj, "obj");
        }

        public static void toViewItemFeed(@NotNull ITopicCollectionView view, Intent intent) {
            Intrinsics.checkParameterIsNotNull(intent, "intent");
        }
    }
}
