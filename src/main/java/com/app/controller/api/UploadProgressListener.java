/*
 * Turns the OSS SDK's upload progress into a whole percentage for the caller. The request is cast
 * to PutObjectRequest and the sizes are logged. Then 100 * current / total is computed in long
 * arithmetic before the cast to int, so 512 of 2048 bytes gives 25.
 */
package com.app.controller.api;

import android.util.Log;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

class UploadProgressListener implements OSSProgressCallback {
    final OssUploader uploader;
    final OssUploader.ProgressCallback callback;

    UploadProgressListener(OssUploader uploader, OssUploader.ProgressCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public void onProgress(Object request, long currentSize, long totalSize) {
        reportProgress((PutObjectRequest) request, currentSize, totalSize);
    }

    public void reportProgress(PutObjectRequest request, long currentSize, long totalSize) {
        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
        callback.onProgress((int) (100L * currentSize / totalSize));
    }
}
