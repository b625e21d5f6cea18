/*
 * Builder takes a context, a confirm callback and an optional message, which defaults to a prompt
 * about leaving the room, and show builds and displays a two-button AlertDialog. Only the positive
 * button runs the callback; the negative button and cancelling just close the dialog.
 */
package com.app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks the user to confirm before an action, e.g. one that leaves the current room.
 */
public class DialogHelper {

    public interface ConfirmCallback {
        void onConfirm();
    }

    public static class Builder {
        private final Context context;
        private final ConfirmCallback callback;
        private String message = "您当前在房间中，继续将离开房间，是否继续？";

        public Builder(Context context, ConfirmCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        /**
         * Returns the builder so calls can be chained before show.
         */
        public Builder message(String message) {
            this.message = message;
            return this;
        }

        /**
         * Returns the dialog already shown, so the caller can dismiss it later.
         */
        public AlertDialog show() {
            return new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A null callback is allowed and makes the positive button simply
                            // close the dialog.
                            if (callback != null) {
                                callback.onConfirm();
                            }
                        }
                    })
                    .show();
        }
    }
}
