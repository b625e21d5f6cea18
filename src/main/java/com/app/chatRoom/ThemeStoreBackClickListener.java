/*
 * Routes the back button through onBackPressed, so any back handling the activity defines also
 * applies to this button.
 */
package com.app.chatRoom;

import android.view.View;

class ThemeStoreBackClickListener implements View.OnClickListener {

    final ThemeStoreActivity activity;

    ThemeStoreBackClickListener(ThemeStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
