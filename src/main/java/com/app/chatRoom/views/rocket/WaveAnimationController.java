/*
 * Drives a WaveView through three property animators played together in one AnimatorSet: an
 * endless horizontal shift, a one-shot water-level move and an endlessly reversing amplitude
 * swell. The water level moves from the level reached by the previous build to the view's current
 * target level. start rebuilds the set only when that target has changed since the last build;
 * otherwise it calls start on the existing set again. lastLevel is the state that links one build
 * to the next.
 */
package com.app.chatRoom.views.rocket;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责加载波纹动效并且管理动画
 */
public class WaveAnimationController implements Animator.AnimatorListener {

  private WaveView waveView;
  /**
   * Target level used by the previous build; starting at 0 makes the first build rise from empty.
   */
  private float lastLevel = 0;
  private AnimatorSet animatorSet;

  public WaveAnimationController(WaveView waveView) {
    this.waveView = waveView;
  }

  public void start() {
    waveView.setShowWave(true);
    buildAnimations();
    if (animatorSet != null) {
      animatorSet.start();
    }
  }

  private void buildAnimations() {
    if (waveView.getTargetLevel() != lastLevel) {
      //先取消之前的动画
      cancelAnimations();

      List<Animator> animationList = new ArrayList<>();

      // horizontal animation.
      // wave waves infinitely.
      ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
      waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
      waveShiftAnim.setDuration(1000);
      waveShiftAnim.setInterpolator(new LinearInterpolator());
      animationList.add(waveShiftAnim);

      // vertical animation.
      // water level moves from the last level to the target level
      Logger.debug("XX", "\u706b\u7bad:vertical animation:"+lastLevel+"\u5230"+waveView.getTargetLevel());
      float start = lastLevel;
      float end = waveView.getTargetLevel();
      ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", start, end);

      // Recorded before the set runs, so if an animation is cancelled midway, the next build
      // starts from this target rather than the level actually drawn.
      lastLevel = waveView.getTargetLevel();
      if(end>start){
        // Rises take 100 ms per whole percent, with fractions dropped. Example: 0.25 to 0.75 gives
        // (75 - 25) * 100 = 5000 ms; a rise under one percent gives 0 and gets 450 ms instead.
        long duration = (long) (end * 100 - start * 100) * 100;
        if(duration<=0L){
          duration = 450L;
        }
        waterLevelAnim.setDuration(duration);
      }else{
        // Falls use a fixed 1000 ms regardless of distance.
        waterLevelAnim.setDuration(1000);
      }
      waterLevelAnim.setInterpolator(new DecelerateInterpolator());
      animationList.add(waterLevelAnim);

      // amplitude animation.
      // wave grows big then grows small, repeatedly
      ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.0001f, 0.05f);
      amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
      amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
      amplitudeAnim.setDuration(5000);
      amplitudeAnim.setInterpolator(new LinearInterpolator());
      animationList.add(amplitudeAnim);

      animatorSet = new AnimatorSet();
      animatorSet.playTogether(animationList);
    }
  }

  /**
   * Only a running set is cancelled; a set that has been built but not started is left as is.
   */
  public void cancelAnimations() {
    if (animatorSet != null && animatorSet.isRunning()) {
      animatorSet.cancel();
    }
  }

  /**
   * These callbacks only log the view's target level.
   */
  @Override
  public void onAnimationStart(Animator animation) {
    Logger.debug("XX", "\u706b\u7bad:onAnimationStart:"+waveView.getTargetLevel());
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    Logger.debug("XX", "\u706b\u7bad:onAnimationEnd:"+waveView.getTargetLevel());
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    Logger.debug("XX", "\u706b\u7bad:onAnimationCancel:"+waveView.getTargetLevel());
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
    Logger.debug("XX", "\u706b\u7bad:onAnimationRepeat:"+waveView.getTargetLevel());
  }
}
