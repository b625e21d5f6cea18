/*
 * Reply handler for the banner request made by AppInitPresenter. dataCallback forwards to
 * handleBanner, which writes the BannerP into the FRuntimeData singleton only when every check
 * passes.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.FRuntimeData;
import com.app.model.protocol.bean.BannerP;

/**
 * Stores banners only after checkResponse passes. A failed or error response keeps the previously
 * stored BannerP.
 */
class AppInitBannerCallback extends DataCallback<BannerP> {
    final AppInitPresenter presenter;

    AppInitBannerCallback(AppInitPresenter appinitpresenter){
        super();
        this.presenter = appinitpresenter;
    }

    public void dataCallback(BannerP bannerp){
        handleBanner(bannerp);
    }

    public void handleBanner(BannerP bannerp){
        // The null check follows checkResponse, so checkResponse itself receives a possible null.
        if(presenter.checkCallbackData(bannerp, false) && bannerp != null && bannerp.isErrorNone()){
            // Replaces any stored BannerP outright; old and new banner lists are not merged.
            FRuntimeData.getInstance().setBannerP(bannerp);
        }
    }
}
