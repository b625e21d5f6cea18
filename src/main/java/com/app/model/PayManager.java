/*
 * Provides a base for payment flows. Subclasses supply startProcess and the success, fail and
 * cancel tips. This class tracks the pay form, the payment result and the foreground activity. It
 * hides progress when an outcome arrives and stores the result through AppController. When a
 * result URL exists, it broadcasts a web-load intent form.
 */
package com.app.model;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.activity.CoreActivity;
import com.app.controller.ControllerLocator;
import com.app.controller.AppController;
import com.app.model.form.PayForm;
import com.app.model.form.WebForm;
import com.app.model.protocol.PaymentsP;

public abstract class PayManager {
    public AppController appController = null;
    public CoreActivity currentActivity = null;
    public PayForm payForm = null;
    public PaymentsP payment = null;

    public PayManager() {
        appController = ControllerLocator.getController();
    }

    public boolean pay(PayForm payForm) {
        // Calls the subclass's startProcess before payForm and currentActivity are assigned, so
        // that call cannot read either one yet. Then returns false.
        startProcess();
        this.payForm = payForm;
        setCurrentActivity();
        return false;
    }

    public void success() {
        // Reads payForm and payment without null checks, so both must be set before this runs. The
        // result broadcast is sent only when the result URL is non-empty.
        stopProcess();
        if (payForm.showTip) {
            showSuccessTip();
        }
        appController.saveValue("sdk_result", "success");
        if (!TextUtils.isEmpty(payment.getResult_url())) {
            sendResultBroadcast();
        }
    }

    public void fail() {
        stopProcess();
        appController.openLink("wxpay_appid");
        if (payForm.showTip) {
            showFailTip();
        }
        // Unlike success, fail checks payment for null, so it also works when no payment was
        // recorded.
        if (payment != null && !TextUtils.isEmpty(payment.getResult_url())) {
            appController.saveValue("sdk_result", "success");
            sendResultBroadcast();
        }
    }

    public void cancel() {
        showCancelTip();
        webViewRefresh();
    }

    protected void setCurrentActivity() {
        currentActivity = (CoreActivity) appController.getCurrentActivity();
    }

    protected void startProcess(int message) {
        // The message is a string resource id. Without a current activity, nothing happens.
        if (currentActivity != null) {
            currentActivity.showProgress(currentActivity.getString(message), true);
        }
    }

    protected void stopProcess() {
        if (currentActivity != null) {
            currentActivity.hideProgress();
        }
    }

    protected void showToast(int message) {
        Toast.makeText(currentActivity, message, Toast.LENGTH_LONG).show();
    }

    protected void sendResultBroadcast() {
        // Uses the result URL as a key for getConfigValue and broadcasts the value that comes
        // back.
        sendBroadcast(appController.getConfigValue(payment.getResult_url()));
    }

    public void webViewRefresh() {
        // Sends an empty URL with the same web-load action.
        sendBroadcast("");
    }

    private void sendBroadcast(String url) {
        // Builds an intent with the web-load action and a WebForm carrying the URL, then hands
        // both to AppController for delivery.
        Intent intent = new Intent();
        intent.setAction("action.com.google.web.load");
        WebForm form = new WebForm();
        form.setUrl(url);
        appController.handleIntentForm(intent, form);
    }

    public abstract void startProcess();

    public abstract void showSuccessTip();

    public abstract void showCancelTip();

    public abstract void showFailTip();


}
