/*
 * Selects the diamond-value PK mode. It stores send_gift_amount as the PK type, updates the type
 * label and closes the type popup.
 */
package com.app.chatRoom;

import android.view.View;

class CreatPkTypeDiamondListener implements View.OnClickListener {

    final CreatPkActivity activity;

    CreatPkTypeDiamondListener(CreatPkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pkInitiateInfo.setPk_type("send_gift_amount");
        activity.pkTypeText.setText("按钻石价值PK");
        activity.typePopup.dismiss();
    }
}
