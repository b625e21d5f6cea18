/*
 * Clickable text span that forwards clicks to a given listener and draws its text in the
 * color_rank_red resource with no underline, keeping the rest of ClickableSpan's default link
 * styling.
 */
package com.app.chatRoom.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.app.chatroomwidget.R;
import com.app.model.RuntimeData;

public class RedLinkSpan extends ClickableSpan {
	View.OnClickListener clickListener;
	public RedLinkSpan(View.OnClickListener clickListener) {
		this.clickListener=clickListener;
	}
	@Override
	public void onClick(View widget) {
		clickListener.onClick(widget);
	}
	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setColor(RuntimeData.getInstance()
				.getContext().getResources().getColor(R.color.color_rank_red));
		ds.setUnderlineText(false);
	}
}
