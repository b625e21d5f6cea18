package com.app.yuewangame.callback;

import com.app.result.PageView;

public interface LoadingToggleView extends PageView {
    /**
     * onVerifyCodeSent and onBindSuccess are separate calls, and nothing here forces each code
     * to be followed by a binding.
     */
    void onVerifyCodeSent();
    void onBindSuccess();
}
