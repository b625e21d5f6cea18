/*
 * Glide view target that, once an image loads, sets its current drawable as the background of the
 * activity's totalViewLayout, not of the view passed to the constructor.
 */
package com.app.chatRoom;

import android.view.View;

class BackgroundDrawableTarget extends com.bumptech.glide.request.target.ViewTarget<View, com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final ChatRoomActivity activity;

    BackgroundDrawableTarget(ChatRoomActivity activity, View view) {
        // The superclass keeps this view, which Glide uses for sizing and request tracking; it is
        // not the view that gets the background.
        super(view);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
        activity.totalViewLayout.setBackground(resource.getCurrent());
    }
}
