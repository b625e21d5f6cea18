/*
 * Base for dialogs shown over a YWBaseActivity: a subclass supplies getLayoutId, calls initViews
 * to build and show a title-less dialog with a transparent window, and may override release for
 * cleanup when it closes. Subclasses receive view clicks as the View.OnClickListener.
 * setCancelable works before or after initViews, and checkCallbackData is the shared guard for
 * request results.
 */
package com.app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.app.activity.YWBaseActivity;

/**
 * A dialog built from the subclass's layout: initViews creates and shows it, and release runs when it closes.
 */
public abstract class BaseDialog implements View.OnClickListener {
    public YWBaseActivity activity;
    public Dialog dialog;
    /**
     * Remembered so a value set before initViews is applied when the dialog is built.
     */
    private boolean cancelable = true;

    public BaseDialog(YWBaseActivity activity) {
        this.activity = activity;
    }

    protected abstract int getLayoutId();

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void initViews() {
        dialog = new Dialog(activity);
        // Android only accepts window features before the content is set, so this must stay ahead
        // of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getLayoutId());
        Window window = dialog.getWindow();
        if (window != null) {
            // Without a transparent window background the layout would sit inside the default
            // dialog frame instead of showing its own shape.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        // release runs on every dismissal, including cancel by back press or outside touch, since
        // cancelling also dismisses.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                release();
            }
        });
        dialog.show();
    }

    /**
     * Runs when the dialog is closed.
     */
    protected void release() {
    }

    /**
     * False, with a toast when showToast is set, for a failed request (null). An answer that carries an error passes:
     * the callers read its error themselves.
     */
    public boolean checkCallbackData(Object data, boolean showToast) {
        if (data != null) {
            return true;
        }
        // A Toast needs a context, so without an activity the failure is silent.
        if (showToast && activity != null) {
            Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
