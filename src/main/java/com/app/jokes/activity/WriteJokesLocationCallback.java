/*
 * Handles the result of a location lookup. A non-empty address is saved to LocationStore and to
 * the activity, which then refreshes its location view.
 */
package com.app.jokes.activity;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.utils.LocationStore;

class WriteJokesLocationCallback extends DataCallback {
    final WriteJokesActivity activity;

    WriteJokesLocationCallback(WriteJokesActivity writeJokesActivity) {
        this.activity = writeJokesActivity;
    }

    @Override
    public void dataCallback(Object obj) {
        onLocationResult((String) obj);
    }

    public void onLocationResult(String address) {
        if (!TextUtils.isEmpty(address)) {
            LocationStore.address = address;
            activity.locationAddress = address;
            activity.hasLocation = true;
            activity.updateLocationView();
        }
        // This runs whether or not an address came back, so the progress indicator is also hidden
        // after a failed lookup.
        activity.hideProgress();
    }
}
