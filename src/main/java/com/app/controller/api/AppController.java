/*
 * Acts as the app's platform controller, reached through one lazily created shared instance. It
 * starts the runtime, registers a connectivity receiver, launches activities with a serialized
 * form attached, and forwards service commands and API calls. Most methods read the RuntimeData
 * singleton, so initWithConfig or initWithRuntime must run before any method that needs its
 * context or config. Background jobs go to the configured service as intents carrying an integer
 * "type" extra. A private attribute map holds values by key, and saving or removing
 * "getTheme_doing" tells the loading callback whether loading is on.
 */
package com.app.controller.api;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.app.activity.CoreActivity;
import com.app.controller.AppActionHandler;
import com.app.controller.DataCallback;
import com.app.controller.WeexAdapter;
import com.app.download.DownloadTask;
import com.app.model.ActivityManager;
import com.app.model.AppConfig;
import com.app.model.LocationManager;
import com.app.model.RuntimeData;
import com.app.model.form.Form;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.ProtocolUrlListP;
import com.app.util.Logger;
import com.app.util.NUtil;
import com.app.util.PreferenceUtil;
import com.app.util.ScreenUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 平台需要实现的控制类
 */
public class AppController implements com.app.controller.AppController {
    /**
     * Set on the first getInstance call and reused after that.
     */
    public static AppController instance = null;
    /**
     * Built lazily by requestLocation and reused; releaseResources stops it but keeps the object
     * for the next request.
     */
    private LocationManager locationManager = null;

    /**
     * Created on the first saveValue; every reader treats null as an empty map.
     */
    private HashMap<String, Object> attributes = null;
    /**
     * Called only from notifyLoading, and only for the "getTheme_doing" key.
     */
    private DataCallback<Boolean> loadingCallback = null;
    /**
     * Registered in initWithConfig; on each connectivity change it asks RuntimeData to recheck
     * network usability.
     */
    private BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver(this);

    /**
     * Private, so instances come only from getInstance.
     */
    private AppController() {

    }

    public static AppController getInstance() {
        if (instance == null) {
            instance = new AppController();
        }
        return instance;
    }

    /**
     * app启动
     */
    @Override
    public void initWithConfig(Context context, AppConfig appConfig) {
        Logger.info("appStart");
        // RuntimeData is initialised first, so the router call below and every later getter see
        // the context and config.
        RuntimeData.getInstance().init(context, appConfig);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(connectivityReceiver, filter);
        // Runs after the receiver is registered, so start-up handling in the router happens with
        // network monitoring already active.
        appConfig.appFunctionRouter.afterAppStart();
    }

    @Override
    public void initWithRuntime(Context context, AppConfig appConfig, RuntimeData runtimeData) {
        // The given runtime replaces the singleton before initWithConfig calls init on it, so the
        // supplied instance is the one initialised.
        RuntimeData.setInstance(runtimeData);
        initWithConfig(context, appConfig);
    }

    @Override
    public void initApp() {
        Logger.error("appExit");
        // Closes tracked activities and shuts the runtime down, then drops the "checkUpdate_doing"
        // attribute through openLink; that key is not "getTheme_doing", so no loading callback
        // fires.
        ActivityManager.getInstance().AppExit();
        RuntimeData.getInstance().exit();
        openLink("checkUpdate_doing");
    }

    @Override
    public void onActivityReady(Activity activity) {
        RuntimeData.getInstance().isInit = false;
        // The NEW_TASK|CLEAR_TASK value goes in the requestcode slot, which startActivityWithForm
        // applies with setFlags because it is above -1; finishCurrent true closes the given
        // activity.
        startActivityWithForm(activity, RuntimeData.getInstance().getAppConfig().startActivity, null,
                true, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    public void setNetworkEnabled(boolean enabled) {
        Context context = RuntimeData.getInstance().getContext();
        Intent intent = new Intent(context, RuntimeData.getInstance().getAppConfig().service);
        // exitApp sends the same type 3 without the "isshow" extra.
        intent.putExtra("type", 3);
        intent.putExtra("isshow", enabled);
        context.startService(intent);
    }

    @Override
    public void requestLocation(DataCallback<double[]> callback) {
        // Lazy creation means the first request pays the setup cost and later requests reuse the
        // same manager.
        if (locationManager == null) {
            locationManager = new LocationManager(RuntimeData.getInstance().getContext());
        }
        locationManager.start(callback);
    }

    @Override
    public void releaseResources() {
        if (locationManager != null) {
            locationManager.stop();
        }
    }

    @Override
    public void checkAppStatus(DataCallback<GeneralResultP> dataCallback) {
        // These three calls only forward to the router in the app config, the same object
        // getEventHandler returns.
        getEventHandler().ACT(dataCallback);
    }

    @Override
    public void reportEvent(String type, String name, String desc, DataCallback<GeneralResultP> dataCallback) {
        getEventHandler().pushStats(type, name, desc, dataCallback);
    }

    @Override
    public void fetchProtocolUrls(DataCallback<ProtocolUrlListP> dataCallback) {
        getEventHandler().getProtocolUrls(dataCallback);
    }

    @Override
    public void saveConfig(String param, String json) {
        WeexAdapter adapter = RuntimeData.getInstance().getWeexAdapter();
        // With no adapter the save is skipped without error.
        if (adapter != null) {
            adapter.saveConfig(param, json);
        }
    }

    @Override
    public void logout() {
        Context context = RuntimeData.getInstance().getContext();
        ScreenUtils.setLogoutState(context, true);
        ScreenUtils.setSessionCleared(context, true);
    }

    @Override
    public boolean isLoggedIn() {
        Context context = RuntimeData.getInstance().getContext();
        // Falls back to the current activity's application context when RuntimeData has no context
        // yet, so a current activity must exist in that case.
        return ScreenUtils.isLoggedIn(context == null ? RuntimeData.getInstance().getCurrentActivity().getApplicationContext() : context);
    }

    @Override
    public void showNotification(Context context, int logoId, String launchClass) {
        // The flag is stored before the broadcast, so after one call every later call does
        // nothing, whatever the launcher did with the request.
        if (!PreferenceUtil.getInstance().getBoolean("shortcut")) {
            PreferenceUtil.getInstance().putBoolean("shortcut", true);
            Intent shortcutIntent = new Intent(
                    "com.android.launcher.action.INSTALL_SHORTCUT");
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, ScreenUtils.getAppName(context));
            shortcutIntent.putExtra("duplicate", false);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setClassName(context, launchClass);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(context, logoId));
            context.sendBroadcast(shortcutIntent);
        }
    }

    @Override
    public String getConfigValue(String key) {
        // Both lookups delegate to RuntimeData.getURL; the second passes anyValue through
        // unchanged.
        return RuntimeData.getInstance().getURL(key);
    }

    @Override
    public String getConfigValueOr(String key, boolean anyValue) {
        return RuntimeData.getInstance().getURL(key, anyValue);
    }

    @Override
    public void clearCache() {
        Context context = RuntimeData.getInstance().getContext();
        Intent intent = new Intent(context, RuntimeData.getInstance().getAppConfig().service);
        // Type 0 carries no other extras.
        intent.putExtra("type", 0);
        context.startService(intent);
    }

    @Override
    public void startDownload(DownloadTask task) {
        Context context = RuntimeData.getInstance().getContext();
        Intent intent = new Intent(context, RuntimeData.getInstance().getAppConfig().service);
        // The task is serialized under "down", so DownloadTask must stay Serializable.
        intent.putExtra("type", 2);
        Bundle b = new Bundle();
        b.putSerializable("down", task);
        intent.putExtras(b);
        context.startService(intent);
    }

    @Override
    public void exitApp() {
        Context context = RuntimeData.getInstance().getContext();
        Intent intent = new Intent(context, RuntimeData.getInstance().getAppConfig().service);
        intent.putExtra("type", 3);
        context.startService(intent);
    }

    @Override
    public void finishActivity(Activity activity) {
        // Only records the activity as the current one in RuntimeData.
        RuntimeData.getInstance().setCurrentActivity(activity);
    }

    @Override
    public Activity getCurrentActivity() {
        return RuntimeData.getInstance().getCurrentActivity();
    }

    @Override
    public CoreActivity getCoreActivity() {
        // Null when there is no current activity or when it is not a CoreActivity.
        Activity activity = getCurrentActivity();
        if (activity instanceof CoreActivity) {
            return (CoreActivity) activity;
        }
        return null;
    }

    @Override
    public <T> T getConfigObject(String key, boolean remove) {
        // With remove true the value is taken out of the map; the cast to T is unchecked, so a
        // wrong type fails at the caller's assignment.
        if (attributes != null) {
            Object o = null;
            if (remove) {
                o = attributes.remove(key);
            } else {
                o = attributes.get(key);
            }
            return o == null ? null : (T) o;
        }
        return null;
    }

    @Override
    public void openLink(String url) {
        if (attributes != null) {
            // Removing a key always reports loading false for it.
            attributes.remove(url);
        }
        notifyLoading(url, false);
    }

    @Override
    public void resetSession() {
        if (attributes != null) {
            // Clears every value without notifying the loading callback, even when
            // "getTheme_doing" was set.
            attributes.clear();
        }
    }

    @Override
    public void saveValue(String key, Object value) {
        if (attributes == null) {
            attributes = new HashMap<>();
        }
        attributes.put(key, value);
        // Only Boolean.TRUE counts as loading; for example, saving "getTheme_doing" with the
        // String "true" reports false.
        notifyLoading(key, Boolean.TRUE.equals(value));
    }

    @Override
    public void setLoadingCallback(DataCallback<Boolean> loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    private void notifyLoading(String key, boolean loading) {
        if (loadingCallback != null && "getTheme_doing".equals(key)) {
            loadingCallback.dataCallback(loading);
        }
    }

    @Override
    public AppActionHandler getEventHandler() {
        return RuntimeData.getInstance().getAppConfig().appFunctionRouter;
    }

    @Override
    public void handleIntentForm(Intent intent, Form form) {
        // FLAG_INCLUDE_STOPPED_PACKAGES exists from API 12; setFlags replaces any flags the caller
        // put on the intent.
        if (Build.VERSION.SDK_INT >= 12) {
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }
        attachForm(form, intent);
        // A local broadcast reaches only receivers registered with LocalBroadcastManager in this
        // process.
        LocalBroadcastManager.getInstance(RuntimeData.getInstance().getContext()).sendBroadcast(intent);
    }

    @Override
    public void removeConfig(String key) {
        // Sends a local broadcast whose action is the key and which has no extras; receivers for
        // that action decide what happens.
        Intent intent = new Intent();
        intent.setAction(key);
        if (Build.VERSION.SDK_INT >= 12) {
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }
        LocalBroadcastManager.getInstance(RuntimeData.getInstance().getContext()).sendBroadcast(intent);
    }

    @Override
    public void openActivity(Class<? extends Activity> cls, Form form) {
        // Without a form the current page stays open; with one, its closeCurrentPage decides. The
        // value -1 keeps the default flags.
        if (form == null) {
            openActivityWithResult(cls, null, false, -1);
        } else {
            openActivityWithResult(cls, form, form.closeCurrentPage, -1);
        }
    }

    @Override
    public void openActivityWithResult(Class<? extends Activity> cls, Form form, boolean isOpen, int requestcode) {
        // A null activity makes startActivityWithForm fall back to the current activity.
        startActivityWithForm(null, cls, form, isOpen, requestcode);
    }

    @Override
    public void startActivityWithForm(Activity activity, Class<? extends Activity> cls, Form form, boolean finishCurrent, int requestcode) {
        Intent intent = new Intent();
        Activity fromActivity = activity == null ? getCurrentActivity() : activity;
        Context context = fromActivity;
        // With no activity, the application context starts the activity, which needs NEW_TASK;
        // CLEAR_TASK is added with it.
        if (context == null) {
            context = RuntimeData.getInstance().getContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (RuntimeData.getInstance().getBack()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A value above -1 replaces every flag set so far; the form's task flags below are added
        // on top of it.
        if (requestcode > -1) {
            intent.setFlags(requestcode);
        }
        if (form != null && form.isOpenNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.setClass(context, cls);
        attachForm(form, intent);
        context.startActivity(intent);
        // Only an activity source is finished: without a form when finishCurrent is set, with a
        // form when finishCurrent or closeCurrentPage is set.
        if (fromActivity != null) {
            if (form == null) {
                if (finishCurrent) {
                    fromActivity.finish();
                }
            } else if (finishCurrent || form.closeCurrentPage) {
                fromActivity.finish();
            }
        }
    }

    /**
     * 填充表单
     */
    private void attachForm(Form form, Intent intent) {
        // Stored under "param", the key readIntentValue reads; a null form leaves the intent
        // without extras.
        if (form != null) {
            Bundle b = new Bundle();
            b.putSerializable("param", form);
            intent.putExtras(b);
        }
    }

    @Override
    public <T> T readIntentValue(Intent intent) {
        // Returns null when there are no extras or no "param" entry; the cast to T is unchecked.
        Bundle b = intent.getExtras();
        if (b != null) {
            Serializable serializable = b.getSerializable("param");
            if (serializable != null) {
                return (T) serializable;
            }
        }
        return null;
    }

    @Override
    public Context getAppContext() {
        return RuntimeData.getInstance().getContext();
    }

    @Override
    public com.app.model.AppConfig getAppConfig() {
        return RuntimeData.getInstance().getAppConfig();
    }

    @Override
    public void setPushEnabled(boolean enabled) {
        // Uses the current activity both as the intent's context and to start the service. Type 1
        // carries the flag as "back".
        Activity activity = getCurrentActivity();
        Intent intent = new Intent();
        intent.setClass(activity, RuntimeData.getInstance().getAppConfig().service);
        intent.putExtra("back", enabled);
        intent.putExtra("type", 1);
        activity.startService(intent);
    }

    @Override
    public String getCachedString(String url) {
        // Resolves the key to a URL through RuntimeData, then passes that URL to NUtil.fetchUrl.
        String key = RuntimeData.getInstance().getURL(url);
        return NUtil.fetchUrl(key);
    }
}
