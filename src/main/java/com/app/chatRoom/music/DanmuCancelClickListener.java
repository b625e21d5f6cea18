/*
 * Click handler for the danmu dialog's close image. It only empties the fragment's input field and
 * leaves the dialog open.
 */
package com.app.chatRoom.music;

import android.view.View;

class DanmuCancelClickListener implements View.OnClickListener {
    final DanmuDialogFragment fragment;

    DanmuCancelClickListener(DanmuDialogFragment danmudialogfragment) {
        fragment = danmudialogfragment;
    }

    public void onClick(View view) {
        fragment.inputEdit.setText("");
    }
}
