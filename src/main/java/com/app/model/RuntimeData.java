/*
 * Holds one mutable RuntimeData per process, reached through getInstance, which creates a plain
 * instance if setInstance has not put a subclass in place. init stores the application context and
 * config, then calls initLazy. initLazy loads sid and cid from the "runtime_data" preferences,
 * sets the server address and builds the x-sid header and common fields, all of which must exist
 * before URLs or requests are built. Session setters write through to the same preferences, and
 * network checks notify registered callbacks when connectivity returns. Most methods need a
 * context and several return a default when it is missing.
 */
package com.app.model;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.app.controller.WeexAdapter;
import com.app.model.net.Header;
import com.app.model.net.NameValuePair;
import com.app.widget.NetCallback;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide runtime state: the app config, context, session (sid, push client id), the server
 * address, request headers and common fields, network state and location. The Application
 * installs FRuntimeData as the instance (getController().initWithRuntime).
 */
public class RuntimeData {
    private static RuntimeData instance = null;
    protected Header[] headers;
    protected AppConfig appConfig;
    protected Context ctx;
    protected List commonField;

    public boolean isInit = false;
    public boolean isNetUsable = true;
    public boolean isUpdatingTemplate = false;
    public String latitude = "";
    public String longitude = "";
    public String province = "";
    private String city = "";

    private String serverUrl;
    private String sid = "";
    private String cid = "";
    private String cidFrom = "";
    private String userId = "";
    private boolean loginStatus = false;
    private boolean hasNewVersion = false;
    private Activity currentActivity;
    private WeexAdapter weexAdapter;
    private ThemeConfig themeConfig;
    private Map<String, NetCallback> netCallbacks = new HashMap<>();

    /**
     * Creates a plain RuntimeData on first call only if setInstance has not set one; a later
     * setInstance replaces it for all subsequent callers.
     */
    public static RuntimeData getInstance() {
        if (instance == null) {
            instance = new RuntimeData();
        }
        return instance;
    }

    public static void setInstance(RuntimeData runtimeData) {
        instance = runtimeData;
    }

    public void init(Context ctx, AppConfig appConfig) {
        // The application context is kept so this singleton retains no activity.
        this.ctx = ctx.getApplicationContext();
        this.appConfig = appConfig;
        // Clearing isInit forces initLazy to reload everything, even if it ran before.
        isInit = false;
        initLazy();
    }

    /**
     * Reads the saved session and builds headers and common fields once per start (isInit).
     */
    public void initLazy() {
        // Stays uninitialised until both a context and a config are present; a call before init
        // simply returns.
        if (isInit || ctx == null || appConfig == null) {
            return;
        }
        SharedPreferences prefs = getPrefs();
        // The saved sid is read before the headers are built, since initHeaders puts the current
        // sid into x-sid.
        sid = prefs.getString("sid", "");
        cid = prefs.getString("cid", "");
        cidFrom = prefs.getString("cid_from", "");
        // An empty or non-http value leaves serverUrl unchanged, and getCurrentServerUrl then
        // falls back to the resource string.
        initServerUrl(ctx.getString(R.string.server_url));
        commonField = null;
        initHeaders();
        initCommonField();
        checkNetUsable();
        isInit = true;
    }

    public void initHeaders() {
        // The header keeps the sid from build time; setSid does not rebuild it, so call
        // initHeaders after the session changes.
        headers = new Header[]{new Header("x-sid", getSid())};
    }

    public void initCommonField() {
        commonField = new ArrayList();
    }

    public void updataHeaderFiled(String key, String value) {
    }

    public Header[] getHeaders() {
        return headers;
    }

    public List<NameValuePair> getCommonField() {
        // When no fields are set, a new empty list is returned and not stored, so adding to it has
        // no effect.
        return commonField == null ? new ArrayList<NameValuePair>() : commonField;
    }

    public String getCommonFieldString() {
        // Joins the pairs as an encoded query string: (a, "1 2") and (b, null) give "a=1%202&b=".
        StringBuilder sb = new StringBuilder();
        for (NameValuePair nvp : getCommonField()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(Uri.encode(nvp.getName())).append('=').append(Uri.encode(nvp.getValue() == null ? "" : nvp.getValue()));
        }
        return sb.toString();
    }

    /**
     * Sets the server that relative paths resolve against. Only an http(s) address is taken.
     */
    public boolean initServerUrl(String url) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        serverUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        return true;
    }

    public String getCurrentServerUrl() {
        if (serverUrl == null) {
            // Before initServerUrl succeeds the resource address is returned as is, trailing slash
            // included; with no context it is empty.
            return ctx == null ? "" : ctx.getString(R.string.server_url);
        }
        return serverUrl;
    }

    /**
     * The full URL of a server path. Absolute URLs (with a scheme) are returned unchanged.
     */
    public String getURL(String url) {
        if (url == null) {
            return "";
        }
        // Anything containing "://" is treated as absolute, whatever the scheme.
        if (url.contains("://")) {
            return url;
        }
        // Adds the leading slash when missing: "room/list" and "/room/list" both give base +
        // "/room/list".
        return getCurrentServerUrl() + (url.startsWith("/") ? url : "/" + url);
    }

    /**
     * As getURL, and with needAddStatus the session (sid) is added for pages of the server.
     */
    public String getURL(String url, boolean needAddStatus) {
        String full = getURL(url);
        // The sid is appended only to URLs on the current server: "base/page?x=1" with sid s
        // becomes "base/page?x=1&sid=s", while an outside host is left alone.
        if (needAddStatus && !TextUtils.isEmpty(getSid()) && full.startsWith(getCurrentServerUrl())) {
            full += (full.contains("?") ? "&" : "?") + "sid=" + Uri.encode(getSid());
        }
        return full;
    }

    /**
     * A path on the start-up server (the configured address), whatever server /home/ping chose.
     */
    public String getExclusiveURL(String url) {
        // Uses the resource address directly, ignoring any address set by initServerUrl, and trims
        // one trailing slash.
        String base = ctx == null ? getCurrentServerUrl() : ctx.getString(R.string.server_url);
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + (url.startsWith("/") ? url : "/" + url);
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        // Null becomes empty; the value is persisted only when a context is set, otherwise it
        // lasts for this process alone.
        this.sid = sid == null ? "" : sid;
        if (ctx != null) {
            getPrefs().edit().putString("sid", this.sid).apply();
        }
    }

    public String getCid() {
        return cid;
    }

    public String getCidFrom() {
        return cidFrom;
    }

    public void setCid(String cid, String cidFrom) {
        this.cid = cid;
        this.cidFrom = cidFrom;
        if (ctx != null) {
            // Both values are saved together under cid and cid_from.
            getPrefs().edit().putString("cid", cid).putString("cid_from", cidFrom).apply();
        }
    }

    public Context getContext() {
        return ctx;
    }

    public void setContext(Context ctx) {
        this.ctx = ctx;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    public void exit() {
        // Clearing isInit makes the next initLazy reload the session and headers.
        currentActivity = null;
        isInit = false;
    }

    /**
     * Whether the app is in the background.
     */
    public boolean getBack() {
        // Returns false when the state cannot be read, so an unknown state counts as foreground.
        ActivityManager am = ctx == null ? null : (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // Only this app's process is checked; any importance other than foreground, such as
            // visible or service, counts as background.
            if (info.processName.equals(ctx.getPackageName())) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public void checkNetUsable() {
        if (ctx == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean usable = info != null && info.isConnected();
        // Callbacks fire only on the change from unusable to usable, not on every check while
        // connected; isNetUsable starts true, so a first check that finds a connection fires
        // nothing.
        boolean regained = usable && !isNetUsable;
        isNetUsable = usable;
        if (regained) {
            // Iterates over a copy so a callback can register or replace callbacks without
            // breaking the loop.
            for (NetCallback callback : new ArrayList<>(netCallbacks.values())) {
                callback.netCallback();
            }
        }
    }

    public void registerNetCallback(String key, NetCallback callback) {
        // One callback per key; registering the same key again replaces the earlier callback.
        netCallbacks.put(key, callback);
    }

    public boolean isAct() {
        // With no context this reports false instead of reading preferences.
        return ctx != null && getPrefs().getBoolean("act", false);
    }

    public void setAct(boolean act) {
        getPrefs().edit().putBoolean("act", act).apply();
    }

    public boolean getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getThemeVersion() {
        // Defaults to "0" when no version is stored or there is no context.
        return ctx == null ? "0" : getPrefs().getString("theme_version", "0");
    }

    public void setThemeVersion(String version) {
        getPrefs().edit().putString("theme_version", version).apply();
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public WeexAdapter getWeexAdapter() {
        return weexAdapter;
    }

    public void setWeexAdapter(WeexAdapter weexAdapter) {
        this.weexAdapter = weexAdapter;
    }

    public void updateLocation(double[] location) {
        // Expects [latitude, longitude]; arrays with fewer than two entries are ignored and the
        // old values kept.
        if (location != null && location.length > 1) {
            latitude = String.valueOf(location[0]);
            longitude = String.valueOf(location[1]);
        }
    }

    public void updateCityProvince(String[] address) {
        // Expects [city, province] in that order; shorter arrays are ignored.
        if (address != null && address.length > 1) {
            city = address[0];
            province = address[1];
        }
    }

    public String getCity() {
        return city;
    }

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public void setAppFirstRun(boolean firstRun) {
        getPrefs().edit().putBoolean("app_first_run", firstRun).apply();
    }

    public boolean isApplySystemBar() {
        return false;
    }

    public void setApplySystemBar(boolean applySystemBar) {
    }

    private SharedPreferences getPrefs() {
        // All persisted values live in the private "runtime_data" file; a context must be set
        // before this is called.
        return ctx.getSharedPreferences("runtime_data", Context.MODE_PRIVATE);
    }

    /**
     * The theme of the H5/Weex template (getTheme().getThemeColor() is "#RRGGBB").
     */
    public static class ThemeConfig {
        private Theme theme;

        public Theme getTheme() {
            return theme;
        }
    }

    public static class Theme {
        private String themeColor;

        public String getThemeColor() {
            return themeColor;
        }
    }
}
