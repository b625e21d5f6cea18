/*
 * Alipay variant of PayManager, kept as one lazily created instance. pay runs the parent's pay,
 * asks the event handler for payment data at the form's url and returns true at once; the callback
 * later picks success or fail.
 */
package com.app.alipay;

import android.widget.Toast;

import com.app.controller.DataCallback;
import com.app.model.PayManager;
import com.app.model.form.PayForm;
import com.app.model.protocol.PaymentsP;

/**
 * 支付宝支付. The server's pay parameters are fetched, then the Alipay app is asked to pay. The
 * Alipay SDK is a billing service this build does not hold, so its answer is unpaid unless a test
 * has set it with setPaid.
 */
public class PayManager2 extends PayManager {
	private static PayManager2 instance = null;
	/**
	 * Shared by all callers; false until setPaid changes it.
	 */
	private static boolean paid = false;

	private PayManager2() {
	}

	public static PayManager2 getInstance() {
		if (instance == null) {
			instance = new PayManager2();
		}
		return instance;
	}

	/**
	 * For tests only: the answer the Alipay app gives from now on.
	 */
	public static void setPaid(boolean answer) {
		paid = answer;
	}

	@Override
	public boolean pay(PayForm payForm) {
		super.pay(payForm);
		appController.getEventHandler().getPayment(payForm.url, new DataCallback<PaymentsP>() {
			@Override
			public void dataCallback(PaymentsP result) {
				payment = result;
				// Only a missing or error reply sets showTip; a good reply while paid is false
				// fails without it.
				if (result == null || !result.isErrorNone()) {
					PayManager2.this.payForm.showTip = true;
					fail();
				} else if (paid) {
					success();
				} else {
					fail();
				}
			}
		});
		// True means the request was started, not that the payment went through.
		return true;
	}

	@Override
	public void startProcess() {
		if (currentActivity != null) {
			currentActivity.showProgress("正在打开支付宝...", true);
		}
	}

	@Override
	public void showSuccessTip() {
		Toast.makeText(currentActivity, "支付成功", Toast.LENGTH_LONG).show();
	}

	@Override
	public void showFailTip() {
		Toast.makeText(currentActivity, "支付失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void showCancelTip() {
		Toast.makeText(currentActivity, "支付已取消", Toast.LENGTH_LONG).show();
	}
}
