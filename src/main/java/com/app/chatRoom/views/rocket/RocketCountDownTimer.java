/*
 * Runs the rocket view's once-a-second UI update as a CountDownTimer that reads and writes
 * RocketView's package-private fields directly. When progress reaches 1, it shows the collect
 * image and the countdown text. Below 1, both stay hidden. On the tick where the image first
 * appears, it fires the blast listener, unless the one-shot suppress flag consumes that tick. It
 * then shows a minutes:seconds countdown to the gift's expiry and hides the whole rocket once that
 * time has passed.
 */
package com.app.chatRoom.views.rocket;

import android.os.CountDownTimer;
import android.view.View;

import com.app.util.Logger;

class RocketCountDownTimer extends CountDownTimer{

  final RocketView rocketView;

  RocketCountDownTimer(RocketView rocketView, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.rocketView = rocketView;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    if (rocketView.progress >= 1.0f) {
      rocketView.progress = 1.0f;
      // The listener fires only on a tick where the collect image was not yet visible, and only
      // while the rocket itself is visible.
      if (rocketView.getImage.getVisibility() != View.VISIBLE) {
        //触发宝箱可点击
        rocketView.getImage.setVisibility(View.VISIBLE);
        //自动触发宝箱渲染动效
        if (rocketView.suppressBlast){
          //不执行
          rocketView.suppressBlast = false;
        }else {
          //执行
          if (rocketView.getVisibility() == View.VISIBLE && rocketView.blastListener != null) {
            rocketView.blastListener.onBlast(rocketView.blastingGift);
            Logger.debug("XX", "\u706b\u7bad:\u7206\u793c\u7269");
          }
        }

      }
      rocketView.countDownText.setVisibility(View.VISIBLE);
    } else {
      rocketView.getImage.setVisibility(View.GONE);
      rocketView.countDownText.setVisibility(View.GONE);
    }

    if (rocketView.blastingGift != null){
      if (rocketView.blastingGift.expire_at > 0 && rocketView.countDownText != null) {
        long timeLeft = rocketView.blastingGift.expire_at - System.currentTimeMillis();
        long minutes = timeLeft / 60000;
        // Example: 125000 ms left gives minutes 2 and seconds 125 - 120 = 5, shown as "2:5".
        long seconds = timeLeft / 1000 - minutes * 60;

        if (timeLeft <= 0) {
          if (rocketView.getImage.getVisibility() == View.VISIBLE) {
            rocketView.countDownText.setVisibility(View.GONE);
          }
        } else {
          rocketView.countDownText.setText(minutes + ":" + seconds);
        }
      }

      // After expiry, both the collect image and the rocket are hidden, and INVISIBLE keeps the
      // rocket's layout space.
      if (rocketView.getImage.getVisibility() == View.VISIBLE && rocketView.blastingGift.expire_at < System.currentTimeMillis()) {
        rocketView.getImage.setVisibility(View.GONE);
        rocketView.setVisibility(View.INVISIBLE);
      }
    }
  }

  @Override
  public void onFinish() {
  }
}
