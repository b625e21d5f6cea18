/*
 * Handles the permission result for a call started from the chat screen: a grant does nothing
 * here, while a refusal ends the pending invite through AgoraHelper, using the channel name from
 * the form's videoCallP and the form's account.
 */
package com.app.yuewangame;

import com.app.activity.CoreActivity;
import com.app.form.CallInfoForm;
import com.io.agoralib.AgoraHelper;

/**
 * 通话权限授权回调处理器
 */
class CallPermissionHandler implements CoreActivity.onRequestPermissionsResult
{

	/**
	 * 父级ChatActivity实例引用
	 */
	final ChatActivity  activity;

	/**
	 * 通话信息表单
	 */
	final CallInfoForm  form;

	/**
	 * 构造通话权限回调处理器
	 *
	 * @param activity 父级Activity
	 * @param form 通话信息
	 */
	CallPermissionHandler(ChatActivity activity, CallInfoForm form)
	{
		this.activity = activity;
		this.form = form;
	}

	/**
	 * 权限已授予 — 无操作
	 */
	@Override
	public void storageAccepted()
	{
	}

	/**
	 * 权限被拒绝 — 结束呼叫
	 */
	@Override
	public void storageRefuse()
	{
		AgoraHelper.getInstance().endInvite(form.videoCallP.channel_name, form.account);
	}
}
