/*
 * Handles the banner response for RoomListPresenter.loadBanners, passing a non-empty hot banner
 * list to the view when checkCallbackData accepts an error-free response.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.BannerP;

class RoomBannerCallback extends DataCallback {
   final RoomListPresenter presenter;

   RoomBannerCallback(RoomListPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void dataCallback(Object data) {
      BannerP bannerP = (BannerP)data;
      if(this.presenter.checkCallbackData(bannerP, false) && bannerP != null && bannerP.isErrorNone() && bannerP.getHot_banners().size() > 0) {
         this.presenter.view.showBanners(bannerP.getHot_banners());
      }

   }
}
