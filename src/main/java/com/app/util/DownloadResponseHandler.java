/*
 * Streams a successful HTTP response body into a prepared file, optionally unzips it into the
 * target directory, and reports the outcome through a ZipFileUtil.DownloadCallback.
 * ZipFileUtil.download creates this handler and passes it to HTTPCaller; onResponse handles a
 * received response and onFailure handles a transport failure. While unzipping, the shared
 * RuntimeData flag isUpdatingTemplate is held true and is reset even when extraction throws.
 */
package com.app.util;

import com.app.model.RuntimeData;
import com.app.model.net.Header;
import com.app.model.net.HttpResponseHandler;

import okhttp3.Call;
import okhttp3.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class DownloadResponseHandler extends HttpResponseHandler {

    /**
     * May be null; every notification checks it first.
     */
    final ZipFileUtil.DownloadCallback callback;
    final String directory;
    final String fileName;
    final Boolean updateTemplate;
    final File file;

    DownloadResponseHandler (File file, Boolean updateTemplate, String directory, String fileName, ZipFileUtil.DownloadCallback callback) {
        super();
        this.file = file;
        this.updateTemplate = updateTemplate;
        this.directory = directory;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        // The body is copied in chunks of up to 2048 bytes, writing only the count each read
        // returns.
        byte[] buffer = new byte[2048];
        // Set only after the last write and flush succeed; the finally block uses it to choose
        // between success and onError.
        boolean completed = false;

        try {
            // A non-success status closes the response and returns, but the finally block still
            // runs with completed false, so the callback receives onError.
            if (!response.isSuccessful()) {
                response.close();
                return;
            }
            inputStream = response.body().byteStream();
            fileOutputStream = new FileOutputStream(file);

            int length = -1;
            while ((length = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }

            fileOutputStream.flush();
            completed = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally{
            // Both streams are closed before unzip so the file on disk is complete when
            // ZipFileUtil.unzip reopens it by path.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (completed && file.exists()) {
                    if (updateTemplate) {
                        RuntimeData.getInstance().isUpdatingTemplate = true;
                        try {
                            // This path names the same file as the field only because download
                            // builds that file from the same directory and fileName.
                            ZipFileUtil.unzip(directory+File.separator+fileName, directory);
                        } finally {
                            RuntimeData.getInstance().isUpdatingTemplate = false;
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(directory);
                    }
                } else if (callback != null) {
                    callback.onError();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError();
                }
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure only logs and reports an error; the empty file created by download
        // is left in place.
        Logger.debug("cody", e.toString());
        if (callback != null) {
            callback.onError();
        }
    }

}
