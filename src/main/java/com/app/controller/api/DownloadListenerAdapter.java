/*
 * Bridges download-task events to the observer's shared notifier and handler. Progress and
 * auto-install events are posted as messages to the observer's handler, what 1 for progress and 2
 * for install, so UpdateHandler does that work on the handler's thread. A notified start lazily
 * creates the shared DownloadNotifier. Success, cancel and failure each remove the task from the
 * DownloadManager.
 */
package com.app.controller.api;

import android.os.Message;

import com.app.download.DownloadTaskListener;
import com.app.download.DownloadManager;
import com.app.download.DownloadTask;
import com.app.model.RuntimeData;
import com.app.util.Logger;
import com.app.widget.DownloadNotifier;

class DownloadListenerAdapter implements DownloadTaskListener {
    final UpdateDialogObserver updateDialogObserver;

    DownloadListenerAdapter(UpdateDialogObserver updateDialogObserver) {
        this.updateDialogObserver = updateDialogObserver;

    }

    @Override
    public void onDownloadStart(DownloadTask task) {
        // The notifier is created once per observer and reused by later tasks; only a task that
        // shows a notification creates it.
        if (task.isShowNotification()) {
            if (updateDialogObserver.notification == null) {
                updateDialogObserver.notification = new DownloadNotifier(RuntimeData
                        .getInstance().getContext(), 0, -1);
            }
        }
    }

    @Override
    public void onDownloadUpdated(DownloadTask task) {
        if (Logger.enabled) {
            Logger.info("update", task.getDownloadFinishedSize() + " " + task.getDownloadTotalSize());
        }
        if (task.isShowNotification()) {
            Message msg = new Message();
            msg.what = 1; // 通知栏进度刷新
            msg.obj = task;
            updateDialogObserver.handler.sendMessage(msg);
        }
    }

    @Override
    public void onDownloadPaused(DownloadTask task) {


    }

    @Override
    public void onDownloadResumed(DownloadTask task) {

    }

    @Override
    public void onDownloadSuccessed(DownloadTask task) {
        Logger.info("update", "download success");
        if (task.isAutoInstall()) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = task;
            updateDialogObserver.handler.sendMessage(msg);
        }
        // Removal happens after the install message is posted, so that message carries the task
        // object itself.
        DownloadManager.getInstance().removeTask(task);
    }

    @Override
    public void onDownloadCanceled(DownloadTask task) {
        if (task.isShowNotification()) {
            updateDialogObserver.notification.cancelDownload(task);
        }
        DownloadManager.getInstance().removeTask(task);
    }

    @Override
    public void onDownloadFailed(DownloadTask task) {
        if (task.isShowNotification()) {
            updateDialogObserver.notification.showProgress(task);
        }
        // On failure the notifier first shows the task's last progress, then cancels it if a
        // notifier exists.
        DownloadManager.getInstance().removeTask(task);
        if (updateDialogObserver.notification != null) {
            updateDialogObserver.notification.cancelDownload(task);
        }
    }

    @Override
    public void onDownloadRetry(DownloadTask task) {

    }
}
