package com.app.kotlinModule.presenter;

import android.os.Handler;
import android.os.Message;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata(k = 1, mv = {1, 1, 7}, bv = {1, 0, 2}, d1 = {"\0\u0019\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0016\u00a8\u0006\u0007"}, d2 = {"com/app/kotlinModule/presenter/TopicPresenter$hanlder$1", "Landroid/os/Handler;", "(Lcom/app/kotlinModule/presenter/TopicPresenter;)V", "handleMessage", "", "msg", "Landroid/os/Message;", "FunnyJokeProjects_release"})
public final class TopicPresenterHandler extends Handler {
    final TopicPresenter presenter;

    TopicPresenterHandler(TopicPresenter presenter_data) {
        presenter = presenter_data;
    }

    @Override
    public void handleMessage(@Nullable Message msg) {
        presenter.getIview().requestDataFail(presenter.getMessage());
    }
}
