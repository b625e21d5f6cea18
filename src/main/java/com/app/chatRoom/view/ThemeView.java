/*
 * BaseView callbacks that take a ThemeP in three ways: to show it, apply it, or preview it.
 */
package com.app.chatRoom.view;

import com.app.model.protocol.ThemeP;

import com.app.result.BaseView;

public interface ThemeView
        extends BaseView {

    public abstract void showTheme(ThemeP themep);

    public abstract void applyTheme(ThemeP themep);

    public abstract void previewTheme(ThemeP themep);
}
