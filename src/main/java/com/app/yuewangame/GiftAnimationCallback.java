/*
 * Plays queued gift animations one after another on the chat screen: when an SVGA animation
 * finishes, the next GiftNotifyB is taken from the front of the activity's pendingGifts and
 * played.
 */
package com.app.yuewangame;

import android.view.View;

import com.app.model.protocol.bean.GiftNotifyB;
import com.app.util.Logger;
import com.opensource.svgaplayer.SVGACallback;

/**
 * 礼物 SVGA 动画播放生命周期回调处理器
 * 当动画播放完成后，播放队列中的下一个礼物。
 */
class GiftAnimationCallback implements SVGACallback
{

	/**
	 * 父级ChatActivity实例引用
	 */
	final ChatActivity  activity;

	/**
	 * 构造动画回调处理器
	 *
	 * @param activity 父级Activity
	 */
	GiftAnimationCallback(ChatActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Pause, repeat and step events need no handling here.
	 */
	@Override
	public void onPause()
	{}

	/**
	 * SVGA 动画播放完成时的回调 — 若队列中有礼物则播放下一个
	 */
	@Override
	public void onFinished()
	{
		// With an empty queue, playback ends: svgaPlaying is cleared and the SVGA view is hidden.
		if (activity.pendingGifts.size() > 0)
		{
			GiftNotifyB tempBean = (GiftNotifyB) activity.pendingGifts.removeFirst();
			activity.playGiftSvga(tempBean);
		}
		else
		{
			activity.svgaPlaying = false;
			activity.svgaImage.setVisibility(View.GONE);
			Logger.debug("XX", "SVGA礼物播放完了");
		}
	}

	@Override
	public void onRepeat()
	{}

	@Override
	public void onStep(int i, double v)
	{}
}
