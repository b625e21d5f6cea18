/*
 * Single-method callback for a dialog button click, passing the dialog and the button index.
 */
package com.app.ui;

import android.content.DialogInterface;

/**
 * Button callback of the app's dialogs: which is 0 for the confirm button and 1 for the cancel button.
 */
public interface DialogClickListener {
	void onClick(DialogInterface dialog, int which);
}
