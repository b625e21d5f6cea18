/*
 * WebView whose painting can be switched off: while drawEnabled is false, draw() skips the
 * superclass call, so the view paints nothing; everything else is left to the platform WebView.
 */
package com.app.widget.webwidgetoriginal;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    /**
     * Starts true, so the view draws normally until setDrawEnabled(false) is called.
     */
    private boolean drawEnabled = true;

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
     * Only flips the flag and requests no invalidate, so the change shows on the next draw pass.
     */
    public void setDrawEnabled(boolean enabled) {
        drawEnabled = enabled;
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
    }


}
