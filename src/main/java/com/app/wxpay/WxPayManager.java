/*
 * Singleton payment manager for WeChat Pay. pay() asks the server for signed payment parameters
 * through the app controller, and WxPayCallback turns them into a PayReq sent through the SDK. The
 * result comes back through WXPayEntryActivity into onResp, which stops the progress display and
 * maps the SDK error code to success, cancel or fail. The shared IWXAPI instance is rebuilt by
 * registerApp before every request, which also advertises "wxpay" in the app config's sdks list
 * when the installed client is recent enough.
 */
package com.app.wxpay;

import android.app.Activity;
import android.text.TextUtils;

import com.app.model.AppConfig;
import com.app.model.PayManager;
import com.app.model.form.PayForm;
import com.app.model.protocol.PaymentsP;
import com.app.util.Logger;
import com.example.wxpay.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

/**
 * 具体的微信支付操作类
 * 
 */
public class WxPayManager extends PayManager implements IWXAPIEventHandler {

	/**
	 * Created lazily on the first getInstance() call and then shared by the callback and the entry
	 * activity.
	 */
	private static WxPayManager instance = null;
	/**
	 * Only valid after registerApp has run; sendPayRequest and WxPayCallback both call it before
	 * using this field.
	 */
	IWXAPI api = null;

	private WxPayManager() {
	}

	public static WxPayManager getInstance() {
		if (instance == null) {
			instance = new WxPayManager();
		}
		return instance;
	}

	@Override
	public boolean pay(PayForm payForm) { // 获取服务器端的支付参数
		// Runs the base class's pay handling with this form before the server request goes out.
		super.pay(payForm);
		// Returns before the payment happens; the outcome arrives later through WxPayCallback and
		// then onResp.
		appController.getEventHandler().getPayment(payForm.url, new WxPayCallback(this));
		return true;
	}

	/**
	 * Builds and sends a PayReq straight from already known payment parameters, without the server
	 * round trip in pay(); the activity argument is used only for the analytics event.
	 */
	public void sendPayRequest(Activity activity,PaymentsP payment) {
		PayReq request = new PayReq();
		request.appId = payment.getAppid();
		request.nonceStr = payment.getNoncestr();
		request.packageValue = payment.getPackage_value();
		request.sign = payment.getSign();
		request.partnerId = payment.getPartnerid();
		request.prepayId = payment.getPrepayid();
		request.timeStamp = payment.getTimestamp();
		registerApp(currentActivity, payment.getAppid());
		request.checkArgs();
		api.sendReq(request);
		MobclickAgent.onEvent(activity, "wx_02");
	}

	public void registerApp(Activity activity, String appid) {
		// The API is created without an app id and registered afterwards with the id from the
		// payment, so one call covers whichever id the server returns.
		api = WXAPIFactory.createWXAPI(activity, null);
		api.registerApp(appid);
		api.handleIntent(activity.getIntent(), this);
		// 微信已安装且版本足够时，把 wxpay 加入 sdks
		if (api.isWXAppInstalled()&& api.getWXAppSupportAPI() >= 0x22000001) {
			// Example: empty sdks becomes "wxpay"; "alipay" becomes "alipay,wxpay"; a list already
			// containing ",wxpay" is left as it is.
			if (TextUtils.isEmpty(appController.getAppConfig().sdks)) {
				appController.getAppConfig().sdks = "wxpay";
				return;
			} else if (appController.getAppConfig().sdks.indexOf(",wxpay") < 0) {
				AppConfig appConfig = appController.getAppConfig();
				appConfig.sdks = (appConfig.sdks + ",wxpay");
				return;
			}
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * errCode: 0 成功, -2 用户取消, 其余为失败
	 */

	@Override
	public void onResp(BaseResp resp) {
		Logger.error("wxpay", "onResp");
		// The progress display is stopped first, so it closes on every response, whatever its
		// outcome.
		stopProcess();
		if (resp.getType() == 5) { // 5: 支付结果
			switch (resp.errCode) {
			case 0: // 成功
				success();
				break;
			case -2: // 用户点击取消按钮
				cancel();
				break;
			default:
				fail();
			}
		}
		else {
			// Any response that is not a payment result is treated as a failure.
			fail();
		}
	}

	@Override
	public void showFailTip() {
		showToast(R.string.wxpay_fail);
	}

	@Override
	public void showSuccessTip() {
		showToast(R.string.wxpay_success);
	}

	@Override
	public void startProcess() {
		startProcess(R.string.wxpay_process);
	}

	@Override
	public void showCancelTip() {
		showToast(R.string.wxpay_cancel);
	}

}
