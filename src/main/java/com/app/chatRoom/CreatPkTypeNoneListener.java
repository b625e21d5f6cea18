/*
 * Sets the PK type to an empty string and closes the type popup, leaving the type label as it was.
 */
package com.app.chatRoom;

import android.view.View;

class CreatPkTypeNoneListener implements View.OnClickListener {

    final CreatPkActivity activity;

    CreatPkTypeNoneListener(CreatPkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pkInitiateInfo.setPk_type("");
        activity.typePopup.dismiss();
    }
}
