/*
 * Closes the topic setting screen without submitting when its back button is tapped.
 */
package com.app.chatRoom;

import android.view.View;

/** 返回按钮点击 */
class TopicSettingBackClickListener implements View.OnClickListener {

    final TopicSettingActivity activity;

    TopicSettingBackClickListener(TopicSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
