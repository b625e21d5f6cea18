/*
 * Cuts a FlowLayout down to its first lineCount lines. It adds up the per-line child counts from
 * lineViewCounts for those lines, collects that many leading children, empties the layout and
 * re-adds them in their original order.
 */
package com.app.views;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class FlowLayoutTrimTask implements Runnable {
    final FlowLayout flowLayout;
    final int lineCount;

    FlowLayoutTrimTask(FlowLayout flowLayout, int lineCount) {
        this.flowLayout = flowLayout;
        this.lineCount = lineCount;
    }

    @Override
    public void run() {
        int limit = lineCount;
        // Clamps to the lines actually recorded, e.g. lineCount 5 with 3 recorded lines keeps 3.
        int totalLineCount = limit > flowLayout.lineViewCounts.size() ? flowLayout.lineViewCounts.size() : limit;
        int totalViewCount = 0;
        for (int i = 0; i < totalLineCount; i++) {
            totalViewCount = totalViewCount + flowLayout.lineViewCounts.get(i);
        }
        // keep only the children of the first lines
        List<View> removedChildren = new ArrayList<>();
        for (int i = 0; i < totalViewCount; i++) {
            removedChildren.add(flowLayout.getChildAt(i));
        }
        // The children are detached first because addView needs views without a parent; anything
        // past totalViewCount is dropped.
        flowLayout.removeAllViews();
        for (View view : removedChildren) {
            flowLayout.addView(view);
        }
    }
}
