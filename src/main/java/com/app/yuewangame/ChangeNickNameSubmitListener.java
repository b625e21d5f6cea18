/*
 * Click listener that asks the nickname activity to save the nickname by calling saveNickName on
 * each click.
 */
package com.app.yuewangame;

import android.view.View;

class ChangeNickNameSubmitListener implements View.OnClickListener {
    final ChangeNickNameActivity activity;

    ChangeNickNameSubmitListener(ChangeNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveNickName();
    }
}
