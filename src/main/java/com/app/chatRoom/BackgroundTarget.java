/*
 * Glide view target that, once the drawable is ready, sets its current frame as the background of
 * the activity's totalView rather than the view given to the constructor.
 */
package com.app.chatRoom;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

class BackgroundTarget
  extends ViewTarget<View, GlideDrawable>
{
  final CpRoomActivity activity;
  
  BackgroundTarget(CpRoomActivity activity, View view)
  {
    super(view);
    this.activity = activity;
  }
  
  @Override
  public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition)
  {
    activity.totalView.setBackground(resource.getCurrent());
  }
}
