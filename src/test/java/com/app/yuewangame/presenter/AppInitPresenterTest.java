package com.app.yuewangame.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.model.APIDefineConst;
import com.app.model.AppConfig;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.yuewangame.callback.BasicLoadingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInitPresenterTest {
    private server.Main server;

    @Before
    public void setUp() throws Exception {
        server = new server.Main();
        server.start(8080);
        AppConfig config = new AppConfig(false, false);
        config.xCode = "kakazhibo";
        config.channel = "official";
        config.api_version = APIDefineConst.API_VERSION;
        RuntimeData.setInstance(FRuntimeData.getInstance());
        RuntimeData.getInstance().init(RuntimeEnvironment.getApplication(), config);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Start: boot_config fills the runtime data, the view is told to go on, then the banners are stored. */
    @Test
    public void loadCommonsStoresTheBootConfigAndTheBanners() throws Exception {
        StartView view = new StartView();
        new AppInitPresenter(view, RuntimeEnvironment.getApplication()).loadCommons();
        long end = System.currentTimeMillis() + 10000;
        while ((view.shown == 0 || FRuntimeData.getInstance().getBannerP() == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, view.shown);
        assertEquals(null, view.failure);
        assertTrue(FRuntimeData.getInstance().getQr_code_image_url().endsWith("/files/catalog/qr/app.png"));
        assertTrue(FRuntimeData.getInstance().getProduct_menus().size() > 0);
        assertEquals("User agreement", FRuntimeData.getInstance().getAgreement_title());
        assertNotNull(FRuntimeData.getInstance().getBannerP());
    }

    static class StartView implements BasicLoadingView {
        int shown;
        String failure;

        @Override
        public void showLoading() {
            shown++;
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
