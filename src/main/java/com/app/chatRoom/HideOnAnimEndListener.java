/*
 * Animator listener that hides the activity's carInfoText with GONE when an animation ends; start,
 * repeat and cancel do nothing, though an Android animator that is cancelled still reports its
 * end.
 */
package com.app.chatRoom;

import android.animation.Animator;
import android.view.View;

class HideOnAnimEndListener
  implements Animator.AnimatorListener
{
  final CpRoomActivity activity;
  
  HideOnAnimEndListener(CpRoomActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onAnimationCancel(Animator animator) {}
  
  @Override
  public void onAnimationEnd(Animator animator)
  {
    activity.carInfoText.setVisibility(View.GONE);
  }
  
  @Override
  public void onAnimationRepeat(Animator animator) {}
  
  @Override
  public void onAnimationStart(Animator animator) {}
}
