/*
 * Listens to an image download started by BaseWebController.saveImage. It ignores progress and,
 * once the download finishes, asks the media scanner to index the saved file so it appears in the
 * gallery.
 */
package com.app.controller.api;

import android.content.Intent;
import android.net.Uri;

import com.app.model.RuntimeData;

class SaveImageCallback extends io.github.lizhangqu.coreprogress.ProgressUIListener    {
    final BaseWebController webController;
    final String imagePath;
    SaveImageCallback(BaseWebController _webController, String _imagePath){
        super();
        webController = _webController;
        imagePath = _imagePath;
    }
    /**
     * Progress is ignored; only completion triggers work.
     */
    @Override
    public void onUIProgressChanged(long bytesWrite, long contentLength, float progress, float speed) {
    }

    @Override
    public void onUIProgressFinish() {
        //通知图库更新
        RuntimeData.getInstance().getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagePath)));
    }
}
