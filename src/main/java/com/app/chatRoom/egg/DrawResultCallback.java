/*
 * Handles the reply to a single or ten-egg draw. The reply and the smash animation can finish in
 * either order. If onAnimationFinish already ran and set awaitingResult, a successful result is
 * shown at once; otherwise it is parked in hisoriesP2 for onAnimationFinish to show. Balances and
 * the diamond count listener are refreshed on success. Error -2 opens the top-up prompt, and other
 * errors show a toast.
 */
package com.app.chatRoom.egg;

import com.app.controller.DataCallback;
import com.app.model.protocol.DrawV3HisoriesP;

class DrawResultCallback extends DataCallback {
  final EggDialog dialog;

  DrawResultCallback(EggDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void dataCallback(Object obj) {
    handleResponse((DrawV3HisoriesP) obj);
  }

  public void handleResponse(DrawV3HisoriesP p) {
    // The loading state ends first, before any checks, so it clears on every reply.
    dialog.activity.requestDataFinish();
    if (dialog.checkCallbackData(p, true)) {
      if (p.getError() == 0) {
        if (dialog.awaitingResult) {//砸蛋动画已结束, 直接显示结果.
          dialog.awaitingResult = false;
          dialog.showResult(p);
        } else {//砸蛋动画未结束, 暂存结果.
          dialog.hisoriesP2 = p;
        }
        dialog.goldText.setText(p.getGold() + "");
        dialog.diamondText.setText(p.getDiamond() + "");
        dialog.remainingText.setText("剩余免费砸蛋次数：" + p.getFree_draw_num());
        if (dialog.countListener != null) {
          dialog.countListener.setDiamondCount(p.getDiamond());
        }
      } else {
        if (p.getError() == -2) {//-2表示钻石不足
          // showInsufficientDialog sets insufficientDiamonds, so onAnimationFinish rewinds the egg
          // instead of waiting for a result that will not come.
          dialog.showInsufficientDialog();
        } else {
          dialog.activity.showToast(p.getError_reason());
        }
      }
    }
  }
}
