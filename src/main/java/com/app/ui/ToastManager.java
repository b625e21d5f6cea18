/*
 * Wraps Android toasts so at most one toast held by this object is on screen. Each show method
 * first calls cancel() to dismiss and drop the previous toast, then builds a new one and hands it
 * to ToastHelper.show. Plain, centered and long-centered variants use the standard toast view. The
 * custom-layout variant inflates a caller's layout and fills the given TextView. It positions TOP
 * and BOTTOM toasts with a vertical offset computed once and kept for later calls.
 */
package com.app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.util.ScreenUtils;
import com.app.util.ToastHelper;

import com.app.utils.CommonUtils;
/**
 * 提示管理器
 */
public class ToastManager {
	/**
	 * Created lazily by getInstance on first use and kept for the life of the process.
	 */
	private static ToastManager	instance	= null;

	private Toast				toast		= null;

	/**
	 * Vertical offset in pixels for TOP and BOTTOM custom toasts; 0 means not yet computed, and
	 * the first such call fills it from the context it is given.
	 */
	private int					yOffset		= 0;

	private final int			defaultOffset;

	private ToastManager() {
		defaultOffset = 50;
	}

	public static ToastManager getInstance() {
		if (instance == null) {
			instance = new ToastManager();
		}
		return instance;
	}

	public void cancel() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	public void show(Context ctx, int resId) {
		show(ctx, ctx.getString(resId));
	}

	public void show(Context ctx, String msg) {
		// Dismisses the previous toast even when msg is empty, so an empty message clears the
		// screen.
		cancel();
		if (!TextUtils.isEmpty(msg)) {
			toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
			ToastHelper.show(toast);
		}
	}

	public void showCenteredRes(Context ctx, int resId) {
		showCentered(ctx, ctx.getString(resId));
	}

	public void showCentered(Context ctx, String msg) {
		cancel();
		if (!TextUtils.isEmpty(msg)) {
			toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			ToastHelper.show(toast);
		}
	}

	public void showCenteredLong(Context ctx, int resId) {
		cancel();
		String msg = ctx.getString(resId);
		if (!TextUtils.isEmpty(msg)) {
			toast = Toast.makeText(ctx, msg, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			ToastHelper.show(toast);
		}
	}

	public void showCustom(Context ctx, String msg, int customLayoutId, int textId) {
		showCustomLayout(ctx, msg, customLayoutId, textId, Gravity.CENTER, -1, -1);
	}

	/**
	 * A bgColor or txtBgColor of -1 leaves that color unchanged, so the color int -1 can't be
	 * applied here; any exception, such as textId not found in the layout, is swallowed and no
	 * toast appears.
	 */
	public void showCustomLayout(Context ctx, String msg, int customLayoutId, int textId, int gravity, int bgColor, int txtBgColor) {
		cancel();
		try {
			if (!TextUtils.isEmpty(msg)) {
				View layout = View.inflate(ctx, customLayoutId, null);
				if (bgColor != -1) {
					layout.setBackgroundColor(bgColor);
				}
				TextView text = (TextView) layout.findViewById(textId);
				if (txtBgColor != -1) {
					text.setBackgroundColor(txtBgColor);
				}
				text.setText(msg);
				toast = new Toast(ctx);
				toast.setDuration(Toast.LENGTH_SHORT);
				if (gravity == Gravity.TOP) {
					if (yOffset == 0) {
						yOffset = CommonUtils.dpToPx(ctx, 50.0F);
					}
					toast.setGravity(gravity, 0, yOffset);
				} else if (gravity == Gravity.BOTTOM) {
					if (yOffset == 0) {
						yOffset = CommonUtils.dpToPx(ctx, 50.0F);
					}
					// BOTTOM takes the negated offset, while TOP takes the positive one.
					toast.setGravity(gravity, 0, -yOffset);
				} else {
					toast.setGravity(gravity, 0, 0);
				}
				toast.setView(layout);
				ToastHelper.show(toast);
			}
		} catch (Exception e) {
		}
	}

}
