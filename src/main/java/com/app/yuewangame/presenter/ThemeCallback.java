/*
 * Receives the theme reply and runs the presenter's callback check on it. Whether or not the check
 * passes, nothing more is done with the reply here.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.ThemeP;

class ThemeCallback extends DataCallback {
    final HomePresenter presenter;

    ThemeCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.app.controller.DataCallback
    public void dataCallback(Object object) {
        onThemeLoaded((ThemeP) object);
    }

    public void onThemeLoaded(ThemeP themeP) {
        if (this.presenter.checkCallbackData(themeP, false) && themeP.isErrorNone()) {
        }
    }
}
