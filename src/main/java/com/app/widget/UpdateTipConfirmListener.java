/*
 * Update-button handler for the tip shown by showUpdateTip. A forced update opens the download
 * dialog through owner.showDownloadDialog. Otherwise a background task with a notification and
 * auto-install is handed to the controller. In both cases the tip is dismissed and choice 0 is
 * reported when a listener exists.
 */
package com.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.app.controller.AppController;
import com.app.download.DownloadTask;
import com.app.model.RuntimeData;
import com.app.model.protocol.UpdateP;
import com.app.ui.DialogClickListener;
import com.app.util.ScreenUtils;

class UpdateTipConfirmListener implements View.OnClickListener {
    final UpdateDialog owner;
    final UpdateP updateInfo;
    final AppController controller;
    final Activity    activity;
    final Dialog    dialog;
    final DialogClickListener listener;

    UpdateTipConfirmListener(UpdateDialog owner, UpdateP updateInfo, AppController controller,
                             Activity activity, Dialog dialog, DialogClickListener listener) {

        this.owner=owner;
        this.updateInfo=updateInfo;
        this.controller=controller;
        this.activity=activity;
        this.dialog=dialog;
        this.listener=listener;

    }

    @Override
    public void onClick(View v) {
        // This is the same force_update flag that hid the ignore button, so a forced update always
        // ends in the non-cancelable download dialog.
        if (updateInfo.force_update == 1) {
            owner.showDownloadDialog(controller,updateInfo);
        } else {
            DownloadTask task = new DownloadTask();
            task.setShowNotification(true);
            task.setTitle(ScreenUtils.getAppName(activity) + " "
                                + updateInfo.version_name);
            // The URL is resolved through RuntimeData and stored back into updateInfo, as
            // showDownloadDialog does on the forced path.
            updateInfo.file_url = RuntimeData.getInstance().getURL(updateInfo.file_url);
            task.setDownloadUrl(updateInfo.file_url);
            task.setAutoInstall(true);
            task.setIconResId(RuntimeData.getInstance().getAppConfig().iconResourceId);
            controller.startDownload(task);
        }
        // Dismisses through the stored reference, because on the forced path owner's dialog field
        // already points to the download dialog.
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(null,0);
        }
    }
}
