/*
 * Receives DownloadManager callbacks for the forced-update download and turns them into Messages
 * for the handler built in showDownloadDialog: progress becomes code 2, success code 0 and failure
 * code 1. Start, pause, resume, cancel and retry are ignored.
 */
package com.app.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.app.download.DownloadTaskListener;
import com.app.download.DownloadManager;
import com.app.download.DownloadTask;
import com.app.util.Logger;
import com.app.util.ScreenUtils;

class DownloadStatusListener implements DownloadTaskListener {

    final UpdateDialog owner;
    final Handler         handler;
    final Activity       activity;

    DownloadStatusListener(UpdateDialog owner, Handler handler, Activity activity) {
        this.owner=owner;
        this.handler=handler;
        this.activity=activity;
    }

    @Override
    public void onDownloadStart(DownloadTask mDT) {

    }

    @Override
    public void onDownloadUpdated(DownloadTask mDT) {
        // The log string is only built when Logger.enabled is set, since this runs on every
        // progress update.
        if (Logger.enabled) {
            Logger.debug("XX",
                             "下载:getDownloadTotalSize:" + mDT.getDownloadTotalSize()
                                     + ",getDownloadFinishedSize:"
                                     + mDT.getDownloadFinishedSize() + ",getDownloadSpeed:"
                                     + mDT.getDownloadSpeed());
        }
        Message msg = new Message();
        msg.what = 2;
        msg.obj = mDT;
        handler.sendMessage(msg);
    }

    @Override
    public void onDownloadPaused(DownloadTask mDT) {

    }

    @Override
    public void onDownloadResumed(DownloadTask mDT) {

    }

    @Override
    public void onDownloadSuccessed(DownloadTask mDT) {
        // 在此设置安装
        ScreenUtils.installApk(activity, mDT.getFilePath());
        // Success starts the installer right away and removes the task from the manager before
        // telling the handler; the install button shown afterwards lets the user start the
        // installer again.
        DownloadManager.getInstance().removeTask(mDT);
        Message message = new Message();
        message.what = 0;
        message.obj = mDT;
        handler.sendMessage(message);
    }

    @Override
    public void onDownloadCanceled(DownloadTask mDT) {

    }

    @Override
    public void onDownloadFailed(DownloadTask mDT) {
        DownloadManager.getInstance().removeTask(mDT);
        // Failure posts an empty message, and the handler's code 1 branch never reads obj.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onDownloadRetry(DownloadTask mDT) {

    }
}
