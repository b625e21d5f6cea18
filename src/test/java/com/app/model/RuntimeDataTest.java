/*
 * Pins how RuntimeData builds URLs. Relative paths, with or without a leading slash, are joined to
 * the server_url string with one slash, and absolute URLs pass through. getExclusiveURL keeps
 * using the configured server even after initServerUrl moves ordinary paths to another host. A
 * session id is added as a sid query only to server paths.
 */
package com.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kakazhibo.main.R;

@RunWith(RobolectricTestRunner.class)
public class RuntimeDataTest {

    @Test
    public void serverPathsResolveAgainstTheConfiguredServerAndAbsoluteUrlsStay() {
        RuntimeData data = new RuntimeData();
        data.init(RuntimeEnvironment.getApplication(), new AppConfig(false, false));
        String server = RuntimeEnvironment.getApplication().getString(R.string.server_url);

        assertEquals(server + "/api/rooms/detail", data.getURL("/api/rooms/detail"));
        // Without a leading slash the path still gets exactly one slash after the server.
        assertEquals(server + "/api/users/emchat", data.getURL("api/users/emchat"));
        assertEquals("https://cdn.example/a.png", data.getURL("https://cdn.example/a.png"));
        assertEquals(server + "/home/ping", data.getExclusiveURL("/home/ping"));

        // A domain from /home/ping moves every later path to that server; a bad one is refused.
        assertFalse(data.initServerUrl("not a url"));
        // The new base ends in a slash, yet /api/banners yields only one slash after the port.
        assertTrue(data.initServerUrl("http://127.0.0.1:9/"));
        assertEquals("http://127.0.0.1:9/api/banners", data.getURL("/api/banners"));
        // Still resolves against server_url after the switch.
        assertEquals(server + "/home/ping", data.getExclusiveURL("/home/ping"));

        // Server pages get the session when asked to; other hosts never do.
        data.setSid("s42");
        // With the flag set to true, a sid query is added to server paths.
        assertEquals("http://127.0.0.1:9/m/users/account?sid=s42", data.getURL("/m/users/account", true));
        assertEquals("https://cdn.example/x", data.getURL("https://cdn.example/x", true));
    }
}
