/*
 * Clears the owning widget's WebView back history; clearHistoryDelayed posts it to run later.
 */
package com.app.widget.webwidget;

class ClearHistoryRunnable implements Runnable {
    final WebWidget widget;
    ClearHistoryRunnable(WebWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        widget.webView.clearHistory();
    }
}
