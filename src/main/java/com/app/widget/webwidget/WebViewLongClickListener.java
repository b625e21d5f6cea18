/*
 * Long-press handler that stores the URL of a pressed image in WebWidget.longClickUrl and returns
 * true for every long press, so no further long-click handling follows.
 */
package com.app.widget.webwidget;

import android.view.View;

import com.tencent.smtt.sdk.WebView;

/**
 * 长按图片
*/
class WebViewLongClickListener implements View.OnLongClickListener {
    final WebWidget widget;
    WebViewLongClickListener(WebWidget widget) {
        this.widget = widget;
    }

    @Override
    public boolean onLongClick(View v) {
        WebView.HitTestResult result = widget.webView.getHitTestResult();
        switch (result.getType()) {
            case WebView.HitTestResult.IMAGE_TYPE: // 长按图片
                widget.longClickUrl = result.getExtra();
                break;
            // Other hit types leave longClickUrl holding its earlier value.
            default:
                break;
        }
        return true;
    }

}
