/*
 * Delivers the latest banners from a BannerP reply to SearchPresenter's view. No path makes a
 * loading-state call.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.BannerP;

class SearchBannerCallback extends DataCallback<BannerP> {
    final SearchPresenter presenter;

    SearchBannerCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(BannerP object) {
        onBanners(object);
    }

    public void onBanners(BannerP banners) {
        // Banners are shown only for a checked, non-null, error-free result with at least one
        // latest banner. Otherwise the view is left unchanged.
        if (presenter.checkCallbackData(banners, false) && banners != null
                && banners.isErrorNone() && banners.getLatest_banners().size() > 0) {
            // The view gets the banner list as returned, not the wrapping BannerP.
            presenter.view.showBanners(banners.getLatest_banners());
        }
    }
}
