/*
 * Handles the server reply to a room-mode gift send. On success it passes the reply and its gold
 * and diamond balances to the window's resultListener; on failure it toasts the error reason when
 * one is present.
 */
package com.app.chatRoom.views.banner;

import android.text.TextUtils;

import com.app.activity.YWBaseActivity;
import com.app.controller.DataCallback;
import com.app.model.protocol.GiftBackP;

class GiftSendCallback extends DataCallback {
  final GiftWindow window;

  GiftSendCallback(GiftWindow window) {
    this.window = window;
  }

  @Override
  public void dataCallback(Object object) {
    // The response object is cast straight to GiftBackP, so any other type here throws
    // ClassCastException.
    handleResult((GiftBackP) object);

  }

  public void handleResult(GiftBackP p) {
    if (p != null) {
      if (p.isErrorNone()) {
        window.resultListener.onGiftBack(p, p.getGold(), p.getDiamond());
      } else if (!TextUtils.isEmpty(p.getError_reason())) {
        ((YWBaseActivity) window.context).showToast(p.getError_reason());
      }
    }
  }
};
