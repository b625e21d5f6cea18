/*
 * Handles the add-friend submit tap. The note text is checked for emoji and, only if none is
 * found, sent to the presenter with the target user's id; otherwise a toast is shown and no
 * request is made.
 */
package com.app.yuewangame;

import android.view.View;

import com.app.utils.CommonUtils;

class AddFriendSubmitListener implements View.OnClickListener {
    final AddFriendActivity activity;

    AddFriendSubmitListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(CommonUtils.containsEmoji(activity.personalityEdit.getText().toString())){
            activity.showToast("不能含有非法字符或表情");
        }else{
            activity.presenter.addFriend(activity.userForm.user_id,activity.personalityEdit.getText().toString());
        }
    }
}
