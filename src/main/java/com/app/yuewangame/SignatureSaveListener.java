/*
 * Leaves the signature screen, first asking about discarding when the edited text differs from the
 * original. A null original always finishes directly.
 */
package com.app.yuewangame;

import android.view.View;

class SignatureSaveListener implements View.OnClickListener {
    final SignatureActivity activity;

    SignatureSaveListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(null != activity.originalSignature && !activity.originalSignature.equals(activity.editSignature.getText().toString())){
            activity.showDiscardDialog();
        }else
            activity.finish();
    }
}
