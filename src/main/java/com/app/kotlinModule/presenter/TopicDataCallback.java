package com.app.kotlinModule.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.jokes.protocol.TopicInfoP;
import com.app.kotlinModule.iview.ITopicCollectionView;
import com.app.model.protocol.BaseProtocol;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@Metadata(k = 1, mv = {1, 1, 7}, bv = {1, 0, 2}, d1 = {"\0\u0019\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002*\u0001\0\b\n\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0012\u0010\u0004\u001a\u00020\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u0002H\u0016\u00a8\u0006\u0007"}, d2 = {"com/app/kotlinModule/presenter/TopicPresenter$initCallback$1", "Lcom/app/controller/RequestDataCallback;", "Lcom/app/jokes/protocol/TopicInfoP;", "(Lcom/app/kotlinModule/presenter/TopicPresenter;)V", "dataCallback", "", "obj", "FunnyJokeProjects_release"})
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
        if (this.presenter.checkCallbackData((BaseProtocol)topicInfo, false)) {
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
            } else if (!TextUtils.isEmpty((CharSequence)topicInfo.getError_reason())) {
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
