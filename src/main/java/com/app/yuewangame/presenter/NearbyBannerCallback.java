/*
 * Shows the nearby banners from a BannerP reply that NearbyUserPresenter.requestNearbyBanners
 * asked for. A reply rejected by checkCallbackData, an error reply and an empty banner list all
 * leave the view unchanged.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.BannerP;

class NearbyBannerCallback extends DataCallback<BannerP> {
    final NearbyUserPresenter presenter;

    NearbyBannerCallback(NearbyUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(BannerP result) {
        onNearbyBanners(result);
    }

    public void onNearbyBanners(BannerP p) {
        if (presenter.checkCallbackData(p, false)) {
            if (p != null && p.isErrorNone()) {
                // An empty list is skipped, so showBanners is never called with zero items.
                if (p.getNear_banners().size() > 0) {
                    presenter.view.showBanners(p.getNear_banners());
                }
            }
        }
    }
}
