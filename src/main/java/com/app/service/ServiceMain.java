/*
 * Base for the app's background service logic: onStartCommand picks a handler from the intent's
 * "type" extra. Type 0 shows the shortcut notification and then calls aroundChange, 1 calls
 * aroundChange, 2 starts a download, and 3 runs an update check. init must succeed first, because
 * it sets ctx and appController, which every later path uses. Update-check and download callbacks
 * post to the shared handler, so dialogs, progress notifications and APK installs run on that
 * handler's thread. The download notifier, the isShow flag and the update callback are instance
 * state shared across commands.
 */
package com.app.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.activity.CoreActivity;
import com.app.controller.AppController;
import com.app.controller.ControllerLocator;
import com.app.controller.DataCallback;
import com.app.download.DownloadTaskListener;
import com.app.download.DownloadManager;
import com.app.download.DownloadTask;
import com.app.model.AppConfig;
import com.app.model.RuntimeData;
import com.app.model.protocol.UpdateP;
import com.app.msg.MessageListener;
import com.app.util.Logger;
import com.app.util.ScreenUtils;
import com.app.widget.DownloadNotifier;
import com.app.widget.UpdateDialog;

import java.io.Serializable;

public abstract class ServiceMain implements MessageListener<byte[]> {
    protected Context ctx;
    /**
     * Stays null until init gets past its null-context and missing-config checks.
     */
    AppController appController = null;

    public ServiceMain() {

    }

    public void onStartCommand(Intent intent) {// 服务被启动的时候
        // A missing extra yields -1, which falls to the default branch and does nothing; for
        // example, type 2 routes to messageDown.
        int type = intent.getIntExtra("type", -1);
        switch (type) {
            case 0:
                messageStart(intent);
                break;
            case 1:
                aroundChange(intent);
                break;
            case 2:
                messageDown(intent);
                break;
            case 3:
                messageUpdate(intent);
                break;
            default:
                break;
        }
    }

    public void init(Context ctx) {
        // If either early return is taken, ctx and appController stay null for every later
        // command.
        if (ctx == null) {
            return;
        }
        if (RuntimeData.getInstance().getAppConfig() == null) {
            // 没有配置参数!
            return;
        }
        // The application context is stored globally before initLazy and the third-party SDK init
        // run, because both come after it.
        RuntimeData.getInstance().setContext(ctx.getApplicationContext());
        RuntimeData.getInstance().initLazy();
        ControllerLocator.getController().getEventHandler().initThirdSDK();
        appController = ControllerLocator.getController();
        this.ctx = ctx;
        initService(ctx);
    }

    /**
     * Called at the end of a successful init, after ctx and appController are set.
     */
    protected abstract void initService(Context ctx);

    protected abstract void aroundChange(Intent intent);

    protected abstract void onDestroyService();

    public void onDestroy() {
        onDestroyService();
    }

    private DataCallback<UpdateP> updateCallback;
    /**
     * The what codes handled by the handler below: show the update dialog, refresh download
     * progress, install the downloaded APK.
     */
    private final int HANDLER_SHOW_UPDATE_DIALOG = 0, HANDLER_NOTIFICATION_UPDATE = 1, HANDLER_INSTALL_APK = 2;
    /**
     * Created lazily by the first download start whose task wants a notification, then shared by
     * every later task.
     */
    DownloadNotifier notification = null;
    /**
     * One field shared by all checks; a second update command overwrites it before the first
     * callback reads it.
     */
    boolean isShow = false;

    private void messageUpdate(Intent intent) {
        // A fresh callback is made on each update command and replaces the previous one.
        initUpdateCallback();
        isShow = intent.getBooleanExtra("isshow", false);
        if (isShow) {
            CoreActivity ic = appController.getCoreActivity();
            if (ic != null) {
                ic.showProgress("正在检查更新...");
            }
        }
        if (appController != null) {
            appController.getEventHandler().checkUpdate(isShow, updateCallback);
        }
    }

    private void initUpdateCallback() {
        updateCallback = new DataCallback<UpdateP>() {

            @Override
            public void dataCallback(UpdateP update) {
                if (isShow) {
                    CoreActivity ic = appController.getCoreActivity();
                    if (ic != null) {
                        ic.hideProgress();
                    }
                }
                // A null result is ignored; success without file_url toasts the reason only when
                // isShow; any file_url shows the dialog whether or not isShow; an error result
                // always toasts its reason.
                if (update != null) {
                    if (update.isErrorNone()) {
                        RuntimeData.getInstance().setHasNewVersion(update.has_new_version);
                        if (TextUtils.isEmpty(update.file_url) && isShow) {
                            CoreActivity ic = (CoreActivity) RuntimeData.getInstance().getCurrentActivity();
                            if (ic != null) {
                                ic.showToast(update.getError_reason());
                            }
                        } else if (!TextUtils.isEmpty(update.file_url)) {
                            // Posted to the handler so the dialog is shown on the handler's thread
                            // rather than the callback's.
                            Message msg = handler.obtainMessage();
                            msg.what = HANDLER_SHOW_UPDATE_DIALOG;
                            msg.obj = update;
                            handler.sendMessage(msg);
                        }
                    } else {
                        CoreActivity ic = (CoreActivity) RuntimeData.getInstance().getCurrentActivity();
                        if (ic != null) {
                            ic.showToast(update.getError_reason());
                        }
                    }
                }

            }
        };
    }

    /**
     * 处理下载请求
     */
    private void messageDown(Intent intent) {
        Bundle arguments = intent.getExtras();
        if (arguments != null) {
            // The "down" extra is cast to DownloadTask, so it must be one.
            Serializable task = arguments.getSerializable("down");
            if (task != null) {
                DownloadTask downloadTask = (DownloadTask) task;
                DownloadManager.getInstance().startDownload(downloadTask, new DownloadTaskListener() {

                    @Override
                    public void onDownloadStart(DownloadTask task) {
                        // Only the first start that wants a notification creates the notifier;
                        // later tasks reuse it.
                        if (task.isShowNotification() && notification == null) {
                            notification = new DownloadNotifier(ctx, 0, -1);
                        }
                    }

                    /**
                     * 下载进度更新
                     */
                    @Override
                    public void onDownloadUpdated(DownloadTask task) {
                        if (Logger.enabled)
                            Logger.info("update", task.getDownloadFinishedSize() + " " + task.getDownloadTotalSize());
                        if (task.isShowNotification()) {
                            // Progress of 10 or less is not shown; for example, progress 5 posts
                            // nothing and progress 11 posts an update.
                            if (task.getProgress() > 10) {
                                Message msg = new Message();
                                msg.what = HANDLER_NOTIFICATION_UPDATE;
                                msg.obj = task;
                                handler.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onDownloadPaused(DownloadTask task) {

                    }

                    @Override
                    public void onDownloadResumed(DownloadTask task) {

                    }

                    /**
                     * 下载成功
                     */
                    @Override
                    public void onDownloadSuccessed(DownloadTask task) {
                        Logger.info("update", "download success");
                        // Install goes through the handler; the task is removed from
                        // DownloadManager right after posting, whether or not it auto-installs.
                        if (task.isAutoInstall()) {
                            Message msg = new Message();
                            msg.what = HANDLER_INSTALL_APK;
                            msg.obj = task;
                            handler.sendMessage(msg);
                        }
                        DownloadManager.getInstance().removeTask(task);
                    }

                    @Override
                    public void onDownloadCanceled(DownloadTask task) {
                        if (task.isShowNotification()) {
                            notification.cancelDownload(task);
                        }
                        DownloadManager.getInstance().removeTask(task);
                    }

                    @Override
                    public void onDownloadFailed(DownloadTask task) {
                        if (task.isShowNotification()) {
                            // On failure the notifier is given the task's current progress, and
                            // then the task is removed.
                            notification.showProgress(task);
                        }
                        DownloadManager.getInstance().removeTask(task);
                    }

                    @Override
                    public void onDownloadRetry(DownloadTask task) {
                    }
                });

            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * instances must be created on a thread with a looper.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_SHOW_UPDATE_DIALOG:
                    if (msg.obj != null) {
                        UpdateP updateP = (UpdateP) msg.obj;
                        showUpdateDialog(updateP);
                    }
                    break;
                case HANDLER_NOTIFICATION_UPDATE:
                    if (msg.obj != null) {
                        DownloadTask downloadTask = (DownloadTask) msg.obj;
                        notification.showProgress(downloadTask);
                    }
                    break;
                case HANDLER_INSTALL_APK:
                    if (msg.obj != null) {
                        DownloadTask downloadTask = (DownloadTask) msg.obj;
                        // Installs from the task's file path, then clears its download
                        // notification if it had one.
                        ScreenUtils.installApk(ctx, downloadTask.getFilePath());
                        if (downloadTask.isShowNotification() && notification != null) {
                            notification.cancelDownload(downloadTask);
                        }
                    }
                    break;
                default:
                    break;
            }

        }

    };

    private void messageStart(Intent intent) {
        AppConfig appConfig = RuntimeData.getInstance().getAppConfig();
        // The shortcut notification needs both a resource id above -1 and a class name;
        // aroundChange runs either way.
        if (appConfig.iconResourceId > -1 && !TextUtils.isEmpty(appConfig.shortcutClassName)) {
            appController.showNotification(ctx, appConfig.iconResourceId, appConfig.shortcutClassName);
        }
        aroundChange(intent);
    }


    /**
     * 显示更新提示框
     */
    final void showUpdateDialog(UpdateP updateP) {
        // With no current activity, the update result is dropped and no dialog is shown.
        if (appController.getCurrentActivity() != null)
            UpdateDialog.getInstance().showUpdateTip(appController, updateP, null);
    }

}
