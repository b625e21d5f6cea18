/*
 * Single onDone callback with no arguments for a generic submit page.
 */
package com.app.yuewangame.callback;

import com.app.result.PageView;

/**
 * 通用提交页
 */
public interface SubmitView extends PageView{
    void onDone();
}
