/*
 * Serializable record of one download, which DownloadManager fills in while it runs: the file
 * path, the status, the total and finished sizes and the speed. getProgress turns the sizes into a
 * percent. Ids come from a counter shared by the class, starting at 1000, so each task made in a
 * process gets the next number, and DownloadManager uses it in thread and fallback file names.
 * Status goes from WAITING to DOWNLOADING and then to SUCCESS or FAILED as DownloadManager sets
 * it.
 */
package com.app.download;

import java.io.Serializable;

/**
 * One file to download: where from, where to, and its progress (sizes in bytes, speed in bytes per second).
 */
public class DownloadTask implements Serializable {
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_SUCCESS = 16;
    public static final int STATUS_FAILED = 32;

    /**
     * Static, so it is not serialized and starts again at 1000 in each process.
     */
    private static int nextId = 1000;

    private int id;
    private String downloadUrl;
    private String title;
    private String saveDir;
    private String filePath;
    private String md5;
    private boolean checkMd5;
    private boolean showNotification;
    private boolean autoInstall;
    private int iconResId = -1;
    private String iconUrl;
    private int status = STATUS_WAITING;
    /**
     * May hold -1 while the server's length is unknown, until DownloadManager replaces it with the
     * bytes received.
     */
    private long downloadTotalSize;
    private long downloadFinishedSize;
    /**
     * Bytes per second over the last measured interval of about a second, not an average over the
     * whole download.
     */
    private long downloadSpeed;

    /**
     * Deserialization skips this constructor, so a restored task keeps its saved id and does not
     * take a new one.
     */
    public DownloadTask() {
        // The lock keeps two threads that create tasks at the same time from getting the same id.
        synchronized (DownloadTask.class) {
            id = nextId++;
        }
    }

    public int getId() {
        return id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public boolean isCheckMd5() {
        return checkMd5;
    }

    public void setCheckMd5(boolean checkMd5) {
        this.checkMd5 = checkMd5;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }

    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDownloadTotalSize() {
        return downloadTotalSize;
    }

    public void setDownloadTotalSize(long downloadTotalSize) {
        this.downloadTotalSize = downloadTotalSize;
    }

    public long getDownloadFinishedSize() {
        return downloadFinishedSize;
    }

    public void setDownloadFinishedSize(long downloadFinishedSize) {
        this.downloadFinishedSize = downloadFinishedSize;
    }

    public long getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(long downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    /** Percent done, 0 while the total size is unknown. */
    public int getProgress() {
        if (downloadTotalSize <= 0) {
            return 0;
        }
        // Multiplies before dividing and truncates, e.g. 3,000,000 of 12,000,000 bytes gives 25,
        // and 999 of 1,000 gives 99.
        return (int) (downloadFinishedSize * 100 / downloadTotalSize);
    }
}
