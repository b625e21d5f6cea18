/*
 * Dialog click handler that always dismisses the dialog first. When which is 0 it opens a settings
 * screen with request code 450, so the activity's result callback can react on return; for any
 * other value it finishes the activity.
 */
package com.app.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.app.activity.YWBaseActivity;
import com.app.ui.DialogClickListener;

final class PermissionRationaleListener
		implements DialogClickListener {
	final YWBaseActivity activity;

	PermissionRationaleListener(YWBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == 0) {
			// Above API 22 the app's own details page is opened; older versions get the general
			// settings screen.
			if (Build.VERSION.SDK_INT > 22) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
				activity.startActivityForResult(intent, 450);
			} else {
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				activity.startActivityForResult(intent, 450);
			}
		} else {
			activity.finish();
		}
	}
}
