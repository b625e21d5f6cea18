// Stands in for the app's server: starts the HTTP API, file store and WebSocket on loopback, and routes each request to its area.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class Main implements HttpHandler {
    public interface Handler {
        JsonObject handle(Req r);
    }

    public final Store store = new Store();
    final Map<String, Handler> routes = new HashMap<String, Handler>();
    private HttpServer http;
    private ExecutorService pool;
    private Push push;
    private Pages pages;
    private int port;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new Main().start(port);
        System.out.println("[server] listening on http://127.0.0.1:" + port + " (websocket on " + (port + 1) + ")");
    }

    public Main() {
        new AccountApi(this);
        new SocialApi(this);
        new RoomApi(this);
        new GiftApi(this);
        new GroupApi(this);
        new ChatApi(this);
        new FeedApi(this);
        new GameApi(this);
        new ConfigApi(this);
        pages = new Pages(store);
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Starts HTTP on the loopback port and the WebSocket on port + 1. */
    public void start(int port) throws IOException {
        this.port = port;
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        http.createContext("/", this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "server-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        push = new Push(new InetSocketAddress(lo, port + 1), store);
        store.push = push;
        push.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
        }
        if (push != null) {
            try {
                push.stop(500);
            } catch (Exception e) {
                // already closed
            }
        }
    }

    public int port() {
        return port;
    }

    /** A test's own credit: adds diamonds to a user's balance. No HTTP request can do this. */
    public void credit(int userId, int diamonds) {
        synchronized (store) {
            store.need(userId).diamond += diamonds;
        }
    }

    /** A test's own release: a version with its APK, which the version check offers to older clients. */
    public void release(int versionCode, String versionName, String feature, byte[] apk) {
        synchronized (store) {
            String path = "/files/apk/" + versionCode + ".apk";
            store.putObject(path, "application/vnd.android.package-archive", apk);
            store.versions.add(Store.o("version_code", versionCode, "version_name", versionName, "feature", feature, "file_url", path));
        }
    }

    /** The last verification code generated for a phone (also written to the log, standing in for SMS). */
    public String verifyCode(String mobile) {
        synchronized (store) {
            return store.codes.get(mobile);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equalsIgnoreCase("PUT")) {
                String key = path.startsWith("/" + ConfigApi.BUCKET + "/") ? path.substring(ConfigApi.BUCKET.length() + 1) : path;
                store.putObject("/files/" + ConfigApi.BUCKET + key, ex.getRequestHeaders().getFirst("Content-Type"),
                        Req.readAll(ex.getRequestBody()));
                // The ETag is a hex hash of the request path, unlike object storage, which returns
                // an MD5 digest of the uploaded bytes for a plain PUT, so two different uploads to
                // the same key get the same ETag here.
                ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(path.hashCode()) + "\"");
                ex.getResponseHeaders().add("x-oss-request-id", store.token());
                send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            if (path.startsWith("/files/catalog/")) {
                send(ex, 200, path.endsWith(".wav") ? "audio/wav" : "image/png", placeholder(path));
                return;
            }
            Store.StoredFile f = store.file(path);
            if (f != null && ex.getRequestMethod().equalsIgnoreCase("GET")) {
                send(ex, 200, f.type, f.data);
                return;
            }
            Req r = new Req(ex, store);
            if (path.startsWith("/m/") && !r.has("payment_type")) {
                String html;
                synchronized (store) {
                    html = pages.render(r);
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "<html><body>not found</body></html>" : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler h = routes.get(r.path.startsWith("/") ? r.path : "/" + r.path);
            if (h == null) {
                send(ex, 404, "application/json", "{\"error\":-1,\"error_reason\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject out;
            try {
                synchronized (store) {
                    r.locate();
                    out = h.handle(r);
                }
                if (!out.has("error")) {
                    out.addProperty("error", 0);
                }
                if (!out.has("error_reason")) {
                    out.addProperty("error_reason", "");
                }
                if (!out.has("error_url")) {
                    out.addProperty("error_url", "");
                }
            } catch (Req.Fail fail) {
                out = new JsonObject();
                out.addProperty("error", -1);
                out.addProperty("error_code", fail.code);
                out.addProperty("error_reason", fail.getMessage());
            }
            store.log(r.method + " " + r.path + " -> " + out.get("error") + " " + Store.s(out, "error_reason"));
            send(ex, 200, "application/json; charset=utf-8", absolute(out, r.base).toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Turns the server's own file paths (/files/...) into absolute URLs for the host the client used. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) {
            return e;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), absolute(en.getValue(), base));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(absolute(x, base));
            }
            return a;
        }
        if (e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/files/") || s.startsWith("/m/")) {
                return new JsonPrimitive(base + s);
            }
        }
        return e;
    }

    private static byte[] placeholder(String path) throws IOException {
        if (path.endsWith(".wav")) {
            int samples = 8000;
            byte[] wav = new byte[44 + samples];
            String head = "RIFF....WAVEfmt ";
            System.arraycopy(head.getBytes(StandardCharsets.ISO_8859_1), 0, wav, 0, 16);
            putLe(wav, 4, 36 + samples, 4);
            putLe(wav, 16, 16, 4);
            putLe(wav, 20, 1, 2);
            putLe(wav, 22, 1, 2);
            putLe(wav, 24, 8000, 4);
            putLe(wav, 28, 8000, 4);
            putLe(wav, 32, 1, 2);
            putLe(wav, 34, 8, 2);
            System.arraycopy("data".getBytes(StandardCharsets.ISO_8859_1), 0, wav, 36, 4);
            putLe(wav, 40, samples, 4);
            for (int i = 44; i < wav.length; i++) {
                wav[i] = (byte) 128;
            }
            return wav;
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void putLe(byte[] b, int at, int v, int n) {
        for (int i = 0; i < n; i++) {
            b[at + i] = (byte) (v >> (8 * i));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }
}
