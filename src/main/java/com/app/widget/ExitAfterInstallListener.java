/*
 * Install-button handler for the download dialog: it closes the dialog, starts the installer on
 * the downloaded file's path, then ends the process.
 */
package com.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.app.download.DownloadTask;
import com.app.util.ScreenUtils;

class ExitAfterInstallListener implements android.view.View.OnClickListener {
    final UpdateDialog owner;
    final Dialog dialog;
    final Activity activity;
    final DownloadTask task;

    ExitAfterInstallListener(UpdateDialog owner, Dialog dialog, Activity activity, DownloadTask task) {

    this.owner=owner;
    this.dialog=dialog;
    this.activity=activity;
    this.task=task;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ScreenUtils.installApk(activity, task.getFilePath());
        // Nothing after this call runs; the process exits with status 0.
        System.exit(0);
    }
}
