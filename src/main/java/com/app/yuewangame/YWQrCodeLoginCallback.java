/*
 * Handles the result of confirming a QR code login. The progress indicator is hidden first; a
 * success reply then shows a toast and closes the screen, while a failed or null reply shows a
 * toast and schedules a reset. All toasts use the application context.
 */
package com.app.yuewangame;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.QrcodeP;
import com.app.ui.ToastManager;

class YWQrCodeLoginCallback extends DataCallback {
    final YWQrCodeActivity activity;

    YWQrCodeLoginCallback(YWQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataCallback(Object obj) {
        handleLoginResult((QrcodeP) obj);
    }

    public void handleLoginResult(QrcodeP qrcodeP) {
        // The base class handling runs before the progress indicator is hidden and the reply is
        // inspected.
        super.dataCallback(qrcodeP);
        activity.hideProgress();

        if (qrcodeP != null) {
            if (qrcodeP.isErrorNone()) {
                // On success, a non-empty error_reason is shown in place of the default success
                // text.
                if (TextUtils.isEmpty(qrcodeP.getError_reason())) {
                    ToastManager.getInstance().showCentered(activity.getApplicationContext(), "登录成功");
                } else {
                    ToastManager.getInstance().showCentered(activity.getApplicationContext(), qrcodeP.getError_reason());
                }
                // Returning after finish keeps the failure handling below from running.
                activity.finish();
                return;
            }
            // A failure without a reason falls back to a generic failed-login toast.
            if (TextUtils.isEmpty(qrcodeP.getError_reason())) {
                ToastManager.getInstance().showCentered(activity.getApplicationContext(), "登录失败...");
            } else {
                ToastManager.getInstance().showCentered(activity.getApplicationContext(), qrcodeP.getError_reason());
            }
            activity.scheduleReset();
            return;
        }
        // Reached only with a null reply, which is treated as a network problem.
        ToastManager.getInstance().showCentered(activity.getApplicationContext(), "请检查网络");
        activity.scheduleReset();
    }
}
