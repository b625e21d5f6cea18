/*
 * Presenter for WebWidget that only hands out the app controller's event handler; it has no view,
 * and its lifecycle hooks do nothing.
 */
package com.app.webwidget;

import android.content.Context;

import com.app.controller.AppActionHandler;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

/**
 * 网页载入控制器
 * 
 */
public class WebWidgetPresenter extends BasePresenter2 {

	@Override
	public BaseView getView() {
		return null;
	}

	public AppActionHandler getEventHandler() {
		return getAppController().getEventHandler();
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onAttach(Context context) {

	}

}
