/*
 * Receives UI-thread progress for a gift animation zip download: it logs each percentage and, once
 * finished, creates the gift directory, clears the manager's downloading flag and unzips zipPath
 * into giftPath.
 */
package com.app.widget;

import com.app.util.FileUtils;
import com.app.util.Logger;
import com.app.utils.CommonUtils;

class GiftDownloadListener extends io.github.lizhangqu.coreprogress.ProgressUIListener {
    final GiftManager giftManager;
    GiftDownloadListener(GiftManager manager) {
        this.giftManager = manager;
    }

    @Override
    public void onUIProgressChanged(long bytesRead, long contentLength, float progress, float speed) {
        Logger.info("XX", "SVGA下载ZIP:" + (progress * 100) + "%");
    }

    @Override
    public void onUIProgressFinish() {
        FileUtils.makeDirs(giftManager.giftPath);
        // The flag is cleared before unzipping, so it is already false even if unzip throws.
        giftManager.isDownLoading = false;
        Logger.info("XX", "SVGA下载ZIP完成:" + giftManager.zipPath);
        CommonUtils.unzip(giftManager.zipPath, giftManager.giftPath);
    }
}
