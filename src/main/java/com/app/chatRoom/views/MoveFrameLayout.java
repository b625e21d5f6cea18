/*
 * Lets the user drag the frame around with a finger and still treats a tap as a click. ACTION_DOWN
 * records the raw touch point twice, once as the running reference and once as the gesture start.
 * Each ACTION_MOVE recenters the view under the finger and updates the reference. ACTION_UP
 * compares the lift point with the start to decide between click and drag.
 */
package com.app.chatRoom.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.app.model.RuntimeData;
import com.app.util.Logger;
import com.app.utils.CommonUtils;
import com.app.utils.LocationStore;

/**
 * 可移动的控件
 */
public class MoveFrameLayout extends FrameLayout {
    private int deltaX;
    private int deltaY;
    /**
     * Last raw pointer position, replaced on every move so deltas are per step.
     */
    private int downRawX = 0;
    private int downRawY = 0;
    // 移动开始ROW位置
    private float startRawX = 0;
    private float startRawY = 0;

    public MoveFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MoveFrameLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Screen size is cached from whatever activity RuntimeData currently reports, at
        // construction time.
        CommonUtils.cacheScreenSize(RuntimeData.getInstance().getCurrentActivity());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int left;
        int top;
        int right;
        int bottom;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                startRawX = downRawX;
                startRawY = downRawY;
                break;

            case MotionEvent.ACTION_MOVE:

                deltaX = (int) event.getRawX() - downRawX;
                deltaY = (int) event.getRawY() - downRawY;

                left = getLeft() + deltaX;
                top = getTop() + deltaY;
                right = getRight() + deltaX;
                bottom = getBottom() + deltaY;

                // 设置不能出界
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }

                if (right > LocationStore.screenWidth) {
                    right = LocationStore.screenWidth;
                    left = right - getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }

                if (bottom > LocationStore.screenHeight) {
                    bottom = LocationStore.screenHeight;
                    top = bottom - getHeight();
                }

                // event.getX() is relative to the view, so adding getLeft() and the translation
                // gives the touch point in the parent; subtracting half the width centers the view
                // there. Left 100, translation 20, touch x 30, width 40 puts x at 130, center at
                // 150 under the finger.
                setX(event.getX() + getLeft() + getTranslationX() - (getWidth() / 2));
                setY(event.getY() + getTop() + getTranslationY() - (getHeight() / 2));

                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();

                break;
            case MotionEvent.ACTION_UP:
                int mx = (int) (event.getRawX() - startRawX);
                int my = (int) (event.getRawY() - startRawY);
                // Only a zero net displacement from the down point counts as a tap, even if the
                // finger wandered and came back.
                if (mx == 0 && my == 0) {
                    if ((!isFocusable() || !isFocusableInTouchMode() || isFocused()) || !requestFocus()) {
                        performClick();
                        Logger.debug("XX", "MoveFrameLayout点击时间");
                    }
                    return super.onTouchEvent(event);
                } else {
                    return true;
                }
            default:
                return super.onTouchEvent(event);
        }

        // Returning true for ACTION_DOWN claims the gesture so MOVE and UP events reach this view.
        return true;
    }
}
