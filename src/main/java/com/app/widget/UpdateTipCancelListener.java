/*
 * Ignore-button handler for the update tip. It dismisses the tip, tells the controller's
 * UpdateDialogObserver the tip is gone, matching the true sent by showUpdateTip, then reports
 * choice 1 when a DialogClickListener was given.
 */
package com.app.widget;

import android.app.Dialog;
import android.view.View;

import com.app.controller.ControllerLocator;
import com.app.controller.api.UpdateDialogObserver;
import com.app.ui.DialogClickListener;

class UpdateTipCancelListener implements View.OnClickListener {
    final UpdateDialog owner;
    final Dialog    dialog;
    final DialogClickListener listener;

    UpdateTipCancelListener(UpdateDialog owner, Dialog dialog, DialogClickListener listener) {
        this.owner=owner;
        this.dialog=dialog;
        this.listener=listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ((UpdateDialogObserver) ControllerLocator.getController().getEventHandler())
                .updateDialogChange(false);
        if(listener!=null) {
            listener.onClick(null,1);
        }
    }
}
