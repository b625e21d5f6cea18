/*
 * Handles the server reply to a scanned QR code. A reply with no error stores its auth URL on the
 * activity as pendingCode and asks the user to confirm the login, with the activity as the
 * dialog's listener; an error reply or a null reply shows a centered toast and schedules a reset.
 */
package com.app.yuewangame;

import com.app.controller.DataCallback;
import com.app.model.protocol.QrcodeP;
import com.app.ui.ToastManager;
import com.app.widget.DialogManager;

class YWQrCodeDataCallback extends DataCallback {
    final YWQrCodeActivity activity;

    YWQrCodeDataCallback(YWQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataCallback(Object obj) {
        handleQrcodeResult((QrcodeP) obj);
    }

    public void handleQrcodeResult(QrcodeP qrcodeP) {
        // The base class handling runs first, before the reply is inspected.
        super.dataCallback(qrcodeP);

        // A null reply is treated as a network failure.
        if (qrcodeP != null) {
            if (qrcodeP.isErrorNone()) {
                activity.pendingCode = qrcodeP.getAuth_url();
                DialogManager.getInstance().showCommonDialog(activity, "扫码登录", "确认登录吗", "取消", "确认", activity);
            } else {
                ToastManager.getInstance().showCentered(activity, qrcodeP.getError_reason());
                activity.scheduleReset();
            }
        } else {
            ToastManager.getInstance().showCentered(activity, "请检查网络");
            activity.scheduleReset();
        }
    }
}
