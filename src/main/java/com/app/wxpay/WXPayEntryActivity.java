/*
 * Activity that the WeChat SDK opens to deliver a payment result. It reads the app id from the
 * controller's config under "wxpay_appid", builds an IWXAPI with it and lets the SDK parse the
 * launching intent, which calls back into onReq or onResp. Both callbacks are forwarded to the
 * WxPayManager singleton, and the activity finishes as soon as a response has been handed over.
 */
package com.app.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.wxpay.R;
import com.app.controller.ControllerLocator;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // Reads the value under the same "wxpay_appid" key that WxPayCallback saves before it
        // sends a pay request.
        String appid = (String) ControllerLocator.getController().getConfigObject("wxpay_appid", true);
        api = WXAPIFactory.createWXAPI(this, appid);

        // handleIntent decodes the SDK payload from the intent and calls onReq or onResp on this
        // activity.
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused, the new intent replaces the stored one so getIntent() stays
        // in step with the one just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        WxPayManager.getInstance().onReq(req);
    }

    @Override
    public void onResp(BaseResp resp) {
        WxPayManager.getInstance().onResp(resp);
        // Closing right after forwarding returns the user to the screen that started the payment.
        finish();
    }

}
