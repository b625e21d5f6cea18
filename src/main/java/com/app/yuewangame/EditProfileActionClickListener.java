package com.app.yuewangame;

import android.view.View;

/**
 * Click listener that calls dismissDialog on the edit profile screen
 */
class EditProfileActionClickListener implements View.OnClickListener {
    final EditProfileActivity activity;

    EditProfileActionClickListener(EditProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only dismissDialog runs; no profile field or changed flag is modified here.
        activity.dismissDialog();
    }
}
