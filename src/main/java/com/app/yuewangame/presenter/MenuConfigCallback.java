/*
 * Takes the menu configuration from a good reply and shows the view only the entries flagged to
 * show, in their original order. A rejected or failed reply changes nothing.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.CommomsResultP;

import java.util.ArrayList;
import java.util.List;

class MenuConfigCallback extends DataCallback {
    final HomePresenter presenter;

    MenuConfigCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.app.controller.DataCallback
    public void dataCallback(Object object) {
        onMenuLoaded((CommomsResultP) object);
    }

    public void onMenuLoaded(CommomsResultP configs) {
        if (!this.presenter.checkCallbackData(configs, false) || !configs.isErrorNone()) {
            return;
        }
        List<CommomsResultP.MenuConfig> menu_config = configs.getMenu_config();
        List<CommomsResultP.MenuConfig> menus = new ArrayList<>();
        // With entries A (shown), B (hidden) and C (shown), the view gets [A, C]; if none are
        // shown it gets an empty list.
        for (CommomsResultP.MenuConfig menu : menu_config) {
            if (menu.isShow()) {
                menus.add(menu);
            }
        }
        this.presenter.view.showMenus(menus);
    }
}
