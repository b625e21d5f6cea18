/*
 * Click listener for the nickname screen that dismisses the activity's dialog through
 * dismissDialog on each click.
 */
package com.app.yuewangame;

import android.view.View;

class ChangeNickNameCancelListener implements View.OnClickListener {
    final ChangeNickNameActivity activity;

    ChangeNickNameCancelListener(ChangeNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissDialog();
    }
}
