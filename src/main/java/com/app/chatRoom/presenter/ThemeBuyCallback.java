/*
 * Handles the purchase request from ThemePresenter.buyTheme, picks one of three view outcomes by
 * error state, then clears the loading state that buyTheme started.
 */
package com.app.chatRoom.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.ThemeP;

class ThemeBuyCallback extends DataCallback<ThemeP> {
    @Override
    public void dataCallback(ThemeP themeP) {
        handleThemeBuy(themeP);
    }

    public void handleThemeBuy(ThemeP themeP) {
        if (presenter.checkCallbackData(themeP, false)) {
            if (themeP.isErrorNone()) {
                presenter.view.applyTheme(themeP);
            } else if (themeP.getError_code() == -2) {
                presenter.view.previewTheme(themeP);
            } else if (!TextUtils.isEmpty(themeP.getError_reason())) {
                presenter.view.requestDataFail(themeP.getError_reason());
            }
            presenter.view.requestDataFinish();
        }

    }

    ThemeBuyCallback(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    final ThemePresenter presenter;
}
