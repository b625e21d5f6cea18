/*
 * Describes a web page to open: its URL and title, plus flags for setting the title, back
 * handling, clearing the cache, using the cache and game mode.
 */
package com.app.model.form;

public class WebForm extends Form {

    private String url;
    private String title;
    private boolean allowSetTitle;
    private boolean checkBack;
    private boolean clearCache;
    /**
     * userCache starts true and every other flag starts false, so a new form reports cache use on
     * and all else off.
     */
    private boolean userCache = true;
    private boolean game;

    public String backUri;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAllowSetTitle() {
        return allowSetTitle;
    }

    public void setAllowSetTitle(boolean allowSetTitle) {
        this.allowSetTitle = allowSetTitle;
    }

    public boolean isCheckBack() {
        return checkBack;
    }

    public void setCheckBack(boolean checkBack) {
        this.checkBack = checkBack;
    }

    public boolean isClearCache() {
        return clearCache;
    }

    public boolean isUserCache() {
        return userCache;
    }

    public void setGame(boolean game) {
        this.game = game;
    }

}
