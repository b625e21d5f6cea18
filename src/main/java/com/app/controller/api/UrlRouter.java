package com.app.controller.api;

import com.app.controller.ControllerHub2;
import com.app.controller.SettingsStore;
import com.app.model.RouterForm;

public class UrlRouter implements SettingsStore {
    private static UrlRouter instance = null;
    /**
     * Fetched once in the constructor, so a dispatcher set later in ControllerHub2 is not seen
     * here.
     */
    private BaseWebController navigator = null;

    private UrlRouter() {
        navigator = ControllerHub2.getEventDispatcher();
    }

    public static UrlRouter getInstance() {
        if (instance == null) {
            instance = new UrlRouter();
        }
        return instance;
    }

    @Override
    public void route(String message) {
        if (message.startsWith("apk://")) {
            // replace swaps every occurrence of the scheme text, not only the leading one.
            String nowUrl = message.replace("apk://", "http://");
            navigator.down(nowUrl, "", "", false);
        } else if (message.startsWith("browser://")) {
            String nowUrl = message.replace("browser://", "http://");
            navigator.openBrowser(nowUrl);
        } else if (message.startsWith("yf://")) {
            RouterForm form = new RouterForm();
            form.setUrl(message);
            // This branch asks ControllerHub2 for the dispatcher again instead of using the cached
            // navigator.
            ControllerHub2.getEventDispatcher().sendRouterBrodCast(form);
        }
    }

    private void parseUrlArgs(String[] param) {
        if (param != null) {
            String url = param[0];
            RouterForm form = new RouterForm();
        }
    }

    public void parseTitleArgs(String[] param) {
        String title = param[0];
        String noShare = null;
        if (param.length > 1) {
            noShare = param[1];
        }
    }

    public void parseIdArgs(String[] param) {
        String code = param[0];
        String type = null;
        if (param.length > 1) {
            type = param[1];
        }
    }

    public void parseTokenArgs(String[] param) {
        String sourceToken = param[0];
        String lanchToken = null;
        if (param.length > 1) {
            lanchToken = param[1];
        }
    }

    @Override
    public void routeByType(String url, String type) {
        // A null type throws here, and an unknown type does nothing; "embed" opens the in-app web
        // view with true.
        if (type.equals("browser")) {
            navigator.openBrowser(url);
        } else if (type.equals("embed")) {
            navigator.openWebView(url, true);
        } else if (type.equals("down")) {
            navigator.down(url, "", "", false);
        }
    }
}
