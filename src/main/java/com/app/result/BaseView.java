/*
 * View callbacks for network state, request lifecycle and toasts given as int or string.
 */
package com.app.result;

public interface BaseView {
    void netUnable();

    void netUnablePrompt();

    void requestDataFail(String message);

    void requestDataFinish();

    void showToast(int i);

    void showToast(String message);

    void startRequestData();
}
