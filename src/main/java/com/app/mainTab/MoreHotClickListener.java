package com.app.mainTab;

import android.view.View;

import com.app.form.UserForm;

class MoreHotClickListener implements View.OnClickListener {
    final HotRoomFragment parent;

    MoreHotClickListener(HotRoomFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens MoreHotRoomActivity with a form whose search type is fixed to "hot".
        UserForm form = new UserForm();
        form.search_Type = "hot";
        this.parent.navigateTo(MoreHotRoomActivity.class, form);
    }
}
