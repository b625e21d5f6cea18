/*
 * Receives a toggle boolean, a flag boolean, a text message and a loading signal.
 */
package com.app.yuewangame.callback;

import com.app.result.PageView;

public interface ToggleView extends PageView {

    void showToggle(boolean toggle);

    void showFlag(boolean flag);

    void showMessage(String message);

    void showLoading();
}
