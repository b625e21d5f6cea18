/*
 * Reads the NotificationForm from the intent and handles it in order: the entry is removed by its
 * id, a click report goes out only when the form has a push id, and exactly one screen is opened.
 */
package com.kakazhibo.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.controller.ControllerHub2;
import com.app.model.form.NotificationForm;
import com.app.service.YYServiceMain;

/**
 * Receives the tap on a notification-bar entry ("<package>.action.notification", sent by
 * NotificationBarManager and YYServiceMain with the NotificationForm under "param"): clears the
 * entry, reports the click and opens the push's client_url, or the app when it has none.
 */
public class YWReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationForm form = (NotificationForm) intent.getSerializableExtra("param");
        // An intent without the form is ignored.
        if (form == null) {
            return;
        }
        YYServiceMain.instance().removeOneNotification(form.getId());
        if (!TextUtils.isEmpty(form.getPushId())) {
            ControllerHub2.getChatManager().submitPushClick(form.getPushId(), null);
        }
        if (!TextUtils.isEmpty(form.getClient_url())) {
            // A non-empty URL is opened through the event dispatcher instead of launching the app.
            ControllerHub2.getEventDispatcher().openWeex(form.getClient_url());
        } else {
            // Null when the package has no launcher activity; nothing is opened then.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                // Needed because a receiver's context is not an activity.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        }
    }
}
