/*
 * Routes clicks from the share popup. Report opens a complaint web page for the feed,
 * tv_black_feed starts a block request, and each share option tags a channel and fetches share
 * details.
 */
package com.app.jokes.dialog;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.example.funnyjokeprojects.R;

class ShareClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    ShareClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only tv_firend sets shareType to 1; the rest keep 0.
        int shareType = 0;
        int id = view.getId();
        // Opens the complaints page for this feed. feed must be set.
        if (id == R.id.tv_report) {
            ControllerHub2.getController().getEventHandler().openWebView("/m/complaints?feed_id=" + dialog.feed.getId(), true);
        } else if (id == R.id.tv_black_feed) {
            dialog.blackUser();
        } else {
            // the view tag carries the share channel
            if (id == R.id.tv_firend) {
                view.setTag(Integer.valueOf(0));
                shareType = 1;
            } else if (id == R.id.tv_wxcirle) {
                view.setTag(Integer.valueOf(2));
            } else if (id == R.id.tv_wechat) {
                view.setTag(Integer.valueOf(1));
            } else if (id == R.id.tv_qq) {
                view.setTag(Integer.valueOf(4));
            } else if (id == R.id.tv_qzone) {
                view.setTag(Integer.valueOf(5));
            } else if (id == R.id.tv_sina) {
                view.setTag(Integer.valueOf(3));
            }
            // Example: tv_qq tags the view with 4, so shareFeed(0, 4) runs, and ShareCallback
            // later hands channel 4 to the event dispatcher.
            dialog.shareFeed(shareType, ((Integer) view.getTag()).intValue());
        }
        // Dismissal happens right away, before any request answers; the callbacks keep their own
        // reference to the dialog.
        dialog.dismiss();
    }
}
