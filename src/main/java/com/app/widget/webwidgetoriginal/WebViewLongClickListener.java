/*
 * Long-press handler that asks the WebView what lies under the press and, for an image, stores its
 * URL in the widget's pendingImageUrl; it always returns true, consuming the long press.
 */
package com.app.widget.webwidgetoriginal;

import android.view.View;
import android.webkit.WebView;

class WebViewLongClickListener implements View.OnLongClickListener {
    final WebWidget owner;

    WebViewLongClickListener(WebWidget owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        final WebView.HitTestResult result = owner.webView.getHitTestResult();
        switch (result.getType()) {
            case WebView.HitTestResult.IMAGE_TYPE:
                owner.pendingImageUrl = result.getExtra();
                break;
            default:
                break;
        }
        return true;
    }
}
