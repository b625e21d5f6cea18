/*
 * Runnable that runs FlowLayout's measureLines and then arrangeLines, so arranging always follows
 * a fresh measurement.
 */
package com.app.views;

class FlowLayoutMeasureAndArrangeTask implements Runnable {
    final FlowLayout flowLayout;

    FlowLayoutMeasureAndArrangeTask(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    @Override
    public void run() {
        flowLayout.measureLines();
        flowLayout.arrangeLines();
    }
}
