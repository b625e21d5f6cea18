/*
 * Checks a typed user id before asking the presenter for that user's details. The text is trimmed
 * and passed through StringUtils.removeWhitespace. Empty input and values outside the accepted int
 * range get a toast, and only the rest reach requestUserDetail.
 */
package com.app.chatRoom;

import android.text.TextUtils;
import android.view.View;

import com.app.utils.StringUtils;

class UserIdSearchClickListener implements View.OnClickListener {
    final AddRoomManagerActivity activity;

    UserIdSearchClickListener(AddRoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String userId = StringUtils.removeWhitespace(this.activity.inputIdEdit.getText().toString().trim());
        if (TextUtils.isEmpty(userId)) {
            this.activity.showToast("用户id不能为空!");
        } else if (isIllegalId(userId)) {
            this.activity.showToast("输入的id非法!");
        } else {
            this.activity.presenter.requestUserDetail(Integer.parseInt(userId));
        }
    }

    /**
     * Long.parseLong rejects non-numbers, and the range check then accepts only -2147483648 to
     * 2147483646, so the later Integer.parseInt cannot throw. Example: "abc" and "2147483647" are
     * illegal, while "42" passes.
     */
    private static boolean isIllegalId(String userId) {
        try {
            long id = Long.parseLong(userId);
            return id >= 2147483647L || id < Integer.MIN_VALUE;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
