/*
 * Share popup used by the feed adapter, built on ShareDialog. It keeps the listener that created
 * it and does nothing when a share action completes.
 */
package com.app.jokes.adapter;

import android.content.Context;

import com.app.jokes.dialog.ShareDialog;

class SharePopup extends ShareDialog {
    final ShareClickListener bmprotocol;
    SharePopup(ShareClickListener bmprotocol, Context context) {
        super(context);
        this.bmprotocol = bmprotocol;
    }
    @Override
    protected void onActionDone() {
    }
}
