/*
 * Runnable that runs FlowLayout's arrangeLines pass, so that step can be queued to run later.
 */
package com.app.views;

class FlowLayoutArrangeTask implements Runnable {
    final FlowLayout flowLayout;

    FlowLayoutArrangeTask(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    @Override
    public void run() {
        flowLayout.arrangeLines();
    }
}
