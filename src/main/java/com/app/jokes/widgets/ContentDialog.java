/*
 * The popup opens as soon as it is constructed, and a tap on its one label copies the text, shows
 * a toast and closes it.
 */
package com.app.jokes.widgets;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Popup shown on a long press of a feed's text, above the pressed view: tapping "复制" copies the text.
 */
public class ContentDialog extends PopupWindow implements View.OnClickListener {
    private final Context context;
    private final String content;

    public ContentDialog(Context context, String content, View anchor) {
        super(context);
        this.context = context;
        this.content = content;
        TextView copyView = new TextView(context);
        copyView.setText("复制");
        // The padding is in pixels, not dp.
        copyView.setPadding(30, 15, 30, 15);
        copyView.setOnClickListener(this);
        setContentView(copyView);
        setOutsideTouchable(true);
        // Focusable and touchable outside, so the back key or a tap elsewhere can close it.
        setFocusable(true);
        // The drop-down spot is just below the anchor. Moving it right by half the anchor's width
        // and up by its full height puts the popup's top-left at the anchor's top centre, for
        // example +300 and -100 for a 600 by 100 view.
        showAsDropDown(anchor, anchor.getWidth() / 2, -anchor.getHeight());
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("content", content));
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        dismiss();
    }
}
