/*
 * Adds api-layer entry points to those inherited from ControllerLocator. getChatManager returns
 * the ApiController singleton as ApiService, and getSettingsStore returns the UrlRouter singleton
 * as SettingsStore.
 */
package com.app.controller;

import com.app.controller.api.ApiController;
import com.app.controller.api.UrlRouter;

/**
 * api层调用入口
 */
public class ControllerHub2 extends ControllerLocator {

	public static ApiService getChatManager() {
		return ApiController.getInstance();
	}

	public static com.app.controller.api.BaseWebController getEventDispatcher() {
		// The cast throws ClassCastException if the controller's event handler is not a
		// BaseWebController.
		return ((com.app.controller.api.BaseWebController) getController().getEventHandler());
	}

	public static SettingsStore getSettingsStore() {
		return UrlRouter.getInstance();
	}
}
