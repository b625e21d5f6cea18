/*
 * Static lookups: getController returns the api package's AppController singleton. Image loaders
 * come from PicassoImageLoader, either one per resource id or a default instance.
 */
package com.app.controller;

import com.app.controller.api.PicassoImageLoader;

public class ControllerLocator {

	public static AppController getController() {
		return com.app.controller.api.AppController.getInstance();

	}

	public static ImageLoader getImageLoader(int rid) {
		return PicassoImageLoader.getInstance(rid);

	}

	public static ImageLoader getDefaultImageLoader() {
		return PicassoImageLoader.getDefaultInstance();
		
	}
}
