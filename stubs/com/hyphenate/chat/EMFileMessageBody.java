// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMFileMessageBody: a file attachment; the receiver's copy
// names the sender's file as its remote url until it is downloaded.
package com.hyphenate.chat;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    public enum EMDownloadStatus {
        DOWNLOADING, SUCCESSED, FAILED, PENDING
    }

    String localUrl;
    String remoteUrl;
    EMDownloadStatus downloadStatus = EMDownloadStatus.SUCCESSED;

    EMFileMessageBody(File file) {
        this.localUrl = file == null ? null : file.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public EMDownloadStatus downloadStatus() {
        return downloadStatus;
    }

    /**
     * The receiver's copy points at the sender's file as its remote url and has no local file yet.
     */
    void fillReceivedCopy(EMFileMessageBody copy) {
        copy.remoteUrl = remoteUrl != null ? remoteUrl : localUrl;
        copy.localUrl = null;
        copy.downloadStatus = EMDownloadStatus.PENDING;
    }
}
