package com.app.yuewangame.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.model.APIDefineConst;
import com.app.model.AppConfig;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.protocol.UserDetailP;
import com.app.yuewangame.callback.UserDetailView;
import com.app.yuewangame.mode.YWFunctionRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPhonePresenterTest {
    private server.Main server;
    private server.Store.User user;

    @Before
    public void setUp() throws Exception {
        server = new server.Main();
        server.start(8080);
        user = server.store.newUser("13800000003", "secret3");
        AppConfig config = new AppConfig(false, false);
        config.xCode = "kakazhibo";
        config.channel = "official";
        config.api_version = APIDefineConst.API_VERSION;
        config.appFunctionRouter = new YWFunctionRouter();
        RuntimeData.setInstance(FRuntimeData.getInstance());
        RuntimeData.getInstance().init(RuntimeEnvironment.getApplication(), config);
        RuntimeData.getInstance().setSid("");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A wrong password shows the server's reason and stores no session. */
    @Test
    public void wrongPasswordShowsTheErrorAndStoresNoSid() throws Exception {
        LoginView view = new LoginView();
        new UserPhonePresenter(view).login("13800000003", "wrong");
        waitFor(view);
        assertEquals("wrong phone or password", view.failure);
        assertNull(view.shown);
        assertEquals("", RuntimeData.getInstance().getSid());
    }

    /** The right password stores the session id, loads the boot config and hands the user on. */
    @Test
    public void rightPasswordStoresTheSid() throws Exception {
        LoginView view = new LoginView();
        new UserPhonePresenter(view).login("13800000003", "secret3");
        waitFor(view);
        assertNull(view.failure);
        assertTrue(RuntimeData.getInstance().getSid().length() > 0);
        assertEquals(RuntimeData.getInstance().getSid(), view.shown.getSid());
        assertEquals(user.id, view.shown.getId());
    }

    private static void waitFor(LoginView view) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (view.failure == null && view.shown == null && !view.next && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static class LoginView implements UserDetailView {
        UserDetailP shown;
        String failure;
        boolean next;

        @Override
        public void showUserDetail(UserDetailP result) {
            shown = result;
        }

        @Override
        public void showMessage(String result) {
        }

        @Override
        public void onRetry() {
        }

        @Override
        public void onPhoneSelected(String phone) {
        }

        @Override
        public void showLoading() {
            next = true;
        }

        @Override
        public void hideLoading() {
            next = true;
        }

        @Override
        public void netUnable() {
            failure = "netUnable";
        }

        @Override
        public void netUnablePrompt() {
            failure = "netUnablePrompt";
        }

        @Override
        public void requestDataFail(String str) {
            failure = str;
        }

        @Override
        public void requestDataFinish() {
        }

        @Override
        public void showToast(int i) {
        }

        @Override
        public void showToast(String str) {
        }

        @Override
        public void startRequestData() {
        }
    }
}
