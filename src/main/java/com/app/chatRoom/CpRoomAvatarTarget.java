/*
 * Glide view target that, once the image is ready, shows the drawable's current frame in the
 * activity's groupAvatarView. The view given to the constructor is only the target Glide binds the
 * request to.
 */
package com.app.chatRoom;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

class CpRoomAvatarTarget extends ViewTarget<View, GlideDrawable> {

    final CpRoomActivity activity;

    CpRoomAvatarTarget(CpRoomActivity activity, View view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        // getCurrent() passes the drawable's current frame rather than the GlideDrawable itself,
        // so animated images appear as a single frame.
        activity.groupAvatarView.setImageDrawable(resource.getCurrent());
    }
}
