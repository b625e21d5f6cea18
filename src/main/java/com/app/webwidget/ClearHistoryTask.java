/*
 * Runnable that clears the widget's WebView history when it runs later, for example after being
 * posted.
 */
package com.app.webwidget;

class ClearHistoryTask implements Runnable {
	final WebWidget widget;
	ClearHistoryTask(WebWidget w) {
		widget = w;
	}
		@Override
		public void run() {
			widget.webView.clearHistory();
		}

}
