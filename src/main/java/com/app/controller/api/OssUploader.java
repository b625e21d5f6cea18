/*
 * A singleton, made on the first getInstance call, keeps an application context for the SDK.
 * upload builds a new OSS client for every call from the endpoint and temporary credentials in the
 * given OssUploadConfig, then puts the file asynchronously. Progress reaches the caller's
 * ProgressCallback through UploadProgressListener, while the completion callback only writes
 * success or failure to the log. init is expected first; without it upload falls back to the
 * context RuntimeData holds.
 */
package com.app.controller.api;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.model.RuntimeData;
import com.app.model.protocol.OssConfigP;
import com.app.model.protocol.bean.OssUploadConfig;
import com.app.util.Logger;

/**
 * Uploads local files to the object store (Aliyun OSS) with the temporary credentials the server
 * hands out, reporting the progress in percent.
 */
public class OssUploader {
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static OssUploader instance = null;
    private Context context = null;
    private OssConfigP config = null;

    public interface ProgressCallback {
        void onProgress(int progress);
    }

    public static OssUploader getInstance() {
        if (instance == null) {
            instance = new OssUploader();
        }
        return instance;
    }

    /**
     * Keeps the application context and the store settings fetched at start.
     */
    public void init(Context context, OssConfigP config) {
        // The application context lives as long as the process, so holding it never keeps an
        // Activity alive.
        this.context = context.getApplicationContext();
        this.config = config;
    }

    /**
     * Puts the file at path under the config's object key; type only names the upload in the log.
     */
    public void upload(final String type, String path, OssUploadConfig uploadConfig, ProgressCallback callback) {
        // Lets upload work even when init was never called, as long as RuntimeData already has a
        // context.
        if (context == null) {
            context = RuntimeData.getInstance().getContext();
        }
        // Each call takes its credentials from uploadConfig, so every upload can carry a freshly
        // issued token instead of one stored at init.
        OSSStsTokenCredentialProvider credentials = new OSSStsTokenCredentialProvider(uploadConfig.getAccess_key_id(),
                uploadConfig.getAccess_key_secret(), uploadConfig.getSecurity_token());
        OSS oss = new OSSClient(context, uploadConfig.getEndpoint(), credentials);
        // The bucket and object key both come from uploadConfig; only the local file comes from
        // path.
        PutObjectRequest request = new PutObjectRequest(uploadConfig.getBucket(), uploadConfig.getObject_key(), path);
        request.setProgressCallback(new UploadProgressListener(this, callback));
        // Returns before the transfer ends; the outcome is only logged here, so the caller hears
        // about the upload solely through the progress callback.
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Logger.info("OssUploader", type + " uploaded: " + request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Logger.error("OssUploader", type + " upload failed: " + request.getObjectKey());
            }
        });
    }
}
