package com.app.yuewangame;

import com.app.activity.CoreActivity;
import com.app.form.UserForm;
import com.app.controller.ControllerHub2;

/**
 * 进入直播权限回调 — 处理授权结果。
 */
class DetailsPermissionCallback implements CoreActivity.onRequestPermissionsResult
{

	/**
	 * 父级DetailsActivity实例引用
	 */
	final DetailsActivity  activity;

	/**
	 * 待进入的直播间的 UserForm
	 */
	final UserForm         form;

	/**
	 * 构造权限回调
	 *
	 * @param activity 父级Activity
	 * @param form 直播间的 UserForm
	 */
	DetailsPermissionCallback(DetailsActivity activity, UserForm form)
	{
		this.activity = activity;
		this.form = form;
	}

	/**
	 * 权限已授予 — 进入直播间并结束当前页面
	 */
	@Override
	public void storageAccepted()
	{
		// Broadcast first, then finish. If permission is refused, the page stays open with a toast
		// and no room is entered.
		ControllerHub2.getEventDispatcher().sendEnterRoomBrodCast(form);
		activity.finish();
	}

	/**
	 * 权限被拒绝 — 显示提示信息
	 */
	@Override
	public void storageRefuse()
	{
		activity.showToast("您暂时无此权限，请打开麦克风或者录音权限再试");
	}
}
