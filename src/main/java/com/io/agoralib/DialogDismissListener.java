/*
 * Positive-button handler for ErrorDialogTask's alert; any click only dismisses the dialog,
 * whatever button index is passed.
 */
package com.io.agoralib;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
  final ErrorDialogTask task;

  DialogDismissListener(ErrorDialogTask task) {
    this.task = task;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
