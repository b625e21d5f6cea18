package com.app.kotlinModule.presenter;

import android.os.Handler;
import android.os.Message;

import org.jetbrains.annotations.Nullable;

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
