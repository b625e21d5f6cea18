/*
 * WebView subclass whose drawing can be switched off: draw forwards to the platform only while
 * drawEnabled is true, and setDrawEnabled flips that flag.
 */
package com.app.webwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.webkit.WebView;

public class CustomWebView extends WebView {
	
	/**
	 * Starts true, so the view draws normally until a caller turns drawing off.
	 */
	private boolean drawEnabled = true;
	
	/**
	 * Constructor for CustomWebView view
	 *
	 * @param context
	 */
	public CustomWebView(Context context) {
		super(context);
	}

	/**
	 * Constructor for CustomWebView view
	 *
	 * @param context
	 * @param attrs
	 */
	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Constructor for CustomWebView view
	 *
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Draws only while drawing is enabled.
	 * 
	 * @param canvas
	 */
	@Override
	public void draw(Canvas canvas) {
		if (drawEnabled == true) {
			super.draw(canvas);
		}
	}
	
	/**
	 * Only stores the flag and requests no redraw, so re-enabled content appears on the next draw
	 * pass the view gets.
	 */
	public void setDrawEnabled(boolean drawEnabled) {
		this.drawEnabled = drawEnabled;
	}

	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
		super.onCreateContextMenu(menu);
	}

}
