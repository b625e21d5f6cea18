/*
 * Dialog callback for WriteJokesActivity. Confirming shows a toast asking to turn on GPS and opens
 * the system location settings. Cancel and custom choices do nothing.
 */
package com.app.jokes.activity;

import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.app.widget.DialogManager;

class GpsEnableDialogListener implements DialogManager.DialogCallback {
    final WriteJokesActivity activity;

    GpsEnableDialogListener(WriteJokesActivity writeJokesActivity) {
        this.activity = writeJokesActivity;
    }

    @Override
    public void sureListener() {
        Toast.makeText(activity.getActivity(), "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Started for a result with request code 1315, so the activity can react when the user
        // comes back from settings.
        activity.startActivityForResult(intent, 1315);
    }

    @Override
    public void cancleListener() {

    }

    @Override
    public void customListener(Object t) {

    }
}
