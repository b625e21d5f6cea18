/*
 * Checks and submits the room topic. Content without a title shows a toast; every other
 * combination, including both fields empty, goes to the presenter with the room id.
 */
package com.app.chatRoom;

import android.view.View;

/** 提交按钮点击 */
class TopicSettingSubmitClickListener implements View.OnClickListener {

    final TopicSettingActivity activity;

    TopicSettingSubmitClickListener(TopicSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int titleLength = activity.topicEdit.getText().length();
        int contentLength = activity.contentEdit.getText().length();
        // For example, title length 0 with content length 5 is rejected, while 0 and 0 passes
        // through to submitTopicAction.
        if (titleLength == 0 && contentLength > 0) {
            activity.showToast("请输入房间话题标题");
        } else {
            activity.presenter.submitTopicAction(
                    activity.form.room_id,
                    activity.topicEdit.getText().toString(),
                    activity.contentEdit.getText().toString()
            );
        }
    }
}
