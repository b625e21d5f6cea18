/*
 * Share dialog opened from feed rows; finishing a share action triggers no further work here.
 */
package com.app.jokes.widgets;

import android.content.Context;

import com.app.jokes.dialog.ShareDialog;

class FeedShareDialog extends ShareDialog {
    FeedShareDialog(ShareClickListener feedShareAction, Context context) {
        super(context);
    }

    @Override
    protected void onActionDone() {
    }
}
