/*
 * Closes a guide showcase and its overlay on click. When built with showAlert true, it first
 * starts the jelly animation and shows the send-gift guide view, so the guide continues on screen
 * after the showcase goes away.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.chatRoom.views.newguide.materialshowcaseview.MaterialShowcaseView;

class ShowcaseDismissListener implements View.OnClickListener {
    final ChatRoomActivity activity;
    final boolean showAlert;
    final MaterialShowcaseView showcase;
    final View overlay;

    ShowcaseDismissListener(ChatRoomActivity activity, boolean showAlert, MaterialShowcaseView showcase, View overlay) {
        this.activity = activity;
        this.showAlert = showAlert;
        this.showcase = showcase;
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        // With showAlert false, only the showcase and overlay are hidden.
        if (showAlert) {
            activity.startJellyAnimation();
            activity.sendGiftGuideView.setVisibility(View.VISIBLE);
        }
        showcase.setVisibility(View.GONE);
        overlay.setVisibility(View.GONE);
    }
}
