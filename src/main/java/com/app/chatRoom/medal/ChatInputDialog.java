/*
 * Bottom-anchored chat input dialog fragment. onCreateDialog builds the Dialog once and caches it,
 * inflates the input layout and wires the send button to a SendClickListener. That listener reads
 * the inputField, listener and dialog fields directly, which is why they are package-visible. A
 * caller should set the OnSendListener before the user taps send; otherwise taps only clear the
 * text.
 */
package com.app.chatRoom.medal;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.app.chatRoom.manager.SendCodeTimer;
import com.app.chatroomwidget.R;

public class ChatInputDialog extends DialogFragment {

    /**
     * Receives the typed text. SendClickListener also calls it with an empty string when the field
     * is blank.
     */
    public interface OnSendListener {
        void onSend(String text);
    }

    OnSendListener listener;
    /**
     * Cached so that later onCreateDialog calls return the same Dialog with the same views.
     */
    Dialog dialog;
    private Button sendButton;
    EditText inputField;
    private View contentView;

    public void setListener(OnSendListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the first call builds the dialog; later calls skip all setup and return the cached
        // instance.
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.myDialogTheme);
            dialog.setCanceledOnTouchOutside(true);
            contentView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.popup_liveroom_input_chat, null);
            dialog.setContentView(contentView);
            inputField = (EditText) contentView.findViewById(R.id.edt_chat);
            inputField.setFocusable(true);
            sendButton = (Button) contentView.findViewById(R.id.btn_send);
            // A 10000 ms timer ticking every 1000 ms, bound to the send button; SendClickListener
            // starts it only after a non-empty message is sent.
            SendCodeTimer sendCodeTimer = new SendCodeTimer(10000, 1000,
                    getActivity(), sendButton);

            sendButton.setOnClickListener(new SendClickListener(this, sendCodeTimer));
            Window dialogWindow = dialog.getWindow();
            // Pins the window to the bottom at full width, with dimAmount 0 so the content behind
            // is not darkened.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.dimAmount = 0;
            dialogWindow.setAttributes(lp);
            // Keeps the soft keyboard shown when the dialog opens, and resizes the window so the
            // input stays above the keyboard.
            dialogWindow
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // A transparent window background, so only the inflated layout's own background is
            // drawn.
            int color = ContextCompat.getColor(getActivity(), android.R.color.transparent);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(color));
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
