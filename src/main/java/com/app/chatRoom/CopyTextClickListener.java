/*
 * Copies the bound TextView's current text to the room's clipboard on click and confirms with a
 * toast.
 */
package com.app.chatRoom;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class CopyTextClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;
    final TextView textView;

    CopyTextClickListener(ChatRoomActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when the clipboard manager is null or the text is empty, so no toast
        // appears either.
        if (activity.clipboardManager != null && !TextUtils.isEmpty(textView.getText().toString())) {
            activity.clipboardManager.setText(textView.getText().toString());
            activity.showToast("复制成功");
        }
    }
}
