/*
 * Toggles the message screen's popup menu from the title bar's add-friend button. Opening the menu
 * also hides the three friend-management guide views; closing it leaves them as they are.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.kakazhibo.main.R;

//添加好友
class AddFriendClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // A visible popup is hidden. Any other state, GONE or INVISIBLE, is treated as closed, so
        // the menu opens.
        if (parent.popupView.getVisibility() == View.VISIBLE) {
            parent.popupView.setVisibility(View.GONE);
        } else {
            parent.popupView.setVisibility(View.VISIBLE);
            //隐藏好友管理引导
            parent.findView(R.id.imgView_friend_management_guide_bg).setVisibility(View.GONE);
            parent.findView(R.id.imgView_friend_management_guide_icon).setVisibility(View.GONE);
            parent.findView(R.id.txt_friend_management_guide).setVisibility(View.GONE);
        }
    }

    final MessageFragment parent;

    AddFriendClickListener(MessageFragment messageFragment) {
        parent = messageFragment;
    }
}
