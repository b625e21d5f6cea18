/*
 * Click listener that calls the nickname activity's checkExit method each time its view is
 * clicked.
 */
package com.app.yuewangame;

import android.view.View;

class ChangeNickNameSaveListener implements View.OnClickListener {
    final ChangeNickNameActivity activity;

    ChangeNickNameSaveListener(ChangeNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkExit();
    }
}
