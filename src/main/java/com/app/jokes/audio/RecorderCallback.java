package com.app.jokes.audio;

/**
 * onError2 gets negative read or buffer codes, or a failed write's byte count.
 */
public interface RecorderCallback {
    void onPermissionChecked();
    void onFileSaved(String file);
    void onError2(int status);

}
