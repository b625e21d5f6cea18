/*
 * Handles the gift list response for GiftPresenter, storing and showing a non-empty gift list or
 * reporting the server's error reason.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftInfoP;

class GiftCallback extends DataCallback {
   final GiftPresenter presenter;

   GiftCallback(GiftPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void dataCallback(Object data) {
      GiftInfoP giftInfoP = (GiftInfoP)data;
      if(this.presenter.checkCallbackData(giftInfoP,false)) {
         if(!giftInfoP.isErrorNone()) {
            if(!TextUtils.isEmpty(giftInfoP.getError_reason())) {
               this.presenter.view.requestDataFail(giftInfoP.getError_reason());
            }
         } else if(giftInfoP.getGifts().size() > 0) {
            // Stored on the presenter before the view is told, and only for a list with at least
            // one gift.
            this.presenter.giftInfo = giftInfoP;
            this.presenter.view.showGiftInfo(giftInfoP);
         }
      }

      // Runs for every response, even one that checkCallbackData rejects, so the view's loading
      // state always ends.
      this.presenter.view.requestDataFinish();
   }
}
