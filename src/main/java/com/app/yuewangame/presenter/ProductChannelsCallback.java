/*
 * Handles the product channel detail for SettingsPresenter.loadChannels. With error code 0 it
 * shows the details and then chains loadPrivacySettings; any other code shows a toast.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.ProductChannelsDetailP;

class ProductChannelsCallback extends DataCallback<ProductChannelsDetailP> {
    final SettingsPresenter presenter;

    ProductChannelsCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(ProductChannelsDetailP object) {
        onChannelsLoaded(object);
    }

    public void onChannelsLoaded(ProductChannelsDetailP result) {
        // Loading ends before any check, so every outcome clears it, a rejected result included.
        presenter.view.requestDataFinish();
        if (!presenter.checkCallbackData(result, true)) {
            return;
        }
        if (result.getError() != 0) {
            presenter.view.showToast(result.getError_reason());
            return;
        }
        presenter.view.showChannelDetail(result);
        presenter.loadPrivacySettings();
    }
}
