/*
 * Receives the menu configuration reply and passes it on to the presenter's view.
 */
package com.app.foundwidget;

import com.app.controller.DataCallback;
import com.app.model.protocol.MenuConfigP;

class MenuCallback extends DataCallback<MenuConfigP> {
    final FindPresenter presenter;

    MenuCallback(FindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(MenuConfigP result) {
        onMenuData(result);
    }

    public void onMenuData(MenuConfigP menuConfigP) {
        // When checkCallbackData rejects the data, nothing is shown and requestDataFinish is not
        // called; an error reply that passes the check still ends the refresh.
        if (this.presenter.checkCallbackData(menuConfigP, false)) {
            if (menuConfigP != null && menuConfigP.isErrorNone()) {
                this.presenter.view.showMenuConfig(menuConfigP);
            }
            this.presenter.view.requestDataFinish();
        }
    }
}
