/*
 * Hides the hint view once its animation, started in TreasureBoxDialog.initViews, ends. The
 * animation is detached from the view before the view is set to GONE.
 */
package com.app.chatRoom.views.treasure;

import android.view.View;
import android.view.animation.Animation;

/**
 * 宝箱提示动画监听器
 */
class HintAnimationListener implements Animation.AnimationListener {
  final TreasureBoxDialog owner;

  HintAnimationListener(TreasureBoxDialog treasureBoxDialog) {
    super();
    owner = treasureBoxDialog;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    owner. promptView.clearAnimation();
    owner. promptView.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
