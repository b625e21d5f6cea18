/*
 * Declares one callback per stage of a DownloadTask's life: start, progress update, pause, resume,
 * success, cancel, failure and retry. Each callback receives the task itself.
 */
package com.app.download;

/**
 * Progress of a DownloadTask, reported by DownloadManager from its download thread.
 */
public interface DownloadTaskListener {
    void onDownloadStart(DownloadTask task);

    void onDownloadUpdated(DownloadTask task);

    void onDownloadPaused(DownloadTask task);

    void onDownloadResumed(DownloadTask task);

    void onDownloadSuccessed(DownloadTask task);

    void onDownloadCanceled(DownloadTask task);

    void onDownloadFailed(DownloadTask task);

    void onDownloadRetry(DownloadTask task);
}
