/*
 * Installed by WriteJokesLocationToggleListener after a location is removed. It reaches the
 * activity through that toggle and runs checkLocationPermission again.
 */
package com.app.jokes.activity;

import android.view.View;

class WriteJokesLocationResetListener implements View.OnClickListener {
    final WriteJokesLocationToggleListener toggle;

    WriteJokesLocationResetListener(WriteJokesLocationToggleListener toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {
        toggle.activity.checkLocationPermission();
    }
}
