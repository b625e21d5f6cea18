/*
 * Receives the server's client-theme reply and turns it into one Boolean for the wrapped callback,
 * downloading the theme archive when zip themes are enabled. handleThemes reads the zip flag from
 * the app config. With zip off it reports true at once. With a downloadable file URL it hands the
 * download to a ThemeDownloadListener holding this object and the reply. Otherwise it reports the
 * reply's error status.
 */
package com.app.controller.api;

import android.text.TextUtils;

import com.app.controller.ControllerLocator;
import com.app.controller.DataCallback;
import com.app.model.protocol.ClientThemesP;
import com.app.util.PathUtils;
import com.app.util.ZipFileUtil;

/**
 * Weex获取主题回调接口
 */
class ClientThemeCallback extends DataCallback<ClientThemesP> {
    final UpdateDialogObserver updateDialogObserver;
    final DataCallback<Boolean> callback;
    final boolean forceDownload;

    ClientThemeCallback(UpdateDialogObserver updateDialogObserver, DataCallback<Boolean> callback, boolean isForce) {
        this.updateDialogObserver = updateDialogObserver;

        this.callback = callback;
        forceDownload = isForce;
    }

    @Override
    public void dataCallback(ClientThemesP p) {
        handleThemes(p);
    }


    /**
     * When the download path is taken, this method sends no result itself; the listener receives
     * this object and the reply.
     */
    public void handleThemes(final ClientThemesP p) {
        boolean status = true;
        Boolean isZipThems = ControllerLocator.getController().getAppConfig().isUseZip();
        /**
         * url版本的主题不能够进行下载
         */
        if (!isZipThems && callback != null) {
            callback.dataCallback(true);
        } else if (p != null && p.getClient_theme() != null && !TextUtils.isEmpty(p.getClient_theme().getFile_url())) {
            if (isZipThems && p.getClient_theme().getFile_url() != null && !p.getClient_theme().getFile_url().isEmpty()) {
                ZipFileUtil.download(forceDownload,p.getClient_theme().getFile_url(), PathUtils.getAppDir(), new ThemeDownloadListener(this, p));
            }
        } else {
            // A null reply leaves status true, so the callback still hears true; a non-null reply
            // passes its isErrorNone value.
            if (p != null) {
                status = p.isErrorNone();
            }
            if (callback != null) {
                callback.dataCallback(status);
            }
        }
    }
}
