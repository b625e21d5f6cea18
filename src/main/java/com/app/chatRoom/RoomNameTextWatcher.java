/*
 * Text watcher on the rename field in CpRoomActivity that keeps a counter label in step with the
 * typed length.
 */
package com.app.chatRoom;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/** 修改房间名输入框: 显示已输入字数 "n/10" */
class RoomNameTextWatcher implements TextWatcher {

    final CpRoomActivity activity;
    final TextView countText;

    RoomNameTextWatcher(CpRoomActivity activity, TextView countText) {
        this.activity = activity;
        this.countText = countText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count is the whole text's length, not the size of this change, so typing a fifth
        // character shows 5/10. The 10 is fixed text, and this watcher does not enforce it.
        countText.setText(s.length() + "/10");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
