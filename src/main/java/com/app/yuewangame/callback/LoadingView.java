/*
 * Adds only showLoading to PageView; nothing here hides it again.
 */
package com.app.yuewangame.callback;

import com.app.result.PageView;

public interface LoadingView extends PageView{

    void showLoading();
}
