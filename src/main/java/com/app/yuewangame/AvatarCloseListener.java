/*
 * Click listener that closes the avatar screen by finishing the activity it was built with,
 * whichever view was clicked.
 */
package com.app.yuewangame;

import android.view.View;

class AvatarCloseListener implements View.OnClickListener {
    final AvatarActivity activity;

    AvatarCloseListener(AvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
