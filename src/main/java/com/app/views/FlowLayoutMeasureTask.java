/*
 * Runnable that runs only FlowLayout's measureLines pass, without arranging, so it can be queued
 * on its own.
 */
package com.app.views;

class FlowLayoutMeasureTask implements Runnable {
    final FlowLayout flowLayout;
    FlowLayoutMeasureTask(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }
    @Override
    public void run() {
        flowLayout.measureLines();
    }
}
