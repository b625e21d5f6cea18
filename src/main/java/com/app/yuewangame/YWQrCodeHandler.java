/*
 * A Handler subclass that only holds a reference to the QR code activity.
 */
package com.app.yuewangame;

import android.os.Handler;

class YWQrCodeHandler extends Handler {
    final YWQrCodeActivity activity;

    YWQrCodeHandler(YWQrCodeActivity activity) {
        this.activity = activity;
    }
}
