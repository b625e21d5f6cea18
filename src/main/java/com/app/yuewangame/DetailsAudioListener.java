package com.app.yuewangame;

import com.app.service.AudioPlayManager;

/**
 * 录音播放事件监听器 — 播放出错或播放完成时调用。
 */
class DetailsAudioListener implements AudioPlayManager.AudioLinstener
{

	/**
	 * 父级DetailsActivity实例引用
	 */
	final DetailsActivity  activity;

	/**
	 * 构造录音监听器
	 *
	 * @param activity 父级Activity
	 */
	DetailsAudioListener(DetailsActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 录音播放开始回调占位符
	 *
	 * @param path 播放文件路径
	 */
	@Override
	public void onStartPlay(String path)
	{}

	/**
	 * 录音播放完成回调 — 停止播放并重置 UI
	 */
	@Override
	public void onCompletion()
	{
		activity.stopVoice();
	}

	/**
	 * 录音播放出错回调 — 显示错误并停止播放
	 *
	 * @param type 错误类型
	 */
	@Override
	public void onError(int type)
	{
		// Both error and completion end in stopVoice, so the UI resets either way. Only an error
		// shows a toast.
		activity.showToast("播放错误");
		activity.stopVoice();
	}
}
