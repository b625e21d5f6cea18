/*
 * Data callback that takes a Boolean result and hides the owning activity's progress bar when it
 * is true; false leaves the bar as it is.
 */
package com.app.yuewangame;

import android.view.View;

import com.app.controller.DataCallback;

class AvatarStatusCallback extends DataCallback {
    final AvatarActivity activity;

    AvatarStatusCallback(AvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataCallback(Object obj) {
        // The incoming object is cast to Boolean, so only a Boolean result is expected here.
        applyVisibility((Boolean) obj);
    }

    public void applyVisibility(Boolean bool) {
        if (bool.booleanValue()) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
