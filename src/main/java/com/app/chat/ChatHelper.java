/*
 * Keeps one process-wide helper that starts the EMClient chat SDK once, only in the app's main
 * process, and attaches the app's handlers to it. init stores the context and pushes config to
 * ChatActivityRegistry. It then checks the process name, starts the SDK with fixed options,
 * creates the notification provider and installs the alert policy. Last it registers the
 * connection, contact and message listeners. Login and logout go straight to EMClient. Logout
 * results pass through LoginCallback, which clears the contact-listener flag so a later
 * registerContactListener call sets a listener again.
 */
package com.app.chat;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;

import com.app.hx.core.ChatActivityRegistry;
import com.app.hx.core.ChatManager;
import com.app.hx.notification.NotificationHelper;
import com.app.util.Logger;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

import java.util.HashMap;
import java.util.List;

public class ChatHelper {
    protected static final String TAG = "XX";
    private static ChatHelper instance;
    /**
     * Static so NotificationFormatter can reach it; only the first init call sets it.
     */
    static Context appContext;
    EMConnectionListener connectionListener;
    private LocalBroadcastManager broadcastManager;
    /**
     * Guards registerContactListener so it sets one listener per flag cycle; resetContactFlag
     * clears it after a logout succeeds or fails.
     */
    private boolean contactListenerAdded;
    /**
     * Set only after SDK setup finishes in the main process; a second init then logs and returns
     * before touching the SDK.
     */
    private boolean initialized = false;
    protected EMMessageListener messageListener = null;
    private NotificationHelper dataProvider = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * that thread needs a Looper or construction throws.
     */
    protected Handler handler = new Handler();
    /**
     * Stays null until init passes its process and repeat checks; ChatMessageListener reads it for
     * the foreground check.
     */
    ChatManager sdkManager;

    /**
     * In init this runs after initialized is set, so a repeated init call returns early and
     * never adds listeners twice.
     */
    protected void registerListeners() {
        this.connectionListener = new ConnectionListener(this);
        EMClient.getInstance().addConnectionListener(this.connectionListener);
        registerContactListener();
        registerMessageListener();
    }

    /**
     * Returns the ChatManager singleton itself rather than sdkManager, so the result does not
     * depend on init having run.
     */
    public ChatManager getSdkManager() {
        return ChatManager.getInstance();
    }

    protected void registerMessageListener() {
        // Each call adds another listener to the SDK; init's initialized check keeps this to one
        // call.
        this.messageListener = new ChatMessageListener(this);
        EMClient.getInstance().chatManager().addMessageListener(this.messageListener);
    }

    /**
     * Only logs contact events. With auto-accept turned off in createOptions, invitations are
     * neither accepted nor declined here.
     */
    public class ContactEventLogger implements EMContactListener {
        @Override // com.hyphenate.EMContactListener
        public void onContactAdded(String username) {
            Logger.info("XX", "环杏:增加了联系人时回调此方法: " + username);
        }

        @Override // com.hyphenate.EMContactListener
        public void onContactDeleted(String username) {
            Logger.info("XX", "环杏:被删除时回调此方法: " + username);
        }

        @Override // com.hyphenate.EMContactListener
        public void onContactInvited(String username, String reason) {
            Logger.info("XX", "环杏:收到好友邀请: " + username + ",reason:" + reason);
        }

        @Override // com.hyphenate.EMContactListener
        public void onFriendRequestAccepted(String username) {
            Logger.info("XX", "环杏:好友请求被同意: " + username);
        }

        @Override // com.hyphenate.EMContactListener
        public void onFriendRequestDeclined(String username) {
            Logger.info("XX", "环杏:好友请求被拒绝: " + username);
        }
    }

    public void registerContactListener() {
        if (!this.contactListenerAdded) {
            EMClient.getInstance().contactManager().setContactListener(new ContactEventLogger());
            this.contactListenerAdded = true;
        }
    }

    public void onLoginStateChanged(boolean isLoggedIn, Object obj) {
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private ChatHelper() {
    }

    public static synchronized ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    public void init(Context context, HashMap<String, Object> appFacts) {
        // The first context wins; later calls keep it even if they return early.
        if (appContext == null) {
            appContext = context;
        }
        // Runs on every call, before the process check, so secondary processes and repeat calls
        // still update the config.
        ChatActivityRegistry.getInstance().setConfig(appFacts);
        String processAppName = getProcessName(Process.myPid());
        // Only initialize the SDK in the main application process
        if (processAppName == null || !processAppName.equalsIgnoreCase(appContext.getPackageName())) {
            // Example: a process named "pkg:remote" does not match package "pkg", so it returns
            // here without starting the SDK.
            Logger.error("ECApplication", "error........");
            return;
        }
        if (this.initialized) {
            Logger.error("ECApplication", "isInit...error........");
            return;
        }
        // The SDK must be started before ChatManager, the alert policy and the listeners are used
        // below.
        EMClient.getInstance().init(appContext, createOptions());
        this.sdkManager = ChatManager.getInstance();
        ensureDataProvider();
        registerMessageCallbacks();
        EMClient.getInstance().setDebugMode(false);
        this.initialized = true;
        registerListeners();
        // Set last, so it stays null in secondary processes and before init runs.
        this.broadcastManager = LocalBroadcastManager.getInstance(appContext);
    }

    /**
     * Invitations are not auto-accepted, read acks are requested, delivery acks are off, and the
     * SDK logs in automatically with the stored session.
     */
    private EMOptions createOptions() {
        EMOptions options = new EMOptions();
        options.setAcceptInvitationAlways(false);
        options.setRequireAck(true);
        options.setRequireDeliveryAck(false);
        options.setAutoLogin(true);
        return options;
    }

    /**
     * Creates the provider on first use, so callers get one even if init returned early.
     */
    public NotificationHelper getDataProvider() {
        ensureDataProvider();
        return this.dataProvider;
    }

    /**
     * Uses appContext, so it depends on init having stored a context first.
     */
    private void ensureDataProvider() {
        if (this.dataProvider == null) {
            this.dataProvider = new NotificationHelper();
            this.dataProvider.init(appContext);
            this.dataProvider.setProvider(new NotificationFormatter(this));
        }
    }

    protected void registerMessageCallbacks() {
        ChatManager.getInstance().setMessageAlertPolicy(new MessageFilter(this));
    }

    /**
     * Scans the running processes in order and returns the name of the first one whose pid
     * matches.
     */
    private String getProcessName(int pid) {
        // A null process list yields null.
        List<ActivityManager.RunningAppProcessInfo> processInfos = ((ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processInfos == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo runningProcess : processInfos) {
            // An exception on one entry is printed, and the scan moves on to the next entry.
            try {
                if (runningProcess.pid == pid) {
                    return runningProcess.processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // No match gives null, which init treats as not the main process.
        return null;
    }

    /**
     * Unbinds the push token and reports through LogoutResultCallback, wrapped by LoginCallback.
     */
    public void logout() {
        logoutWithCallback(true, new LogoutResultCallback(this));
    }

    /**
     * Synchronized so the reset from SDK callback threads is published under the instance lock.
     */
    synchronized void resetContactFlag() {
        this.contactListenerAdded = false;
    }

    void logError(String message, Context context) {
        Logger.debug(TAG, "环杏:" + message);
    }

    /**
     * Passes the callback to the SDK unchanged; unlike logout, it does not reset the flag.
     */
    public void login(String username, String password, EMCallBack callback) {
        EMClient.getInstance().login(username, password, callback);
    }

    /**
     * callback may be null; LoginCallback checks it before forwarding.
     */
    public void logoutWithCallback(boolean unbindToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindToken, new LoginCallback(this, callback));
    }
}
