/*
 * Drives phone binding in two steps. bindMobile puts the view into its loading state and asks the
 * controller for a code tagged "bind_mobile". submitVerifyCode then sends the stored number, the
 * new number, old and code through fetchGeneralByQuad. The public mobile field is the shared state
 * between the steps, read through getMobile.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.LoadingToggleView;

public class BindMobilePresenter extends BasePresenter {

	public BindMobilePresenter(LoadingToggleView view) {
		super(view);
		this.view = view;
		dataManager = ApiController.getInstance();
		userInfo = ApiController.getInstance().getUserDetail();
	}

	LoadingToggleView view;
	private ApiController dataManager;
	UserDetailP userInfo;

	@Override
	public BaseView getBaseView() {
		return view;
	}

	/**
	 * 绑定手机号
	 */
	public void bindMobile(String mobile) {
		view.startRequestData();
		dataManager.fetchVerifyCode(mobile, "bind_mobile", new SmsVerifyCallback(this));
	}

	// 绑定手机号
	private DataCallback<GeneralResultP> callback;
	public String mobile;

	// 获取手机号
	public String getMobile() {
		// TextUtils.isEmpty treats null and "" alike, so callers always get a non-null string; a
		// fresh presenter with mobile unset yields "".
		return TextUtils.isEmpty(mobile) ? "" : mobile;
	}

	public void submitVerifyCode(String mobile, String old, String code) {
		// Made for each submit, so the number kept on success is the one this submit sent.
		callback = new PhoneBindCallback(this, old);
		// The first argument comes from getMobile, so an unset mobile field is sent as "" rather
		// than null.
		dataManager.fetchGeneralByQuad(getMobile(), mobile, old, code, callback);
	}

}
