/*
 * Listener interface through which a single integer state code is passed to the receiver.
 */
package com.app.widget;

/**
 * Receives a state code. STATE_ONE and STATE_TWO are the codes defined here.
 */
public interface WebViewStatusCallback {
    static final int STATE_ONE = 1;
    static final int STATE_TWO = 2;

    void onStateChanged(int stateCode);
}
