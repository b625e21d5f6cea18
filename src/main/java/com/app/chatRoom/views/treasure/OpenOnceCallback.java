/*
 * Handles the reply to a manual open from TreasureBoxDialog.openOnce, which disabled the
 * closed-box view before sending. On a failed check or a reported error the view is enabled again.
 * On success the reward animation plays when an image URL comes back, and the key count is stored
 * and shown. The view is then left disabled here, and onFinished enables it again when the
 * animation ends.
 */
package com.app.chatRoom.views.treasure;

import com.app.controller.DataCallback;
import com.app.model.protocol.TreasureDetailP;
import com.app.utils.CommonUtils;

class OpenOnceCallback extends DataCallback<TreasureDetailP> {
  final TreasureBoxDialog owner;

  OpenOnceCallback(TreasureBoxDialog treasureBoxDialog) {
    super();
    owner = treasureBoxDialog;
  }

  @Override
  public void dataCallback(TreasureDetailP treasureDetailP) {
    handleResult(treasureDetailP);
  }

  public void handleResult(TreasureDetailP treasureDetailP) {
    if (owner.checkCallbackData(treasureDetailP, true)) {
      if (!treasureDetailP.isErrorNone()) {
        owner.activity.showToast(treasureDetailP.getError_reason());
        owner.boxCloseView.setEnabled(true);
      } else {
        if (!CommonUtils.isEmptyString(treasureDetailP.getImage_url())) {
          //宝箱开装动画展示
          owner.showBoxAnimation(treasureDetailP.getImage_url());
        }
        //更新界面
        owner.treasureInfo.setTreasure_box_key_num(treasureDetailP.getTreasure_box_key_num());
        owner.keysText.setText(String.valueOf(owner.treasureInfo.getTreasure_box_key_num()));
      }
    } else {
      owner.autoOpening = false;
      owner.boxCloseView.setEnabled(true);
    }
  }
}
