/*
 * Applies the server reply to a key purchase started from BuyKeyDialog. On success the new counts
 * go into the parent TreasureBoxDialog and the purchase dialog closes. A -2 error swaps the
 * purchase panel for the recharge panel, and any other error is shown as a toast.
 */
package com.app.chatRoom.views.treasure;

import android.view.View;

import com.app.controller.DataCallback;
import com.app.model.protocol.TreasureDetailP;

class BuyKeyCallback extends DataCallback<TreasureDetailP> {
  final BuyKeyDialog owner;

  BuyKeyCallback(BuyKeyDialog buyKeyDialog) {
    super();
    owner = buyKeyDialog;
  }

  @Override
  public void dataCallback(TreasureDetailP treasureDetailP) {
    handleResult(treasureDetailP);
  }

  public void handleResult(TreasureDetailP treasureDetailP){
    // Ends the loading state begun by startRequestData in BuyKeyDialog.onClick; it runs before any
    // check, so it ends whatever the reply is.
    owner.activity.requestDataFinish();
    if (owner.checkCallbackData(treasureDetailP, true)) {
      if (treasureDetailP.getError() == 0) {
        owner.boxDialog.updateCounts(treasureDetailP);
        owner.dialog.dismiss();
        owner.dialog = null;
      } else if (treasureDetailP.getError() ==  -2) {//没钱了
        owner.staticLayout.setVisibility(View.GONE);
        owner.rechargeLayout.setVisibility(View.VISIBLE);
      } else {
        owner.activity.showToast(treasureDetailP.getError_reason());
      }
    }
  }
}
