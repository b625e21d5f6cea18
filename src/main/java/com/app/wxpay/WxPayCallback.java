/*
 * Receives the server's payment parameters for a WeChat payment and turns them into an SDK pay
 * request. It stores the result on WxPayManager, reports failure through the manager when the
 * reply is missing or carries an error, and otherwise registers the SDK, sends the PayReq, saves
 * the app id and records an analytics event.
 */
package com.app.wxpay;

import com.app.controller.DataCallback;
import com.app.model.protocol.PaymentsP;
import com.app.util.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;

class WxPayCallback extends DataCallback
{
    final WxPayManager manager;

    WxPayCallback(WxPayManager wxPayManager)
    {
        super();
        manager = wxPayManager;
    }

    @Override
    public void dataCallback(Object obj)
    {
        // The data callback delivers an untyped object; it is cast to PaymentsP, so any other type
        // would throw a ClassCastException here.
        handlePayment((PaymentsP)obj);
    }

    public void handlePayment(PaymentsP payment)
    {
        // The payment is kept on the manager before any branch runs, so a null reply also clears
        // the previous payment.
        manager.payment = payment;
		PayReq request;
        if(payment == null)
        {
            // A missing reply sets the form's showTip flag before fail() runs.
            manager.payForm.showTip = true;
            manager.fail();
        } else
        if(payment.isErrorNone()){
			request= new PayReq();
			request.appId = payment.getAppid();
			request.nonceStr = payment.getNoncestr();
			request.packageValue = payment.getPackage_value();
			request.sign = payment.getSign();
			request.partnerId = payment.getPartnerid();
			request.prepayId = payment.getPrepayid();
			request.timeStamp = payment.getTimestamp();
			// The SDK is registered with the server-supplied app id immediately before sending, so
			// manager.api is the instance created for this payment.
			manager.registerApp(manager.currentActivity, payment.getAppid());
			boolean isArgs=request.checkArgs();
			boolean isSend=manager.api.sendReq(request);
			Logger.info("dev", "微信支付:" + payment.toString());
			Logger.info("dev", "发起微信支付:"+isSend+" isArgs:"+isArgs);
			// Saving the app id under "wxpay_appid" is what lets WXPayEntryActivity build its own
			// IWXAPI when the result comes back.
			manager.appController.saveValue("wxpay_appid", request.appId);

			MobclickAgent.onEvent(manager.currentActivity, "wx_02");
			if(isSend){
				Logger.error("mx","send");
			}
        } else
        {
            manager.fail();
        }
    }
}
