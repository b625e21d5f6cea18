/*
 * Floating, draggable frame that shows a user's avatar and nickname and lets the user leave or
 * reopen that user's chat room. bindUser hides the view for null and otherwise stores the form,
 * which both the close listener and the tap handler read. onTouchEvent records where a touch went
 * down, moves the view under the finger while dragging, clamped to the screen, and treats a
 * release close to the down point as a tap that opens the chat room.
 */
package com.app.yuewangame.widget.floatview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.CoreActivity;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.hx.R;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;
import com.app.util.ScreenUtils;
import com.app.widget.CircleImageView;

public class FloatWidget extends FrameLayout {
    private CircleImageView avatarView;
    private TextView nameView;
    private ImageView closeView;
    private Context context;
    /**
     * Package-private so FloatCloseListener can read the room id; null until bindUser receives a
     * non-null form, and a later null keeps the previous form.
     */
    UserForm userForm;
    private ImageLoadPresenter avatarLoader;

    public FloatWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_float_view, this, true);
        avatarView = (CircleImageView) findViewById(R.id.icon_room_avatar);
        avatarLoader = new ImageLoadPresenter(R.drawable.avatar_default_round);
        nameView = (TextView) findViewById(com.kakazhibo.main.R.id.user_name);
        closeView = (ImageView) findViewById(com.kakazhibo.main.R.id.img_close_float);
        closeView.setOnClickListener(new FloatCloseListener(this));
    }

    public void bindUser(UserForm u) {
        if (u == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            userForm = u;
            if (!TextUtils.isEmpty(userForm.avatar_url) && avatarView != null) {
                // A fresh presenter with placeholder 0 is created on each bind, and the default
                // round avatar is passed per call instead.
                avatarLoader = new ImageLoadPresenter(0);
                avatarLoader.displayImage(userForm.avatar_url, avatarView, R.drawable.avatar_default_round);
                Logger.debug("FloatWidget", System.currentTimeMillis()+"show float");
            }
            if (!TextUtils.isEmpty(userForm.nickName)) {
                nameView.setText(userForm.nickName);
            } else {
                // Clears a name left over from a previously bound user.
                nameView.setText("");
            }
        }
    }

    /**
     * Down position in view-local coordinates, compared against during moves to decide whether the
     * finger is dragging.
     */
    private float downX, downY;
    /**
     * Down position in screen coordinates, compared against on release to tell a tap from a drag.
     */
    private float rawDownX, rawDownY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int X = (int) event.getRawX();
        int Y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                rawDownX = event.getRawX();
                rawDownY = event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                Logger.debug("FloatWidget", "xDownInScreen==" + rawDownX + "..X==" + X);
                Logger.debug("FloatWidget", "yDownInScreen==" + rawDownX + "..Y==" + Y);
                // a tap without noticeable movement opens the room
                if (Math.abs(rawDownX - X) <= 6 && Math.abs(rawDownY - Y) <= 6 && userForm != null
                        && getContext() != null && getContext() instanceof Activity) {
                    // Example: down at (100, 200) and up at (104, 195) stays within 6 px on both
                    // axes, so this runs; the context must also be an Activity.
                    ControllerHub2.getEventDispatcher().gotoChatRoom((CoreActivity) getContext(), userForm);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();

                // Movement must exceed 5 px on both axes at once, so a purely horizontal or
                // vertical drag never moves the view.
                if (Math.abs(downX - x) > 5 && Math.abs(downY - y) > 5) {
                    // Converts the touch to parent coordinates and subtracts half the size so the
                    // finger stays at the view's center; local x 30, left 0, translation 200 and
                    // width 100 give 30 + 0 + 200 - 50 = 180.
                    float nowX = event.getX() + getLeft() + getTranslationX() - getWidth() / 2;
                    float nowY = event.getY() + getTop() + getTranslationY() - getHeight() / 2;

                    Logger.debug("FloatWidget", "lastX.." + nowX + "..lastY==" + nowY);
                    // keep the widget inside the screen
                    nowX = nowX >= ScreenUtils.getScreenWidth(context) - getWidth() ? ScreenUtils.getScreenWidth(context) - getWidth() : nowX;
                    // The right clamp runs before the left one, so a view wider than the screen
                    // ends at x 0; for y the bottom clamp runs last and wins instead.
                    nowX = nowX <= 0 ? 0 : nowX;
                    nowY = nowY <= 0 ? 0 : nowY;
                    nowY = nowY >= ScreenUtils.getScreenHeight(context) - getHeight() ? ScreenUtils.getScreenHeight(context) - getHeight() : nowY;
                    setX(nowX);
                    setY(nowY);
                    return false;
                }
                break;

            default:
                break;
        }
        // Every event other than a drag step, including DOWN, returns true so the view keeps
        // receiving the gesture.
        return true;
    }
}
