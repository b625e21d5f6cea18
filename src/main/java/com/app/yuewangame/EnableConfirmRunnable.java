package com.app.yuewangame;

import com.kakazhibo.main.R;

/**
 * 重新启用确认按钮的辅助 Runnable
 */
class EnableConfirmRunnable implements Runnable
{

	/**
	 * 父级CreateGroupActivity实例引用
	 */
	final CreateGroupActivity  activity;

	/**
	 * 构造启用确认 Runnable
	 *
	 * @param activity 父级Activity
	 */
	EnableConfirmRunnable(CreateGroupActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 重新启用确认按钮
	 */
	@Override
	public void run()
	{
		// Looks up the confirm button by id and enables it again. The view must exist in the
		// current layout.
		activity.findViewById(R.id.txt_confirm).setEnabled(true);
	}
}
