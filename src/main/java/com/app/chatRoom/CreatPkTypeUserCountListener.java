/*
 * Selects the head-count PK mode. It stores send_gift_user as the PK type, updates the type label
 * and dismisses the type popup.
 */
package com.app.chatRoom;

import android.view.View;

class CreatPkTypeUserCountListener implements View.OnClickListener {

    final CreatPkActivity activity;

    CreatPkTypeUserCountListener(CreatPkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pkInitiateInfo.setPk_type("send_gift_user");
        activity.pkTypeText.setText("按人数PK");
        activity.typePopup.dismiss();
    }
}
