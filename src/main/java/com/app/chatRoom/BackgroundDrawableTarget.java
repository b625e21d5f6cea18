package com.app.chatRoom;

import android.view.View;

/**
 * Glide target that paints the loaded resource's current drawable onto totalViewLayout.
 */
class BackgroundDrawableTarget extends com.bumptech.glide.f.b.n<View, com.bumptech.glide.load.resource.b.b_2> {
    final ChatRoomActivity activity;

    BackgroundDrawableTarget(ChatRoomActivity activity, View view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void a(com.bumptech.glide.load.resource.b.b_2 resource,
            com.bumptech.glide.f.a.c_2<? super com.bumptech.glide.load.resource.b.b_2> animation) {
        // The drawable goes onto totalViewLayout, not onto the view passed to the constructor.
        activity.totalViewLayout.setBackground(resource.getCurrent());
    }
}
