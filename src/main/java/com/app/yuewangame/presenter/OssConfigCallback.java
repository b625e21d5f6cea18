/*
 * Passes a good OSS configuration reply straight to the home view. A reply rejected by
 * checkCallbackData, or one carrying an error, is dropped with no message and no change to
 * loading.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.OssConfigP;

class OssConfigCallback extends DataCallback {
    final HomePresenter presenter;

    OssConfigCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.app.controller.DataCallback
    public void dataCallback(Object object) {
        onOssConfigLoaded((OssConfigP) object);
    }

    public void onOssConfigLoaded(OssConfigP if_ossConfig) {
        if (!this.presenter.checkCallbackData(if_ossConfig, false) || !if_ossConfig.isErrorNone()) {
            return;
        }
        this.presenter.view.showOssConfig(if_ossConfig);
    }
}
