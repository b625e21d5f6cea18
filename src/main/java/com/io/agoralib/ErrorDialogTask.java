/*
 * Runnable that shows a one-button alert on the given activity, with the message followed by
 * "code==" and the code. For example, "onLoginFailed" and 5 give "onLoginFailedcode==5". Its
 * button only dismisses the alert.
 */
package com.io.agoralib;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

class ErrorDialogTask implements Runnable {
  final AgoraHelper agoraHelper;
  final Activity activity;
  final String message;
  final int code;

  ErrorDialogTask(AgoraHelper helper, Activity activity, String message, int code) {
    this.agoraHelper = helper;
    this.activity = activity;
    this.message = message;
    this.code = code;
  }

  public void run() {
    (new AlertDialog.Builder(this.activity)).setMessage(this.message + "code==" + this.code).setPositiveButton("确定", new DialogDismissListener(this)).create().show();
  }
}
