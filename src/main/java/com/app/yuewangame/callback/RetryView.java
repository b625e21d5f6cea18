/*
 * Two hooks for a reload page: retry the load or go back.
 */
package com.app.yuewangame.callback;

import com.app.result.PageView;

/**
 * 通用重新加载页面
 */
public interface RetryView extends PageView {
    void onRetry();
    void onBack();
}
