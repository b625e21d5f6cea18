/*
 * Adds nothing to BaseView; ScanView builds on it with scan controls.
 */
package com.app.result;

public interface ProgressView extends BaseView {
}
