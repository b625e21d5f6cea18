/*
 * Receives an int count and a String message through two separate callbacks.
 */
package com.app.yuewangame.callback;

import com.app.result.PageView;

public interface MessageView extends PageView {
    void showCount(int result);
    void showMessage(String count);
}
