package com.app.yuewangame;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.ui.ToastManager;
import com.app.util.Logger;
import com.app.widget.DialogManager.DialogCallback;
import com.app.zxing.activity.QrCodeActivity;

public class YWQrCodeActivity extends QrCodeActivity implements DialogCallback {
    private ApiService presenter = null;
    String pendingCode;
    /**
     * Both the handler and the reset task hold a reference to this activity; scheduleReset posts
     * the task through the handler.
     */
    Handler handler = new YWQrCodeHandler(this);
    private Runnable resetRunnable = new YWQrCodeRefreshTask(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            // The presenter is the chat manager from ControllerHub2, fetched once in onCreate.
            presenter = ControllerHub2.getChatManager();
        }
    }

    @Override
    public void onScanResult(String code) {
        super.onScanResult(code);
        // An empty or null scan is ignored and schedules no reset.
        if (!TextUtils.isEmpty(code)) {
            if (!code.startsWith("http://") && !code.startsWith("https://")) {
                ToastManager.getInstance().showCentered(this, "二维码不合法");
                scheduleReset();
            } else {
                presenter.fetchQrcode(code, new YWQrCodeDataCallback(this));
                Logger.debug("XX", "扫码:" + code);
            }
        }
    }

    final void scheduleReset() {
        handler.postDelayed(resetRunnable, 2000);
    }

    private void submitCode(String code) {
        showProgress("");
        presenter.fetchQrcode(code, new YWQrCodeLoginCallback(this));
    }

    @Override
    public void customListener(Object customData) {
    }

    @Override
    public void sureListener() {
        // Submits whatever pendingCode holds when the user confirms.
        submitCode(pendingCode);
    }

    @Override
    public void cancleListener() {
        scheduleReset();
    }
}
