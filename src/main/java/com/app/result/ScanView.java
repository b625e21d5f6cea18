/*
 * Progress view with startScan and stopScan controls for scanning.
 */
package com.app.result;

public interface ScanView extends ProgressView {
    void startScan();

    void stopScan();
}
