package com.app.yuewangame.callback;

import com.app.result.PageView;

public interface LoadingToggleView extends PageView {
    /**
     * showLoading and hideLoading are separate calls, and nothing here forces each show to be
     * followed by a hide.
     */
    void showLoading();
    void hideLoading();
}
