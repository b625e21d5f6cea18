/*
 * Keeps an anchor view in sight above the soft keyboard. On every global layout it compares the
 * window's visible frame with the root view height and scrolls the container either to the anchor
 * or back to the top.
 */
package com.app.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

final class ViewTreeListener
		implements ViewTreeObserver.OnGlobalLayoutListener {
	final View scrollView;
	final View anchorView;

	ViewTreeListener(View scrollView, View anchorView) {
		this.scrollView = scrollView;
		this.anchorView = anchorView;
	}

	@Override
	public void onGlobalLayout() {
		Rect visibleFrame = new Rect();
		scrollView.getWindowVisibleDisplayFrame(visibleFrame);
		// the visible frame is noticeably shorter than the root view while the soft keyboard is shown
		if (scrollView.getRootView().getHeight() - visibleFrame.bottom > 100) {
			int[] location = new int[2];
			anchorView.getLocationInWindow(location);
			// The scroll puts the anchor's bottom edge at the bottom of the visible frame, e.g.
			// anchor top 900, height 100 and visible bottom 800 give 900 + 100 - 800 = 200.
			int scrollY = location[1] + anchorView.getHeight() - visibleFrame.bottom;
			scrollView.scrollTo(0, scrollY);
		} else {
			// With the keyboard gone the container returns to its top.
			scrollView.scrollTo(0, 0);
		}
	}
}
