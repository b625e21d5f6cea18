/*
 * Runs download follow-up work posted by DownloadListenerAdapter. Message 1 redraws the observer's
 * notification progress for the attached DownloadTask. Message 2 installs the task's downloaded
 * file through openAPK with the app context.
 */
package com.app.controller.api;

import android.os.Handler;
import android.os.Message;

import com.app.download.DownloadTask;
import com.app.model.RuntimeData;

/**
 * 更新
 */
class UpdateHandler extends Handler {
    UpdateHandler(UpdateDialogObserver updateDialogObserver) {
        this.updateDialogObserver = updateDialogObserver;
    }

    final UpdateDialogObserver updateDialogObserver;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 通知栏进度刷新
            case 1:
                // Messages without a task object are ignored in both cases, and other what codes
                // leave the switch untouched.
                if (msg.obj != null) {
                    DownloadTask task = (DownloadTask) msg.obj;
                    updateDialogObserver.notification.showProgress(task);
                }
                break;
            // 安装APK
            case 2:
                if (msg.obj != null) {
                    DownloadTask task = (DownloadTask) msg.obj;
                    updateDialogObserver.openAPK(RuntimeData.getInstance().getContext(), task.getFilePath());
                }
                break;
        }
    }
}
