/*
 * Keeps a list of names of live activities, adding on create and removing on destroy, and logs the
 * list on each create, resume and destroy. Callers must forward those events themselves. Each name
 * joins the simple class name with the identity hash in hex, so two open instances of one activity
 * stay apart in the list.
 */
package com.app.utils;

import android.app.Activity;
import android.content.Context;

import com.app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug aid: keeps the stack of live screens and logs it as screens are created, shown and closed.
 */
public class LifecycleHelper {
    private static LifecycleHelper instance = null;
    private final List<String> activities = new ArrayList<String>();

    private LifecycleHelper() {
    }

    public static synchronized LifecycleHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LifecycleHelper();
        }
        return instance;
    }

    public void onActivityCreated(Activity activity) {
        activities.add(name(activity));
        Logger.debug("lifecycle", "created " + name(activity) + " stack=" + activities);
    }

    public void onActivityResumed(Activity activity) {
        Logger.debug("lifecycle", "resumed " + name(activity) + " stack=" + activities);
    }

    public void onActivityDestroyed(Activity activity) {
        // remove(Object) drops the first equal entry. It finds the entry added on create because
        // name() gives the same text for the same object.
        activities.remove(name(activity));
        Logger.debug("lifecycle", "destroyed " + name(activity) + " stack=" + activities);
    }

    private static String name(Activity activity) {
        return activity.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(activity));
    }
}
