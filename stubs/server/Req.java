// Stands in for the app's server: one parsed HTTP request (query, form and multipart fields, uploads, x-sid session).
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    public final Map<String, Upload> files = new LinkedHashMap<String, Upload>();
    public final Map<String, String> headers = new LinkedHashMap<String, String>();
    public final String sid;
    public final String base;
    public byte[] body = new byte[0];
    final Store store;

    public static class Upload {
        public String name;
        public String type;
        public byte[] data;
    }

    /** An error reply: error -1 with the given error_code and error_reason. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        method = ex.getRequestMethod().toUpperCase();
        String p = ex.getRequestURI().getRawPath();
        path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
        String host = ex.getRequestHeaders().getFirst("Host");
        base = "http://" + (host == null ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host);
        parseQuery(ex.getRequestURI().getRawQuery());
        body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(type);
        }
        for (String k : ex.getRequestHeaders().keySet()) {
            headers.put(k.toLowerCase(), ex.getRequestHeaders().getFirst(k));
        }
        String s = ex.getRequestHeaders().getFirst("x-sid");
        if (s == null || s.isEmpty()) {
            s = params.get("sid");
        }
        sid = s;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void parseQuery(String q) throws IOException {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            params.put(k, v);
        }
    }

    private void parseMultipart(String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2);
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (name != null) {
                if (filename != null) {
                    Upload u = new Upload();
                    u.name = filename;
                    u.data = data;
                    u.type = "application/octet-stream";
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            u.type = line.substring(13).trim();
                        }
                    }
                    files.put(name, u);
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
            if (i < 0) {
                return null;
            }
            i += 1;
        } else {
            i += 2;
        }
        int s = i + key.length() + 2;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public String str(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    public boolean has(String key) {
        String v = params.get(key);
        return v != null && !v.isEmpty() && !v.equals("null");
    }

    public int num(String key) {
        return num(key, 0);
    }

    public int num(String key, int def) {
        try {
            return Integer.parseInt(params.get(key).trim());
        } catch (Exception e) {
            try {
                return (int) Double.parseDouble(params.get(key).trim());
            } catch (Exception e2) {
                return def;
            }
        }
    }

    public double dbl(String key) {
        try {
            return Double.parseDouble(params.get(key).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean flag(String key) {
        String v = str(key);
        return v.equals("1") || v.equals("true");
    }

    /** The logged-in user of this request's sid; an error reply when there is none. */
    public Store.User user() {
        Store.User u = store.userBySid(sid);
        if (u == null) {
            throw new Fail(-100, "please log in");
        }
        return u;
    }

    /** Keeps the position the request carries (latitude/longitude fields or x-latitude/x-longitude headers). */
    void locate() {
        Store.User u = viewer();
        String lat = has("latitude") ? str("latitude") : headers.get("x-latitude");
        String lng = has("longitude") ? str("longitude") : headers.get("x-longitude");
        if (u != null && lat != null && lng != null) {
            try {
                u.lat = Double.parseDouble(lat);
                u.lng = Double.parseDouble(lng);
            } catch (NumberFormatException e) {
                // position left as it was
            }
        }
    }

    /** The logged-in user or null. */
    public Store.User viewer() {
        return store.userBySid(sid);
    }

    /** Stores the upload under the field name and returns its URL, or null when there is none. */
    public String saveFile(String field) {
        Upload u = files.get(field);
        if (u == null || u.data.length == 0) {
            return null;
        }
        return store.putFile("upload/" + field, u.name, u.type, u.data);
    }

    public JsonObject obj() {
        return new JsonObject();
    }
}
