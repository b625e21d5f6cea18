package com.app.controller.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.app.activity.WebActivity;
import com.app.activity.WebActivityOriginal;
import com.app.controller.ControllerLocator;
import com.app.model.AppConfig;
import com.app.model.BaseAppContext;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.form.WebForm;
import com.app.yuewangame.mode.YWFunctionRouter;
import com.kakazhibo.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlDispatchTest {

    @Test
    public void linksOpenByTheirScheme() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig config = new AppConfig(false, false);
        YWFunctionRouter router = new YWFunctionRouter();
        config.appFunctionRouter = router;
        ControllerLocator.getController().initWithRuntime(app, config, FRuntimeData.getInstance());
        RuntimeData.getInstance().setSid("s9");
        String server = app.getString(R.string.server_url);
        String web = (BaseAppContext.X86 ? WebActivityOriginal.class : WebActivity.class).getName();

        // url:// with a relative path: the in-app web view on the server's page, with the session.
        router.openWeex("url://m/users/account");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(web, page.getComponent().getClassName());
        assertTrue(((WebForm) page.getSerializableExtra("param")).getUrl().startsWith(server + "/m/users/account?sid=s9&"));

        // m/ paths go to the same web view.
        router.openWeex("m/medals");
        assertTrue(((WebForm) shadowOf(app).getNextStartedActivity().getSerializableExtra("param")).getUrl().startsWith(server + "/m/medals"));

        // browser:// leaves the app for the system browser with an http URL.
        router.openWeex("browser://news.example/a");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://news.example/a", browser.getDataString());

        // Anything else is handed to the system as it is.
        router.openWeex("geo:0,0?q=cafe");
        assertEquals("geo:0,0?q=cafe", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
