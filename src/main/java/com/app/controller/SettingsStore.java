/*
 * route works out from the link itself how to open it, while routeByType is told the kind
 * explicitly.
 */
package com.app.controller;

/**
 * Opens in-app links (apk://, browser://, yf://) and URLs of a given kind ("browser", "embed",
 * "down"); ControllerHub2.getSettingsStore hands out the UrlRouter.
 */
public interface SettingsStore {

    void route(String url);

    void routeByType(String url, String type);
}
