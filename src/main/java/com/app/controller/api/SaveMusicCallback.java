/*
 * Listens to a download started by BaseWebController.saveMusic; it ignores progress and only logs
 * the saved path when the download finishes.
 */
package com.app.controller.api;

import com.app.util.Logger;

class SaveMusicCallback extends io.github.lizhangqu.coreprogress.ProgressUIListener    {
    final BaseWebController webController;
    final String musicPath;
    SaveMusicCallback(BaseWebController _webController, String _musicPath){
        super();
        webController = _webController;
        musicPath = _musicPath;
    }
    @Override
    public void onUIProgressChanged(long bytesWrite, long contentLength, float progress, float speed) {
    }

    /**
     * Unlike image saves, no media scan is requested; completion is only logged.
     */
    @Override
    public void onUIProgressFinish() {
        Logger.debug("XX", "JS调用saveMusic下完了:" + musicPath);
    }
}
