package com.app.chatRoom;

import android.text.TextUtils;
import android.view.View;

/**
 * 添加管理员
 */
class AddManagerClickListener implements View.OnClickListener {

    final AddRoomManagerActivity activity;

    AddManagerClickListener(AddRoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String userId = activity.inputIdEdit.getText().toString().trim();
        String timer = activity.managerTimeView.getText().toString().trim();
        // Both fields must be filled; the toast shows for either one missing. The id must be an
        // integer, or a toast is shown instead.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(timer)) {
            int id;
            try {
                id = Integer.parseInt(userId);
            } catch (NumberFormatException e) {
                activity.showToast("输入的id非法!");
                return;
            }
            // The time text only gates the call; timerOption is the value sent.
            activity.presenter.sendGift(activity.userForm.room_id, activity.timerOption, id);
        } else {
            activity.showToast("用户id不能为空!");
        }
    }
}
