/*
 * Clears the owning widget's WebView back history when run; WebWidget posts it with a delay
 * through clearHistoryDelayed.
 */
package com.app.widget.webwidgetoriginal;

class ClearHistoryRunnable implements Runnable {
    final WebWidget owner;

    ClearHistoryRunnable(WebWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.webView.clearHistory();
    }
}
