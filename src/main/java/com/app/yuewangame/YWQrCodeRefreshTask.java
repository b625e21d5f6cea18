/*
 * Runnable that, when run, asks the QR code activity to refresh its code through refreshQrCode.
 */
package com.app.yuewangame;

class YWQrCodeRefreshTask implements Runnable {
    final YWQrCodeActivity activity;

    YWQrCodeRefreshTask(YWQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshQrCode();
    }
}
