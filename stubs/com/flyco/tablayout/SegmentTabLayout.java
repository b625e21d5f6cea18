// Stands in for FlycoTabLayout's SegmentTabLayout (not served by Maven Central): title-only tabs, reporting the selected one.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class SegmentTabLayout extends TabStrip {

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty titles give an empty row here, while the real SegmentTabLayout throws
     * IllegalStateException.
     */
    public void setTabData(String[] titles) {
        buildTabs(titles, null, null);
    }
}
