/*
 * OkHttp callback that streams a downloaded response body into the given file in 2 KB chunks. When
 * the copy finishes, it points the GifSurfaceView at the file path and starts playback. Transport
 * failures, unsuccessful status codes and I/O errors are only logged; nothing is retried and the
 * view is left as it was. Both streams are closed in finally whatever the outcome.
 */
package com.app.views;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.app.util.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class GifDownloadCallback implements Callback {
    final GifSurfaceView view;
    final File file;
    GifDownloadCallback(GifSurfaceView view, File file) {
        this.view = view;
        this.file = file;
    }
    @Override
    public void onFailure(Call call, IOException e) {
        Logger.error("XX", e.toString());
    }
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream inputStream = null;
        byte[] buffer = new byte[2 * 1024];
        int len;
        FileOutputStream fos = null;
        // Despite its name, this holds the running total of bytes written, which is logged after
        // each chunk.
        long currentTime = 0;
        try {
            // For an unsuccessful status the response is closed and the method returns before the
            // file is opened.
            if (!response.isSuccessful()) {
                Logger.error("XX", "code------>" + response.code());
                response.close();
                return;
            }
            Logger.verbose("XX", "total------>" + response.body().contentLength());
            inputStream = response.body().byteStream();
            fos = new FileOutputStream(file);
            // read returns -1 at end of stream; each chunk is written with its actual length,
            // because the last read may fill less than the buffer.
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                currentTime += len;
                Logger.verbose("XX", "current------>" + currentTime);
            }
            fos.flush();
            // The path is set and playback started only after every byte is written and flushed.
            // An exception in the loop skips this step.
            view.gifPath = file.getAbsolutePath();
            view.startPlay();
            Logger.info("XX", "gif路径:" + view.gifPath);
        } catch (IOException e) {
            Logger.error("XX", e.toString());
        } finally {
            // Each stream is closed only if it was opened. A failure while closing is logged, not
            // rethrown.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Logger.error("XX", e.toString());
            }
        }
    }
}
