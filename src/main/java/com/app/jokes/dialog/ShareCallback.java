/*
 * Receives the share details fetched by ShareDialog.shareFeed and routes them by the channel
 * number chosen at click time.
 */
package com.app.jokes.dialog;

import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.jokes.feeds.FeedNavigator;
import com.app.jokes.protocol.MessageForm;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.ShareDetailsP;

class ShareCallback extends DataCallback<ShareDetailsP> {
    final ShareDialog dialog;
    /**
     * Channel number taken from the clicked view's tag in ShareClickListener.
     */
    final int channel;

    ShareCallback(ShareDialog dialog, int i) {
        this.dialog = dialog;
        channel = i;
    }

    @Override
    public void dataCallback(ShareDetailsP shareDetailsP) {
        handleShareDetails(shareDetailsP);
    }

    public void handleShareDetails(ShareDetailsP shareDetailsP) {
        if (shareDetailsP != null && shareDetailsP.isErrorNone()) {
            // Channel 0, which only tv_firend sets, opens the in-app share screen with the details
            // wrapped in a MessageForm. Any other channel goes to the event dispatcher together
            // with the current activity. A null or failed reply does nothing.
            if (channel == 0) {
                MessageForm messageForm = new MessageForm();
                messageForm.setShareDetailsP(shareDetailsP);
                FeedNavigator.getInstance().openShare(messageForm);
                return;
            }
            ControllerHub2.getEventDispatcher().shareFeedInfo(RuntimeData.getInstance().getCurrentActivity(), channel, shareDetailsP);
        }
    }
}
