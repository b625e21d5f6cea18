package com.app.yuewangame.contacts;

import android.os.Looper;

import com.app.chat.ChatHelper;
import com.app.chatRoom.ServerSession;
import com.hyphenate.EMCallBack;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

/** Test setup for screens that also act on the IM: the app's IM started and a user logged in, then out. */
class Im {
    static void login(String user) throws Exception {
        ChatHelper.getInstance().init2(RuntimeEnvironment.getApplication(), new HashMap<String, Object>());
        final boolean[] done = new boolean[1];
        ChatHelper.getInstance().login2(user, "im-secret", new EMCallBack() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        ServerSession.idleUntil(() -> done[0]);
    }

    static void logout() {
        ChatHelper.getInstance().logoutWithCallback(false, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
