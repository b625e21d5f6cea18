/*
 * Counts down on a button: each tick disables it and shows the seconds left, and the end
 * re-enables it with the send label.
 */
package com.app.chatRoom.manager;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import com.app.util.ScreenUtils;

import com.app.utils.CommonUtils;
public class SendCodeTimer extends CountDownTimer
{

	private Button button;
	
	private Context context;
	
	// millisInFuture倒计时总时长 countDownInterval时间间隔
	public SendCodeTimer(long millisInFuture, long countDownInterval)
	{
		super(millisInFuture, countDownInterval);
	}

	// 总时长 时间间隔 上下文 button控件
	public SendCodeTimer(long millisInFuture, long countDownInterval,
			Context context, Button button)
	{
		super(millisInFuture, countDownInterval);
		this.context = context;
		this.button = button;
	}
	
	@Override
	public void onFinish()
	{
		// button and context are set only by the four-argument constructor, and both callbacks
		// dereference them.
		button.setClickable(true);
		button.setEnabled(true);// 设置是否可点击
		// Padding is 10 dp horizontally and 5 dp vertically, reapplied so the label keeps the same
		// insets.
		int p1 = (int) CommonUtils.dpToPx(context, 5.0F);
		int p2 = (int) CommonUtils.dpToPx(context, 10.0F);
		
		button.setPadding(p2,p1,p2,p1);
		button.setText("发送");
	}

	@Override
	public void onTick(long l)
	{
		button.setClickable(false);
		button.setEnabled(false);
		button.setTextColor(Color.WHITE);
		int p1 = (int) CommonUtils.dpToPx(context, 5.0F);
		int p2 = (int) CommonUtils.dpToPx(context, 10.0F);
		
		// The remaining time below is integer-divided, so 59400 ms left shows 59S.
		button.setPadding(p2,p1,p2,p1);
		// 倒计时中禁用按钮并显示剩余秒数
		button.setText(l / 1000 + "S");
	}

}
