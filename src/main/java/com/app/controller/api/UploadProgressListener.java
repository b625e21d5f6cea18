package com.app.controller.api;

import android.util.Log;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

class UploadProgressListener implements OSSProgressCallback {
    final OssUploader uploader;
    final OssUploader.ProgressCallback callback;

    UploadProgressListener(OssUploader paramDelegate, OssUploader.ProgressCallback paramCallback) {
        this.uploader = paramDelegate;
        this.callback = paramCallback;
    }

    @Override
    public void onProgress(Object paramRequest, long paramLong1, long paramLong2) {
        // The OSS callback passes an untyped request, which is cast here before reporting.
        reportProgress((PutObjectRequest) paramRequest, paramLong1, paramLong2);
    }

    public void reportProgress(PutObjectRequest paramPutObjectRequest, long paramLong1, long paramLong2) {
        Log.d("PutObject", "currentSize: " + paramLong1 + " totalSize: " + paramLong2);
        // Multiplying before dividing keeps integer precision: 512 of 2048 gives 25. A totalSize
        // of 0 throws ArithmeticException.
        callback.onProgress((int) (100L * paramLong1 / paramLong2));
    }
}
