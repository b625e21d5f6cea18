/*
 * Defines the application-wide controller: startup with configuration and runtime data, activity
 * navigation that carries Form objects through Intents, a key-value cache and config store,
 * session and logout, notifications, downloads and links. It also exposes the AppActionHandler
 * that ControllerHub2 reaches for web and Weex events.
 */
package com.app.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.activity.CoreActivity;
import com.app.download.DownloadTask;
import com.app.model.AppConfig;
import com.app.model.RuntimeData;
import com.app.model.form.Form;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.ProtocolUrlListP;

/**
 * Application-wide controller contract. ControllerLocator.getController returns the
 * com.app.controller.api.AppController instance as this type.
 */
public interface AppController {

    void initApp();

    void onActivityReady(Activity act);

    /**
     * initWithRuntime takes the same context and AppConfig plus RuntimeData.
     */
    void initWithConfig(Context ctx, AppConfig appConfig);

    void initWithRuntime(Context ctx, AppConfig appConfig, RuntimeData rtData);

    /**
     * Takes the starting activity explicitly, whereas openActivity and openActivityWithResult omit
     * it.
     */
    void startActivityWithForm(Activity atv, Class<? extends Activity> cls, Form form, boolean finish, int code);

    void handleIntentForm(Intent i, Form form);

    void openActivity(Class<? extends Activity> cls, Form form);

    void openActivityWithResult(Class<? extends Activity> cls, Form form, boolean finishActive, int requestCode);

    void finishActivity(Activity atv);

    void resetSession();

    void exitApp();

    void logout();

    <T> T readIntentValue(Intent intent);

    /**
     * Values go in as any Object, but getCachedString reads them back as a String.
     */
    void saveValue(String key, Object value);

    String getCachedString(String key);

    void clearCache();

    /**
     * The app status arrives later through the callback as a GeneralResultP.
     */
    void checkAppStatus(DataCallback<GeneralResultP> dataCallback);

    void fetchProtocolUrls(DataCallback<ProtocolUrlListP> dataCallback);

    void showNotification(Context context, int ID, String content);

    void openLink(String url);

    void reportEvent(String event, String action, String label, DataCallback<GeneralResultP> dataCallback);

    /**
     * ControllerHub2.getEventDispatcher casts this result to BaseWebController.
     */
    AppActionHandler getEventHandler();

    void setPushEnabled(boolean enablePUSH);

    void setNetworkEnabled(boolean enableNetwork);

    /**
     * Uses the same DataCallback<double[]> shape as AppActionHandler.getLocation.
     */
    void requestLocation(DataCallback<double[]> dataCallback);

    void saveConfig(String key, String value);

    void removeConfig(String key);

    String getConfigValue(String key);

    String getConfigValueOr(String key, boolean clearAfterGet);

    <T> T getConfigObject(String key, boolean clearAfterGet);

    boolean isLoggedIn();

    Activity getCurrentActivity();
    
    /**
     * Returns the app's CoreActivity type, unlike getCurrentActivity's plain Activity.
     */
    CoreActivity getCoreActivity();

    void startDownload(DownloadTask task);
    
    Context getAppContext();
    
    AppConfig getAppConfig();

    void releaseResources();

    /**
     * The callback hears true while the H5 theme is being fetched ("getTheme_doing") and false
     * when that ends.
     */
    void setLoadingCallback(DataCallback<Boolean> loadingCallback);
}
