/*
 * Loads the treasure details that TreasureBoxDialog.initViews requests and copies them into the
 * dialog. It fills the shared treasureInfo, the notice checkbox and the diamond and key counts,
 * and it turns on auto mode when the server reports it is on. A reply that fails the check or
 * carries a nonzero error leaves treasureInfo null. The help and pool panels then stay closed, and
 * startAutoOpen and openOnce return early.
 */
package com.app.chatRoom.views.treasure;

import android.view.View;

import com.app.chatroomwidget.R;
import com.app.controller.DataCallback;
import com.app.model.protocol.TreasureDetailP;

/**
 * 宝箱详情回调
 */
class TreasureInfoCallback extends DataCallback<TreasureDetailP> {
  final TreasureBoxDialog owner;

  TreasureInfoCallback(TreasureBoxDialog treasureBoxDialog) {
    super();
    owner = treasureBoxDialog;
  }

  @Override
  public void dataCallback(TreasureDetailP treasureDetailP) {
    handleResult(treasureDetailP);
  }

  public void handleResult(TreasureDetailP treasureDetailP) {
    // Pairs with startRequestData in initViews. It runs before any check, so the loading state
    // always ends.
    owner.activity.requestDataFinish();
    //判断返回结果状态码
    if (owner.checkCallbackData(treasureDetailP, true)) {
      if (treasureDetailP.getError() == 0) {
          owner.treasureInfo = treasureDetailP;
          owner.noticeChecked = owner.treasureInfo.isNotice();
          if (owner.noticeChecked) {
            owner.checkImage.setImageResource(R.drawable.dialog_treasure_check);
          } else {
            owner.checkImage.setImageResource(R.drawable.dialog_treasure_uncheck);
          }
          //显示当前彩钻数.
          owner.diamondText.setText(String.valueOf(owner.treasureInfo.getDiamond()));
          //显示剩余钥匙数量
          owner.keysText.setText(String.valueOf(owner.treasureInfo.getTreasure_box_key_num()));
          //判断是否已经开启自动开宝箱模式
          if (treasureDetailP.isAutoOpen()) {
            //根据服务器返回值为准
            owner.promptView.clearAnimation();
            owner.promptView.setVisibility(View.GONE);
            owner.enterAutoOpenMode();
          }
        } else {
          owner.activity.showToast(treasureDetailP.getError_reason());
        }
    }
  }
}
