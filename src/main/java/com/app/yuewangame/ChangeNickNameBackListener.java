/*
 * Click handler that only finishes the nickname-change activity, with no saving or confirmation
 * first.
 */
package com.app.yuewangame;

import android.view.View;

class ChangeNickNameBackListener implements View.OnClickListener {
    final ChangeNickNameActivity activity;

    ChangeNickNameBackListener(ChangeNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
