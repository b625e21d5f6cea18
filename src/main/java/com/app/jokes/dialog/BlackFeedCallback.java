/*
 * Receives the reply to the request that ShareDialog.blackUser sends. It acts only on a non-null
 * reply that reports no error, and then notifies the dialog through onActionDone.
 */
package com.app.jokes.dialog;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.ui.ToastManager;

class BlackFeedCallback extends DataCallback<GeneralResultP> {
    final ShareDialog dialog;

    BlackFeedCallback(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dataCallback(GeneralResultP generalResultP) {
        handleResult(generalResultP);
    }

    public void handleResult(GeneralResultP generalResultP) {
        if (generalResultP != null && generalResultP.isErrorNone()) {
            // Even on success, a non-empty reason is shown as a centered toast using the dialog's
            // context, before onActionDone runs.
            if (!TextUtils.isEmpty(generalResultP.getError_reason())) {
                ToastManager.getInstance().showCentered(dialog.context, generalResultP.getError_reason());
            }
            dialog.onActionDone();
        }
    }
}
