/*
 * Lists what the app asks of the page engine: resolving tab URLs, opening pages or tasks with
 * parameters, going back and storing configuration values.
 */
package com.app.controller;

/**
 * The Weex page engine as the app calls it; set through AppActionHandler.setWeexAdapter.
 */
public interface WeexAdapter {

    String getTabUrl(String url);

    void openPage(String url, String params, boolean isModel);

    void runTask(String url, String params, boolean isModel, boolean isCheck);

    void back();

    void saveConfig(String key, String value);
}
