/*
 * Presenter with no view or lifecycle work of its own; it only exposes the app controller's event
 * handler, which WebWidget uses as JavaScript bridge, URL filter and download target.
 */
package com.app.widget.webwidgetoriginal;

import android.content.Context;

import com.app.controller.AppActionHandler;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

public class WebWidgetPresenter extends BasePresenter2 {

    @Override
    public void onAttach(Context context) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public BaseView getView() {
        return null;
    }

    public AppActionHandler getEventHandler() {

        return getAppController().getEventHandler();
    }
}
