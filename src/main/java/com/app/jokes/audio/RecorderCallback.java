package com.app.jokes.audio;

/**
 * onRecordError gets negative read or buffer codes, or a failed write's byte count.
 */
public interface RecorderCallback {
    void onPermissionChecked();
    void onFileSaved(String file);
    void onRecordError(int status);

}
