/*
 * Starts the location flow on click by calling activity.checkLocationPermission, which takes care
 * of the permission check and the steps after it.
 */
package com.app.jokes.activity;

import android.view.View;

class WriteJokesLocationClickListener implements View.OnClickListener {
    final WriteJokesActivity activity;

    WriteJokesLocationClickListener(WriteJokesActivity writeJokesActivity) {
        this.activity = writeJokesActivity;
    }

    @Override
    public void onClick(View v) {
        activity.checkLocationPermission();
    }
}
