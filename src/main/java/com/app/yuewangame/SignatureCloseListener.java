/*
 * Finishes SignatureActivity when the attached view is clicked.
 */
package com.app.yuewangame;

import android.view.View;

class SignatureCloseListener implements View.OnClickListener {
    final SignatureActivity activity;

    SignatureCloseListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
