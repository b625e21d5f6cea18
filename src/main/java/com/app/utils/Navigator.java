/*
 * Singleton that builds a UserForm from a room-list entry and hands it to the event dispatcher's
 * gotoChatRoom, from either an activity or a fragment. When askPassword is true and the room is
 * locked, it first shows an input dialog and enters only after a non-empty password is typed;
 * otherwise it enters at once. The password is written into the same form, so the dispatcher
 * receives it together with the room, user and channel ids and the click source.
 */
package com.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.app.activity.CoreActivity;
import com.app.base2.BaseFragment;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.protocol.bean.RoomListB;
import com.app.widget.DialogManager;

/**
 * Enters a room picked from a room list, asking for its password first when the room is locked
 * and askPassword is set.
 */
public class Navigator {
    private static Navigator instance = null;

    public static synchronized Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    public void enterRoom(final CoreActivity activity, String clickFrom, RoomListB room, boolean askPassword) {
        final UserForm form = createForm(clickFrom, room);
        // Both conditions must hold. An unlocked room never prompts, and askPassword false skips
        // the prompt even for a locked room, leaving passWord unset on the form.
        if (askPassword && room.isLock()) {
            askPassword(activity, form, new Runnable() {
                @Override
                public void run() {
                    ControllerHub2.getEventDispatcher().gotoChatRoom(activity, form);
                }
            });
        } else {
            ControllerHub2.getEventDispatcher().gotoChatRoom(activity, form);
        }
    }

    public void enterRoom(final BaseFragment fragment, String clickFrom, RoomListB room, boolean askPassword) {
        final UserForm form = createForm(clickFrom, room);
        if (askPassword && room.isLock()) {
            // The dialog needs a context, so it uses the fragment's activity, while entry still
            // goes through the fragment overload of gotoChatRoom.
            askPassword(fragment.getActivity(), form, new Runnable() {
                @Override
                public void run() {
                    ControllerHub2.getEventDispatcher().gotoChatRoom(fragment, form);
                }
            });
        } else {
            ControllerHub2.getEventDispatcher().gotoChatRoom(fragment, form);
        }
    }

    /**
     * Copies only the ids, the channel and the click source. The password, when there is one, is
     * added later by askPassword.
     */
    private UserForm createForm(String clickFrom, RoomListB room) {
        UserForm form = new UserForm();
        form.room_id = room.getId();
        form.user_id = room.getUser_id();
        form.channel_name = room.getChannel_name();
        form.click_from = clickFrom;
        return form;
    }

    private void askPassword(Context context, final UserForm form, final Runnable enter) {
        DialogManager.getInstance().showInputDialog(context, "房间已上锁", "", "请输入房间密码", 0, "取消", "确定",
                new DialogManager.DialogCallback() {
                    @Override
                    public void sureListener() {
                    }

                    @Override
                    public void cancleListener() {
                    }

                    @Override
                    public void customListener(Object text) {
                        // A null or empty text neither enters the room nor prompts again, so
                        // nothing further happens.
                        if (text != null && !TextUtils.isEmpty(text.toString())) {
                            form.passWord = text.toString();
                            enter.run();
                        }
                    }
                });
    }
}
