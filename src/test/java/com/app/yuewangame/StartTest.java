/*
 * Starts the real server.Main on port 8080, launches SplashActivity with no signed-in user and
 * polls for up to fifteen seconds until the splash starts another activity. It then checks that
 * the next screen is ThirdAuthActivity and that the boot config filled FRuntimeData's product
 * menus. Finally it builds the sign-in screen and draws its decor view to a PNG file. setUp and
 * tearDown own the server, so each run binds and then frees the port.
 */
package com.app.yuewangame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.app.model.FRuntimeData;
import com.app.yuewangame.mode.YueWanApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start: the launcher screen loads the boot config from the server and, with no session, opens sign-in.
 * Run alone it is the README's "Start the app": it prints the screens it opens, in order, and draws the one it reaches
 * to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Started on a fixed port in setUp and stopped in tearDown, so two runs at once would collide
     * on that port.
     */
    private server.Main server;

    @Before
    public void setUp() throws Exception {
        server = new server.Main();
        server.start(8080);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launchWithoutSessionLoadsBootConfigAndOpensThirdPartySignIn() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YueWanApplication);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("screen opened: " + splash.getClass().getName());
        Intent next = null;
        // Each pass drains the main looper, checks the started-activity queue and sleeps 20 ms so
        // the server threads can answer; the loop ends at the first intent or after 15000 ms,
        // about 750 passes at most.
        long end = System.currentTimeMillis() + 15000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull("the launcher screen opened nothing", next);
        assertEquals(ThirdAuthActivity.class.getName(), next.getComponent().getClassName());
        // A non-empty menu list shows the boot config was loaded and stored, not just that the
        // next screen opened.
        assertTrue(FRuntimeData.getInstance().getProduct_menus().size() > 0);
        ThirdAuthActivity signIn = Robolectric.buildActivity(ThirdAuthActivity.class, next).setup().get();
        System.out.println("screen opened: " + signIn.getClass().getName());
        View screen = signIn.getWindow().getDecorView();
        // The bitmap takes the laid-out width and height of the decor view after setup.
        Bitmap image = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(image));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        File file = new File("target", "start-screen.png");
        FileOutputStream out = new FileOutputStream(file);
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen reached, drawn to " + file.getAbsolutePath());
    }
}
