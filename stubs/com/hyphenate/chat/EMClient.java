// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMClient: one logged-in user per process; messages and
// groups are kept in memory in the process, keyed by user.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static EMClient instance;

    /**
     * Callbacks and listeners are posted to the main looper here, so they run on the UI thread,
     * whereas the SDK calls them on its own background threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private EMOptions options = new EMOptions();
    private String currentUser;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.options = options;
        PathUtil.getInstance().initDirs(context);
    }

    public void setDebugMode(boolean debugMode) {
        EMLog.debugMode = debugMode;
    }

    public EMOptions getOptions() {
        return options;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }

    void succeed(final EMCallBack callback) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    void fail(final EMCallBack callback, final int code, final String error) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, error);
                }
            });
        }
    }

    /**
     * Any user id is accepted; a second user cannot log in before the first logs out.
     */
    public void login(String username, String password, EMCallBack callback) {
        synchronized (this) {
            if (TextUtils.isEmpty(username)) {
                fail(callback, EMError.INVALID_USER_NAME, "username is empty");
                return;
            }
            // Any non-empty password is accepted here, while the SDK checks the user name and
            // password with its server and fails on a wrong pair.
            if (TextUtils.isEmpty(password)) {
                fail(callback, EMError.INVALID_PASSWORD, "password is empty");
                return;
            }
            if (currentUser != null && !currentUser.equals(username)) {
                fail(callback, EMError.USER_ALREADY_LOGIN, currentUser + " is logged in");
                return;
            }
            currentUser = username;
            chatManager.openConversations(username);
        }
        succeed(callback);
        post(new Runnable() {
            @Override
            public void run() {
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
            }
        });
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        // unbindToken is ignored here, whereas the SDK uses it to decide whether to unbind the
        // device's push token on logout.
        synchronized (this) {
            currentUser = null;
        }
        succeed(callback);
    }
}
