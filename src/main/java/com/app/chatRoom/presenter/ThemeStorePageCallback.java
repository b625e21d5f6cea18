/*
 * Adds each page of room themes to ThemePresenter.themes and shows the page. themePage is replaced
 * only on success. On a server error the view is told only when error_reason is non-empty.
 */
package com.app.chatRoom.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.ThemeP;
import com.app.model.protocol.bean.ThemeB;

class ThemeStorePageCallback extends DataCallback<ThemeP> {
    @Override
    public void dataCallback(ThemeP themeP) {
        handleThemeList(themeP);
    }

    public void handleThemeList(ThemeP themeP) {
        if (presenter.checkCallbackData(themeP, false)) {
            if (themeP.isErrorNone()) {
                presenter.themePage = themeP;
                ThemeB b = new ThemeB();
                // A blank ThemeB is added to the end of every page before the page joins the list.
                themeP.getRoom_themes().add(b);
                // themes grows with every successful page and is never cleared here, so two pages
                // of 8 themes leave 18 entries, blanks included.
                presenter.themes.addAll(themeP.getRoom_themes());
                presenter.view.showTheme(themeP);
            } else if (!TextUtils.isEmpty(themeP.getError_reason())) {
                presenter.view.requestDataFail(themeP.getError_reason());
            }
        }
        // Runs even when checkCallbackData rejects the reply, so the loading state always ends.
        presenter.view.requestDataFinish();

    }

    ThemeStorePageCallback(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    final ThemePresenter presenter;
}
