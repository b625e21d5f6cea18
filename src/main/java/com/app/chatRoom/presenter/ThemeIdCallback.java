/*
 * Applies the current theme reply. A positive id is stored as the presenter's micLevel; any other
 * id resets micLevel to 0 and clears the theme image URL. The view then shows the result.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.CommomsResultP;

class ThemeIdCallback extends DataCallback {
    final RoomPresenter presenter;

    ThemeIdCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onThemeIdResult((CommomsResultP) o);
    }

    public void onThemeIdResult(CommomsResultP commomsResultP) {
        if (presenter.checkCallbackData(commomsResultP, false)) {
            if (commomsResultP.isErrorNone()) {
                // Example: id 3 sets micLevel to 3; id 0 or -1 sets 0 and blanks the image URL
                // before display.
                if (commomsResultP.getId() > 0) {
                    presenter.micLevel = commomsResultP.getId();
                } else {
                    presenter.micLevel = 0;
                    commomsResultP.setTheme_image_url("");
                }
                presenter.chatView.showCommonResult(commomsResultP);
            }
        }
    }
}
