package com.app.yuewangame;

/**
 * Image target for the group background
 */
class GroupDetailsImageTarget extends com.bumptech.glide.f.b.j<com.bumptech.glide.load.resource.b.b_2> {
    final GroupDetailsActivity activity;

    GroupDetailsImageTarget(GroupDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(com.bumptech.glide.load.resource.b.b_2 glideDrawable,
            com.bumptech.glide.f.a.c_2<? super com.bumptech.glide.load.resource.b.b_2> transition) {
        // The load can finish after the screen starts closing. In that case the drawable is
        // dropped rather than set.
        if (!activity.isFinishing()) {
            activity.bgImage.setImageDrawable(glideDrawable);
        }
    }
}
