/*
 * Registers a KeyboardLayoutListener on the activity's decor view and holds the state that
 * listener uses: the view, the listener to notify and the last visible height. The listener is set
 * only after construction, through watch, so layouts before then find it null and are not
 * reported, though heights are still recorded.
 */
package com.app.yuewangame.game.barrage;

import android.app.Activity;
import android.view.View;

/**
 * 监听键盘显示和隐藏状态
 */
public class SoftKeyboardWatcher {
    View decorView;
    KeyboardListener listener;
    int keyboardHeight;

    public SoftKeyboardWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public static void watch(Activity activity, KeyboardListener listener) {
        new SoftKeyboardWatcher(activity).setListener(listener);
    }

    /**
     * 键盘监听器
     */
    public interface KeyboardListener {
        /**
         * 键盘显示回调
         *
         * @param height 键盘高度
         */
        void onKeyboardShown(int height);

        /**
         * 键盘隐藏回调
         *
         * @param height 键盘高度
         */
        void onKeyboardHidden(int height);
    }
}
