/*
 * Confirm dialog built entirely in code. onCreate lays out a title, a message and two buttons, and
 * onClick sends both buttons to one listener with a boolean. The title may be set before or after
 * the dialog is created.
 */
package com.app.yuewangame.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm dialog with a title, a message and cancel / confirm buttons. Cancel dismisses the dialog
 * itself; both buttons report to the listener.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private String content;
    private String title;
    private OnDialogClickListener listener;
    private TextView titleView;
    /**
     * Kept so onClick can tell the two buttons apart; the confirm button needs no field.
     */
    private TextView cancelView;

    /**
     * content and listener are fixed here, and the title comes later through setTitle. A null
     * listener is allowed because onClick tests for it.
     */
    public CommomDialog(Context context, int themeResId, String content, OnDialogClickListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog setTitle(String title) {
        this.title = title;
        // Before onCreate the view does not exist yet, so the title is only stored and onCreate
        // applies it.
        if (titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16 dp converted to pixels; for example, 16 × 2.0 density gives 32 px of padding.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        // Hidden with GONE when the title is null or empty, so it takes no space.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        root.addView(titleView);
        TextView contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setPadding(0, padding, 0, padding);
        contentView.setText(content);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Cancel is added first, so it sits on the left with confirm on the right.
        cancelView = addButton(buttons, "取消", Color.GRAY);
        addButton(buttons, "确定", Color.rgb(0xFF, 0x57, 0x22));
        root.addView(buttons);
        // The root width is 280 dp in pixels, for example 840 px at density 3.0; the height wraps
        // the content.
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * context.getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView addButton(LinearLayout parent, String text, int color) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(this);
        // Width 0 with weight 1 gives each button half of the row.
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than cancel counts as confirm.
        boolean confirm = v != cancelView;
        if (!confirm) {
            // Only cancel closes the dialog here. On confirm the listener gets the dialog and must
            // dismiss it itself if needed.
            dismiss();
        }
        if (listener != null) {
            listener.onClick(this, confirm);
        }
    }

    public interface OnDialogClickListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
