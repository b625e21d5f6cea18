/*
 * Closes the share screen: a click on the view this listener is set on finishes ShareInfoActivity.
 */
package com.app.jokes.activity;

import android.view.View;

class ShareInfoCloseListener implements View.OnClickListener {
    final ShareInfoActivity activity;

    ShareInfoCloseListener(ShareInfoActivity shareInfoActivity) {
        this.activity = shareInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
