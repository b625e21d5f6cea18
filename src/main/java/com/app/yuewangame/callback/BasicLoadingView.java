/*
 * Adds a single showLoading callback to PageView, with no matching hide call here.
 */
package com.app.yuewangame.callback;

import com.app.result.PageView;

public interface BasicLoadingView extends PageView {

    void showLoading();
}
