/*
 * Runs HTTPCaller against a local com.sun HttpServer to check how replies reach a DataCallback.
 * setUp starts the server on a free loopback port with an /api/ok handler that records each
 * request's x-sid and x-latitude headers and body, plus an /api/broken handler that returns HTML
 * with status 500. It also installs a RuntimeData with sid "s1" as the shared instance HTTPCaller
 * reads, and tearDown stops the server and clears that instance. Callbacks arrive on Robolectric's
 * paused main looper, so the Result helper pumps that looper while polling until its callback
 * fires or 10 seconds pass.
 */
package com.app.model.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.controller.DataCallback;
import com.app.model.AppConfig;
import com.app.model.RuntimeData;
import com.app.model.protocol.GeneralResultP;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HTTPCallerTest {
    private HttpServer server;
    /**
     * Filled on the server's handler thread in request order; a missing header is stored as null.
     */
    private final List<String> sids = new ArrayList<>();
    private final List<String> latitudes = new ArrayList<>();
    private final List<String> bodies = new ArrayList<>();
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and the loopback address keeps the server
        // local; backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/ok", exchange -> {
            sids.add(exchange.getRequestHeaders().getFirst("x-sid"));
            latitudes.add(exchange.getRequestHeaders().getFirst("x-latitude"));
            bodies.add(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            // A JSON reply with error 0 and error_reason "fine", parsed into GeneralResultP by the
            // first test.
            reply(exchange, 200, "{\"error\":0,\"error_reason\":\"fine\"}");
        });
        // Status 500 with an HTML body, so the reply is both an HTTP error and not JSON.
        server.createContext("/api/broken", exchange -> reply(exchange, 500, "<html>oops</html>"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        RuntimeData data = new RuntimeData();
        data.init(RuntimeEnvironment.getApplication(), new AppConfig(false, false));
        // The sid is set before initHeaders; the first test expects it in the x-sid header.
        data.setSid("s1");
        data.initHeaders();
        RuntimeData.setInstance(data);
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clears the shared instance, so no later test inherits this sid or location.
        RuntimeData.setInstance(null);
    }

    @Test
    public void repliesAreParsedOnTheMainThreadAndFailuresHandNull() throws Exception {
        Result<GeneralResultP> ok = new Result<>();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("room_id", "7"));
        HTTPCaller.Instance().post(GeneralResultP.class, base + "/api/ok", params, ok);
        // Pumps the main looper until the callback has run; without that the reply would stay
        // queued.
        ok.await();
        assertTrue(ok.onMainThread);
        assertEquals("fine", ok.value.getError_reason());
        assertEquals("s1", sids.get(0));
        // Form parameters reach the server in the request body as name=value pairs.
        assertTrue(bodies.get(0).contains("room_id=7"));

        // What the presenters' null check rests on: an HTTP error without JSON and a refused
        // connection both end in dataCallback(null).
        Result<GeneralResultP> broken = new Result<>();
        // A GET to the 500 handler; its HTML body cannot be parsed as JSON.
        HTTPCaller.Instance().get(GeneralResultP.class, base + "/api/broken", broken);
        broken.await();
        assertNull(broken.value);
        // With the server stopped, the next request to the same URL is refused by the connection.
        server.stop(0);
        Result<GeneralResultP> refused = new Result<>();
        HTTPCaller.Instance().get(GeneralResultP.class, base + "/api/ok", refused);
        refused.await();
        assertNull(refused.value);
    }

    @Test
    public void aRequestForTheSameUrlDropsTheEarlierReplyEvenWhenItIsAlreadyQueued() throws Exception {
        Result<GeneralResultP> first = new Result<>();
        HTTPCaller.Instance().get(GeneralResultP.class, base + "/api/ok", first);
        // Waits up to 10 seconds for the server to record the first request, without idling the
        // main looper, so its callback stays queued.
        long end = System.currentTimeMillis() + 10000;
        while (sids.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // The first reply is read and posted to the (paused) main looper before the second request.
        Thread.sleep(300);
        Result<GeneralResultP> second = new Result<>();
        // Same URL as the first request; this later request must replace the earlier one.
        HTTPCaller.Instance().get(GeneralResultP.class, base + "/api/ok", second);
        second.await();
        // Runs whatever is still queued, including the first reply, so a callback that had not
        // been dropped would fire here.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!first.called);
    }

    @Test
    public void theDevicesPositionStaysOffARequestToAnotherHost() throws Exception {
        // base is not the app's server_url
        RuntimeData.getInstance().updateLocation(new double[]{31.2304, 121.4737});
        // The location was set above, before the request, so the header would have been built with
        // it if it were allowed.
        Result<GeneralResultP> ok = new Result<>();
        HTTPCaller.Instance().get(GeneralResultP.class, base + "/api/ok", ok);
        ok.await();
        // Null means the x-latitude header was absent from the request.
        assertNull(latitudes.get(0));
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The response length is sent up front in the headers, so the body written next must be
        // exactly these bytes.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Reads until end of stream in 1 KB chunks; an empty body yields an empty array.
     */
    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The callback records what it got, and on which thread, for the tests to check after await.
     */
    static class Result<T> extends DataCallback<T> {
        T value;
        /**
         * Separate from value, because failures deliver null and value alone could not show a call
         * happened.
         */
        boolean called;
        boolean onMainThread;

        @Override
        public void dataCallback(T object) {
            value = object;
            called = true;
            // True when dataCallback runs on the main looper's thread, which the first test
            // requires.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * Polls every 10 ms for up to 10 seconds, idling the paused main looper each round so
         * posted callbacks run.
         */
        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!called && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Fails with "no callback" if time ran out before dataCallback ran.
            assertTrue("no callback", called);
        }
    }
}
