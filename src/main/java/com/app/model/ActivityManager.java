/*
 * Keeps one process-wide list of registered activities so they can all be finished at once, as on
 * app exit.
 */
package com.app.model;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The activities registered with addActivity, so that they can be closed together.
 */
public class ActivityManager {
    private static ActivityManager instance = null;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Drops activities that are already finishing before adding, so the list does not keep
        // closed screens.
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        // An activity registered twice is stored only once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void finishAllActivity() {
        // Loops over a copy so the list can change while activities finish without breaking the
        // iteration; the list is emptied afterwards.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Closes the registered activities and the current one (app exit).
     */
    public void AppExit() {
        finishAllActivity();
        // The current activity is finished as well, since it need not have been registered.
        Activity current = RuntimeData.getInstance().getCurrentActivity();
        if (current != null && !current.isFinishing()) {
            current.finish();
        }
    }
}
