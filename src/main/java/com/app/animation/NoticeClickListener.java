/*
 * Turns a tap on the notice into a request to enter a chat room. The id and user_id query values
 * of client_url go into a UserForm, which is passed with an intent action string to
 * ControllerHub2's controller through handleIntentForm. An empty or null client_url makes the tap
 * do nothing.
 */
package com.app.animation;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.protocol.bean.RoomNotice;

class NoticeClickListener implements View.OnClickListener {
    final NoticeAnimator owner;
    final RoomNotice notice;

    NoticeClickListener(NoticeAnimator own, RoomNotice not) {
        owner = own;
        notice = not;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(notice.client_url)) return;
        Uri uri = Uri.parse(notice.client_url);
        // A missing or empty id or user_id becomes 0. A present but non-numeric value makes
        // the click do nothing.
        int roomId;
        int userId;
        try {
            roomId = TextUtils.isEmpty(uri.getQueryParameter("id")) ? 0 : Integer.parseInt(uri.getQueryParameter("id"));
            userId = TextUtils.isEmpty(uri.getQueryParameter("user_id")) ? 0 : Integer.parseInt(uri.getQueryParameter("user_id"));
        } catch (NumberFormatException e) {
            return;
        }

        UserForm f = new UserForm();
        f.user_id = userId;
        f.room_id = roomId;

        Intent in = new Intent("enterchatroom from chatroom");
        ControllerHub2.getController().handleIntentForm(in, f);
    }
}
