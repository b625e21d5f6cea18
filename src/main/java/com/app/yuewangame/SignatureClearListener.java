/*
 * Calls the signature screen's dismissDialog when the attached view is clicked.
 */
package com.app.yuewangame;

import android.view.View;

class SignatureClearListener implements View.OnClickListener {
    final SignatureActivity activity;

    SignatureClearListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissDialog();
    }
}
