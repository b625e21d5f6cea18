/*
 * Returns the latest Robolectric toast's message from the app's own toast layout, or null when no
 * toast has been shown.
 */
package com.app.yuewangame;

import android.widget.TextView;
import android.widget.Toast;

import com.kakazhibo.main.R;

import org.robolectric.shadows.ShadowToast;

/** The text of the toast the screens show last (the app's toasts carry their text in their own layout). */
class ShownToast {
    static String text() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.txt_toast_message)).getText().toString();
    }
}
