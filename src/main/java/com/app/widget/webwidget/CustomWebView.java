/*
 * A WebView whose painting can be switched off. While drawEnabled is false, draw() skips the
 * superclass, so the view keeps its place in the layout but paints nothing.
 */
package com.app.widget.webwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ContextMenu;

import com.tencent.smtt.sdk.WebView;

/**
 * 自定义WebView
 * 
 */
public class CustomWebView extends WebView {

	/**
	 * Starts true, so drawing is normal until setDrawEnabled(false); changing the flag does not
	 * request a redraw itself.
	 */
	private boolean drawEnabled = true; // 是否绘制

	public CustomWebView(Context context) {
		super(context);
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void draw(Canvas canvas) {
		if (drawEnabled) {
			super.draw(canvas);
		}
	}

	/**
	 * 开关重新绘制
	 * 
	 * @param enabled
	 */
	public void setDrawEnabled(boolean enabled) {
		drawEnabled = enabled;
	}

	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
		super.onCreateContextMenu(menu);
	}
}
