/*
 * Handles the copy action in a text message's options popup. It closes the popup first, then puts
 * the holder's message text on the system clipboard and shows a short confirming toast.
 */
package com.app.yuewangame.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyTextClickListener implements View.OnClickListener {
    final MessageAdapter.TextHolder holder;
    final MessageAdapter owner;

    CopyTextClickListener(MessageAdapter owner, MessageAdapter.TextHolder textHolder) {
        this.owner = owner;
        holder = textHolder;
    }

    @Override
    public void onClick(View v) {
        owner.optionsPopup.dismiss();
        ClipboardManager cm = (ClipboardManager) this.owner.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read from the view at click time, so whatever the holder shows at that
        // moment is what gets copied.
        cm.setText(this.holder.messageText.getText().toString());
        Toast.makeText(owner.activity, "已复制到剪切板，快去粘贴吧~", Toast.LENGTH_SHORT).show();
    }
}
