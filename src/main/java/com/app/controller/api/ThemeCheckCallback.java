/*
 * Reacts to the theme-update result: it passes the status to the base DataCallback and, only when
 * it is true, refreshes the Weex pages and opens the "getTheme_doing" link through the observer's
 * AppController.
 */
package com.app.controller.api;

import com.app.controller.DataCallback;

/**
 * 获取更新主题回调
 */
class ThemeCheckCallback extends DataCallback<Boolean> {
    final UpdateDialogObserver updateDialogObserver;

    ThemeCheckCallback(UpdateDialogObserver updateDialogObserver) {
        this.updateDialogObserver = updateDialogObserver;
    }

    @Override
    public void dataCallback(Boolean status) {
        handleResult(status);
    }


    public void handleResult(Boolean status) {
        super.dataCallback(status);
        if (status) {
            updateDialogObserver.refreshWeex(null);
            updateDialogObserver.getAppController().openLink("getTheme_doing");
        }
    }
}
