/*
 * Detects the soft keyboard from layout changes. Each global layout measures the visible window
 * frame and compares its height with the last height stored in the watcher's keyboardHeight field.
 * The first call only records the height. A drop of more than 200 pixels reports the keyboard as
 * shown, and a rise of more than 200 reports it as hidden, each with the difference.
 */
package com.app.yuewangame.game.barrage;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SoftKeyboardWatcher owner;

    KeyboardLayoutListener(SoftKeyboardWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        owner.decorView.getWindowVisibleDisplayFrame(r);
        int screenHeight = r.height();

        if (owner.keyboardHeight == 0) {
            owner.keyboardHeight = screenHeight;
        } else {
            if (owner.keyboardHeight != screenHeight) {
                // Example: 1800 then 1000 reports shown with 800 and stores 1000; smaller changes
                // leave the stored height as it is, so they keep being measured against it.
                if (owner.keyboardHeight - screenHeight > 200) { // 高度变小200像素以上则视为弹出键盘
                    if (owner.listener != null)
                        owner.listener.onKeyboardShown(owner.keyboardHeight - screenHeight);
                    owner.keyboardHeight = screenHeight;

                } else if (screenHeight - owner.keyboardHeight > 200) { // 高度变大200像素以上则视为隐藏键盘
                    if (owner.listener != null)
                        owner.listener.onKeyboardHidden(screenHeight - owner.keyboardHeight);
                    owner.keyboardHeight = screenHeight;
                }

            }

        }

    }
}
