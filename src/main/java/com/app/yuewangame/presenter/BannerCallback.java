/*
 * Handles the banner response for HotRoomsPresenter.loadBanners, passing the hot banner list to
 * the presenter's view when the response is accepted, error-free and non-empty.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.BannerP;

class BannerCallback extends DataCallback {
   final HotRoomsPresenter presenter;

   BannerCallback(HotRoomsPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void dataCallback(Object data) {
      BannerP bannerP = (BannerP)data;
      // The checks run left to right, so a null or empty hot_banners list ends the chain before
      // showBanners and leaves the view unchanged.
      if(this.presenter.checkCallbackData(bannerP, false) && bannerP != null && bannerP.isErrorNone() && bannerP.getHot_banners() != null && bannerP.getHot_banners().size() > 0) {
         this.presenter.view.showBanners(bannerP.getHot_banners());
      }

   }
}
