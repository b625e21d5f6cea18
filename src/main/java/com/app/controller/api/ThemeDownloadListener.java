/*
 * Adapts ZipFileUtil's download result to the boolean DataCallback held by the owning
 * ClientThemeCallback: true on success, false on error. The callback is read from owner when the
 * download ends, so whichever callback owner holds at that moment is told, and nothing happens if
 * it is null.
 */
package com.app.controller.api;

import com.app.model.protocol.ClientThemesP;
import com.app.util.ZipFileUtil;

/**
 * End of a theme zip download (ClientThemeCallback): tells the theme's caller whether it worked.
 */
class ThemeDownloadListener implements ZipFileUtil.DownloadCallback {
    final ClientThemeCallback owner;
    final ClientThemesP themes;

    ThemeDownloadListener(ClientThemeCallback owner, ClientThemesP themes) {
        this.owner = owner;
        this.themes = themes;
    }

    @Override
    public void onSuccess(String appDirectory) {
        if (owner.callback != null) {
            owner.callback.dataCallback(true);
        }
    }

    @Override
    public void onError() {
        if (owner.callback != null) {
            owner.callback.dataCallback(false);
        }
    }
}
