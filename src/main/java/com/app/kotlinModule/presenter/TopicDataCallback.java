package com.app.kotlinModule.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.jokes.protocol.TopicInfoP;
import com.app.kotlinModule.iview.ITopicCollectionView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class TopicDataCallback extends DataCallback {
    final TopicPresenter presenter;

    TopicDataCallback(TopicPresenter presenter_data) {
        presenter = presenter_data;
    }

    @Override
    public void dataCallback(Object obj) {
        this.handleTopicInfo((TopicInfoP)obj);
    }

    public void handleTopicInfo(@Nullable TopicInfoP topicInfo) {
        if (this.presenter.checkCallbackData(topicInfo, false)) {
            if (topicInfo == null) {
                Intrinsics.throwNpe();
            }

            if (topicInfo.isErrorNone()) {
                this.presenter.setTopicInfo(topicInfo);
                ITopicCollectionView iview = this.presenter.getIview();
                if (iview == null) {
                    Intrinsics.throwNpe();
                }

                iview.dataSuccess(topicInfo);
            } else if (!TextUtils.isEmpty(topicInfo.getError_reason())) {
                ITopicCollectionView iview = this.presenter.getIview();
                if (iview == null) {
                    Intrinsics.throwNpe();
                }

                iview.requestDataFail(topicInfo.getError_reason());
            }
        }

        ITopicCollectionView finishView = this.presenter.getIview();
        if (finishView == null) {
            Intrinsics.throwNpe();
        }

        finishView.requestDataFinish();
    }
}
