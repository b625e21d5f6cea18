package com.app.yuewangame.account;

import android.widget.EditText;

import com.app.chatRoom.ServerSession;
import com.app.controller.api.ApiController;
import com.app.model.RuntimeData;
import com.app.model.protocol.UserDetailP;
import com.app.yuewangame.AccountSecurityActivity;
import com.google.gson.Gson;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Binding a phone from account security: a code binds only the number it was sent to, and no number binds nothing. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void aCodeBindsOnlyTheNumberItWasSentTo() throws Exception {
        server.Store.User user = session.server.store.newUser("", "");
        String sid = session.server.store.login(user);
        RuntimeData.getInstance().setSid(sid);
        ApiController.getInstance().setUserDetail(new Gson().fromJson(session.get(sid, "/api/users/detail"), UserDetailP.class));
        AccountSecurityActivity activity = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        activity.findViewById(R.id.layout_setting_bind_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure_event).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        EditText phone = (EditText) activity.findViewById(R.id.edt_bind_phone);
        EditText code = (EditText) activity.findViewById(R.id.edt_bind_code);

        final String mobile = "136" + (System.nanoTime() % 100000000L);
        phone.setText(mobile);
        activity.findViewById(R.id.txt_get_code).performClick();
        ServerSession.idleUntil(() -> session.server.verifyCode(mobile) != null);
        code.setText(session.server.verifyCode(mobile));
        // the code goes with another number, then with none
        for (String other : new String[]{"137" + (System.nanoTime() % 100000000L), ""}) {
            phone.setText(other);
            final int toasts = ShadowToast.shownToastCount();
            activity.findViewById(R.id.btn_bind_submit).performClick();
            ServerSession.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("", user.mobile);
        }
        // with the number it was sent to, that number is bound, on the server and in the app
        phone.setText(mobile);
        activity.findViewById(R.id.btn_bind_submit).performClick();
        ServerSession.idleUntil(() -> !user.mobile.isEmpty());
        assertEquals(mobile, user.mobile);
        ServerSession.idleUntil(() -> mobile.equals(ApiController.getInstance().getUserDetail().getMobile()));
    }
}
