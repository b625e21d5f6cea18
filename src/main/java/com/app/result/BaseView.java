package com.app.result;

/**
 * Common callbacks a screen gets around network requests and user messages.
 */
public interface BaseView {
    void netUnable();

    void netUnablePrompt();

    void requestDataFail(String str);

    void requestDataFinish();

    void showToast(int i);

    void showToast(String str);

    void startRequestData();
}
