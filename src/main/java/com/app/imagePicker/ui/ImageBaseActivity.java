/*
 * Gives the picker screens a toast helper that ignores empty text. It also gives them one
 * reusable, non-cancellable progress dialog, shown by startRequestData and hidden by
 * requestDataFinish.
 */
package com.app.imagePicker.ui;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Base of the picker screens: toasts and a loading indicator while a request runs.
 */
public class ImageBaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void startRequestData() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("请稍候…");
        }
        // A finishing activity skips the show, leaving the dialog created but hidden.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void requestDataFinish() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any showing dialog before the activity's window goes away.
        requestDataFinish();
        super.onDestroy();
    }
}
