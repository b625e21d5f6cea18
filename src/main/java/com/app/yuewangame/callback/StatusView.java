/*
 * Generic loading callbacks: show and hide loading, plus a retry hook.
 */
package com.app.yuewangame.callback;

import com.app.result.PageView;

/**
 * 通用加载
 */
public interface StatusView extends PageView {
    void showLoading();
    void hideLoading();
    void onRetry();
}
