/*
 * Adds no behaviour of its own. Each of the three standard view constructors passes its arguments
 * unchanged to com.app.views.FlowLayout, which supplies all of the layout logic.
 */
package com.app.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The flow layout that tag layouts build on (see com.app.views.FlowLayout).
 */
public class FlowLayout extends com.app.views.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
