/*
 * A clickable text span drawn in the paint's link colour, bold and without underline. On click it
 * routes through the settings store, by key alone when no value is set, otherwise by key and
 * value.
 */
package com.app.widget;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.app.controller.ControllerHub2;

public class LinkSpan extends ClickableSpan {
    private String linkKey = "";
    private String linkValue;

    public LinkSpan(String key) {
        this.linkKey = key;
    }

    public LinkSpan(String key, String value) {
        this.linkKey = key;
        this.linkValue = value;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setColor(paint.linkColor);
        paint.setUnderlineText(false);
        paint.setFakeBoldText(true);
    }

    @Override
    public void onClick(View widget) {
        // isEmpty treats null, as left by the one-argument constructor, and "" the same way.
        if (TextUtils.isEmpty(this.linkValue)) {
            ControllerHub2.getSettingsStore().route(this.linkKey);
        } else {
            ControllerHub2.getSettingsStore().routeByType(this.linkKey, this.linkValue);
        }
    }
}
