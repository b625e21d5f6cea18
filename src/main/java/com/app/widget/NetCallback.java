/*
 * A single callback method taking no arguments and returning nothing.
 */
package com.app.widget;

public interface NetCallback {
    void netCallback();
}
