/*
 * Shows the room theme list from an accepted, error-free reply; rejected or error replies are
 * ignored without feedback.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.ThemeP;

class ThemeListCallback extends DataCallback {
    final RoomPresenter presenter;

    ThemeListCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onThemeListResult((ThemeP) o);
    }

    public void onThemeListResult(ThemeP themeP) {
        if (presenter.checkCallbackData(themeP, false)) {
            if (themeP.isErrorNone()) {
                presenter.chatView.showThemes(themeP.getRoom_themes());
            }
        }
    }
}
