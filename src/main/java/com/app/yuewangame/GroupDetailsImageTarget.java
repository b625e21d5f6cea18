/*
 * Glide target for the group details background. The loaded drawable is set into bgImage, unless
 * the activity is already finishing.
 */
package com.app.yuewangame;

/**
 * Image target for the group background
 */
class GroupDetailsImageTarget extends com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final GroupDetailsActivity activity;

    GroupDetailsImageTarget(GroupDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable glideDrawable,
            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
        // Skipping the update while finishing keeps a late image load from touching the views of a
        // screen that is closing.
        if (!activity.isFinishing()) {
            activity.bgImage.setImageDrawable(glideDrawable);
        }
    }
}
