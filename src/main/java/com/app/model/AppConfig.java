/*
 * Plain holder of the app's start-up settings, filled by direct field assignment; only dynamicTab
 * and useZip are fixed in the constructor and have no setters, so they hold for the object's life.
 */
package com.app.model;

import com.app.controller.AppActionHandler;

/**
 * Start-up settings of the app, built by the Application and handed to
 * getController().initWithConfig / initWithRuntime.
 */
public class AppConfig {
    /**
     * The app's service (a MessageService subclass); the controller sends it its "type" commands.
     */
    public Class service;
    public Class startActivity;
    public Class mainActivity;
    public String mainPage = "";
    /**
     * The app's code: x-code header, "code" common field, the URL scheme that
     * CoreLaunchActivity rewrites to app://, and the name of the preference file.
     */
    public String xCode = "";
    public String channel = "";
    public String api_version = "";
    public String sdks = "";
    public String shortcutClassName = "";
    public int version_code;
    /**
     * Holds -1 until a resource id is assigned.
     */
    public int iconResourceId = -1;
    public int notificationImg;
    public int notificationIcon;
    /**
     * Present by default with empty appid and secret, so callers can set its fields without
     * creating it.
     */
    public WeChatConfig weChatConfig = new WeChatConfig();
    public AppActionHandler appFunctionRouter;
    private boolean dynamicTab = false;
    private boolean useZip = false;

    public AppConfig(boolean dynamicTab, boolean useZip) {
        this.dynamicTab = dynamicTab;
        this.useZip = useZip;
    }

    public boolean isDynamicTab() {
        return dynamicTab;
    }

    public boolean isUseZip() {
        return useZip;
    }

    public static class WeChatConfig {
        public String appid = "";
        public String secret = "";
    }
}
