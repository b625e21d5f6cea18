/*
 * Sends HTTP requests through one OkHttp client and brings their outcomes back to the main thread.
 * Each public request method gets a Request.Builder from builder(), adds a body from formBody() or
 * multipart() if it needs one, and passes it to send(). send() enqueues the call and records it in
 * the calls map under its key, then parses the reply with parse(), and deliver() posts the outcome
 * to the main-thread Handler. Raw gets and downloads use the same builder and the same map, but
 * hand the reply to an HttpResponseHandler or to save(), which writes the file and reports
 * progress through post(). Because all request kinds share the calls map, a new request that
 * cancels by key also stops a pending call of another kind under that key.
 */
package com.app.model.net;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.app.controller.DataCallback;
import com.app.model.RuntimeData;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.github.lizhangqu.coreprogress.ProgressUIListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP client of the app (OkHttp). The JSON reply is parsed into the given class with Gson and
 * handed to the DataCallback on the main thread: a 2xx reply that parses goes to
 * dataCallback(result); any other reply to dataCallback(code, parsedOrNull, body); a transport
 * failure to dataCallback(-1, null, null), which ends in dataCallback(null). Requests carry
 * RuntimeData's headers unless the caller passes its own; form and multipart bodies also carry
 * the common fields. With autoCancel (the default) a new request cancels the pending one with the
 * same key (the tag, or else the URL); a cancelled request calls back nothing.
 */
public class HTTPCaller {
    /**
     * Shared instance, created lazily in Instance() under the class lock. Objects from
     * newInstance() have their own calls map, so their requests never cancel those of the shared
     * instance.
     */
    private static HTTPCaller instance = null;
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    /**
     * Bound to the main looper because OkHttp runs its callbacks on its own threads. Every
     * DataCallback and ProgressUIListener call is posted through this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /**
     * At most one pending Call per key. It is written from the caller's thread and from OkHttp's
     * threads, hence the concurrent map. Entries are removed with remove(key, call), which only
     * drops the entry while it still maps to that call, so a newer request under the same key
     * keeps its entry.
     */
    private final Map<String, Call> calls = new ConcurrentHashMap<>();
    private OkHttpClient client;

    private HTTPCaller() {
        // Starts with the timeouts of a default HttpConfig; setHttpConfig can replace them later.
        setHttpConfig(new HttpConfig());
    }

    public static synchronized HTTPCaller Instance() {
        if (instance == null) {
            instance = new HTTPCaller();
        }
        return instance;
    }

    public static HTTPCaller newInstance() {
        return new HTTPCaller();
    }

    /**
     * Builds a new client; calls already enqueued keep running on the old one. Timeouts are taken
     * as seconds. Returns this so a newInstance() can be configured in one chain.
     */
    public HTTPCaller setHttpConfig(HttpConfig config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS)
                .writeTimeout(config.getWriteTimeout(), TimeUnit.SECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.SECONDS)
                .build();
        return this;
    }

    public <T> void get(Class<T> clazz, String url, DataCallback<T> callback) {
        get(clazz, url, callback, true);
    }

    public <T> void get(Class<T> clazz, String url, DataCallback<T> callback, boolean autoCancel) {
        send(clazz, url, builder(url, null), callback, autoCancel);
    }

    public <T> void get(Class<T> clazz, String tag, String url, Header[] headers, DataCallback<T> callback) {
        // The tag, when it is not empty, becomes the cancel key instead of the URL, so two
        // requests to the same URL with different tags do not cancel each other.
        send(clazz, key(tag, url), builder(url, headers), callback, true);
    }

    public <T> void post(Class<T> clazz, String url, List<NameValuePair> params, DataCallback<T> callback) {
        post(clazz, url, params, callback, true);
    }

    public <T> void post(Class<T> clazz, String url, List<NameValuePair> params, DataCallback<T> callback, boolean autoCancel) {
        Request.Builder b = builder(url, null);
        // builder() returns null for a URL OkHttp rejects; send() then reports that as a failure
        // with code -1.
        if (b != null) {
            b.post(formBody(params));
        }
        send(clazz, url, b, callback, autoCancel);
    }

    public <T> void post(Class<T> clazz, String tag, String url, Header[] headers, List<NameValuePair> params, DataCallback<T> callback) {
        Request.Builder b = builder(url, headers);
        if (b != null) {
            b.post(formBody(params));
        }
        send(clazz, key(tag, url), b, callback, true);
    }

    /**
     * Multipart post; a NameValuePair made with isFile sends the file at its value's path.
     */
    public <T> void postFile(Class<T> clazz, String url, List<NameValuePair> params, DataCallback<T> callback) {
        Request.Builder b = builder(url, null);
        if (b != null) {
            b.post(multipart(params).build());
        }
        send(clazz, url, b, callback, true);
    }

    /**
     * Multipart post with the bytes as one more file part named partName.
     */
    public <T> void postFile(Class<T> clazz, String url, List<NameValuePair> params, String partName, byte[] data, DataCallback<T> callback, boolean autoCancel) {
        Request.Builder b = builder(url, null);
        if (b != null) {
            MultipartBody.Builder body = multipart(params);
            // The file name sent for this part is partName itself, and the bytes go as
            // application/octet-stream.
            body.addFormDataPart(partName, partName, RequestBody.create(OCTET_STREAM, data));
            b.post(body.build());
        }
        send(clazz, url, b, callback, autoCancel);
    }

    public <T> void delete(Class<T> clazz, String tag, String url, Header[] headers, DataCallback<T> callback) {
        Request.Builder b = builder(url, headers);
        if (b != null) {
            b.delete();
        }
        send(clazz, key(tag, url), b, callback, true);
    }

    /**
     * The URL also serves as the cancel key here.
     */
    public void get(String url, Header[] headers, HttpResponseHandler responseHandler) {
        get(url, url, headers, responseHandler, true);
    }

    /**
     * Raw request: the HttpResponseHandler reads the reply on the HTTP thread.
     */
    public void get(String key, String url, Header[] headers, HttpResponseHandler responseHandler, boolean autoCancel) {
        // The cancel runs before the URL is checked, so even a bad URL stops the pending call
        // under this key. A bad URL then calls onFailure(-1, null) at once on the caller's thread.
        if (autoCancel) {
            autoCancel(key);
        }
        Request.Builder b = builder(url, headers);
        if (b == null) {
            responseHandler.onFailure(-1, null);
            return;
        }
        Call call = client.newCall(b.build());
        // No code in this class removes this entry when the reply arrives; only a later request
        // with the same key or autoCancel(key) does.
        calls.put(key, call);
        // The handler is OkHttp's Callback itself, so its methods run on OkHttp's thread and
        // nothing is posted to the main thread for it.
        call.enqueue(responseHandler);
    }

    /**
     * Cancels the pending request with this key (tag or URL), if any.
     */
    public void autoCancel(String key) {
        // The entry is removed before the cancel. When send's callbacks later see the cancelled
        // call, they deliver nothing.
        Call call = calls.remove(key);
        if (call != null) {
            call.cancel();
        }
    }

    public void downloadFile(String url, String path, ProgressUIListener listener) {
        // A start of 0 sends no Range header, and save() truncates any existing file to zero
        // length before writing.
        download(url, path, 0, listener);
    }

    /**
     * Resumes into the file at path from its current length (an HTTP Range request).
     */
    public void downloadFileWithRange(String url, String path, String taskId, ProgressUIListener listener) {
        File file = new File(path);
        // For example, an existing file of 1000 bytes sends "Range: bytes=1000-"; a missing file
        // starts from 0 like downloadFile.
        download(url, path, file.exists() ? file.length() : 0, listener);
    }

    public void downloadFilePause(String url) {
        // Downloads are keyed by their URL, so this cancels the transfer. Bytes already written
        // stay in the file, and downloadFileWithRange can resume from its length.
        autoCancel(url);
    }

    public List<NameValuePair> getCommonField() {
        return RuntimeData.getInstance().getCommonField();
    }

    public String getCommonFieldString() {
        return RuntimeData.getInstance().getCommonFieldString();
    }

    /**
     * Sets a common field (e.g. imei), adding it when it is not there yet.
     */
    public void updateCommonField(String name, String value) {
        // The value is set on the pair objects that getCommonField() returns, and a missing name
        // is appended to that list. Only the first pair with a matching name is updated.
        List<NameValuePair> fields = getCommonField();
        for (NameValuePair nvp : fields) {
            if (nvp.getName().equals(name)) {
                nvp.setValue(value);
                return;
            }
        }
        fields.add(new NameValuePair(name, value));
    }

    private String key(String tag, String url) {
        // For example, a null or "" tag gives the URL as the key, and a tag of "room" gives
        // "room".
        return tag == null || tag.length() == 0 ? url : tag;
    }

    /**
     * A request builder for url with the given headers, else RuntimeData's; null for a URL that
     * OkHttp cannot take.
     */
    private Request.Builder builder(String url, Header[] headers) {
        Request.Builder b;
        try {
            // OkHttp's Request.Builder.url throws IllegalArgumentException for a URL that is not
            // http or https and NullPointerException for null; both are turned into a null
            // builder.
            b = new Request.Builder().url(url);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
        // Headers passed by the caller replace RuntimeData's headers entirely rather than adding
        // to them. Null entries and entries with a null name or value are skipped, and header()
        // keeps only the last value given for a name.
        Header[] all = headers != null ? headers : RuntimeData.getInstance().getHeaders();
        if (all != null) {
            for (Header header : all) {
                if (header != null && header.getName() != null && header.getValue() != null) {
                    b.header(header.getName(), header.getValue());
                }
            }
        }
        // The device's last fix goes with the app's own requests (the server's nearby lists).
        RuntimeData runtime = RuntimeData.getInstance();
        // Sent only when the caller passed no headers and the URL lies under the current server's
        // base URL. The trailing "/" makes a URL that merely starts with the same text, such as a
        // longer host name, not match.
        if (headers == null && url.startsWith(runtime.getCurrentServerUrl() + "/") && runtime.latitude != null && runtime.latitude.length() > 0) {
            b.header("x-latitude", runtime.latitude).header("x-longitude", runtime.longitude);
        }
        return b;
    }

    private RequestBody formBody(List<NameValuePair> params) {
        FormBody.Builder body = new FormBody.Builder();
        // Common fields come first and the caller's params after them; a name present in both
        // lists is sent twice.
        for (NameValuePair nvp : getCommonField()) {
            body.add(nvp.getName(), value(nvp));
        }
        if (params != null) {
            for (NameValuePair nvp : params) {
                body.add(nvp.getName(), value(nvp));
            }
        }
        return body.build();
    }

    private MultipartBody.Builder multipart(List<NameValuePair> params) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (NameValuePair nvp : getCommonField()) {
            body.addFormDataPart(nvp.getName(), value(nvp));
        }
        if (params != null) {
            for (NameValuePair nvp : params) {
                if (nvp.isFile()) {
                    File file = new File(value(nvp));
                    // A file param whose path does not name an existing regular file is left out
                    // of the body without any error.
                    if (file.isFile()) {
                        body.addFormDataPart(nvp.getName(), file.getName(), RequestBody.create(OCTET_STREAM, file));
                    }
                } else {
                    body.addFormDataPart(nvp.getName(), value(nvp));
                }
            }
        }
        return body;
    }

    private String value(NameValuePair nvp) {
        // Null values become "" so that the form and multipart builders always receive a string.
        return nvp.getValue() == null ? "" : nvp.getValue();
    }

    private <T> void send(final Class<T> clazz, final String key, Request.Builder b, final DataCallback<T> callback, boolean autoCancel) {
        // A bad URL is reported without a key or call: no map entry is touched and no pending call
        // is cancelled.
        if (b == null) {
            deliver(callback, false, -1, null, null);
            return;
        }
        if (autoCancel) {
            // The old call is cancelled before the new one is stored, so the put below replaces
            // its entry.
            autoCancel(key);
        }
        final Call call = client.newCall(b.build());
        calls.put(key, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A cancelled call reaches onFailure too; it is skipped so a cancelled request
                // calls back nothing.
                if (!c.isCanceled()) {
                    deliver(key, c, callback, false, -1, null, null);
                }
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                ResponseBody body = response.body();
                // The body is read fully on OkHttp's thread, then the response is closed to free
                // the connection before parsing.
                byte[] bytes = body == null ? new byte[0] : body.bytes();
                response.close();
                T result = parse(clazz, bytes);
                // Checked after the body is read, so a request cancelled while its body was
                // downloading also calls back nothing.
                if (c.isCanceled()) {
                    return;
                }
                // Success needs both a 2xx code and a non-null parse. For example, a 200 reply
                // with an empty body parses to null with Gson and goes to dataCallback(200, null,
                // bytes). With String.class every 2xx reply succeeds, because parse() never
                // returns null for it.
                deliver(key, c, callback, response.isSuccessful() && result != null, response.code(), result, bytes);
            }
        });
    }

    private <T> T parse(Class<T> clazz, byte[] bytes) {
        String text = new String(bytes, Charset.forName("UTF-8"));
        // String results are the raw UTF-8 text, never null.
        if (clazz == String.class) {
            return clazz.cast(text);
        }
        try {
            // Gson returns null for empty text. Malformed JSON raises a JsonParseException
            // subclass, which is caught and turned into null like a type mismatch.
            return gson.fromJson(text, clazz);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    /**
     * Without a key or call there is no map entry to drop and no cancel check on the main thread.
     */
    private <T> void deliver(final DataCallback<T> callback, final boolean success, final int code, final T result, final byte[] body) {
        deliver(null, null, callback, success, code, result, body);
    }

    /** The call stays pending until its reply runs, so a newer request can still cancel a reply already posted. */
    private <T> void deliver(final String key, final Call call, final DataCallback<T> callback, final boolean success, final int code, final T result, final byte[] body) {
        // With no callback the reply is only used to drop the call's map entry.
        if (callback == null) {
            if (call != null) {
                calls.remove(key, call);
            }
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (call != null) {
                    if (call.isCanceled()) {
                        return;
                    }
                    // remove(key, call) leaves alone an entry that a newer request under the same
                    // key has put in the meantime.
                    calls.remove(key, call);
                }
                if (success) {
                    callback.dataCallback(result);
                } else {
                    callback.dataCallback(code, result, body);
                }
            }
        });
    }

    private void download(final String url, final String path, final long start, final ProgressUIListener listener) {
        Request.Builder b = builder(url, null);
        if (b == null) {
            return;
        }
        if (start > 0) {
            // For example, a start of 1000 sends "Range: bytes=1000-", asking only for the bytes
            // after the first 1000.
            b.header("Range", "bytes=" + start + "-");
        }
        // Downloads always cancel first, and their key is the URL, so this also stops any untagged
        // request pending for the same URL.
        autoCancel(url);
        Call call = client.newCall(b.build());
        calls.put(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Failures, cancels included, only drop the entry; the listener hears nothing.
                calls.remove(url, c);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // Only a 206 reply means the server honoured the Range, so writing
                        // continues at start. A 200 reply carries the whole file, so it is written
                        // from 0. For example, a start of 1000 answered with 200 rewrites the file
                        // from its beginning.
                        save(response, path, response.code() == 206 ? start : 0, listener);
                    }
                } finally {
                    // The finally block makes the entry go and the response close even when save()
                    // throws.
                    calls.remove(url, c);
                    response.close();
                }
            }
        });
    }

    private void save(Response response, String path, final long offset, final ProgressUIListener listener) throws IOException {
        ResponseBody body = response.body();
        // The total covers the whole file. For example, an offset of 1000 with a contentLength of
        // 500 gives 1500, while an unknown length (-1) keeps the total at -1.
        final long total = body.contentLength() < 0 ? -1 : offset + body.contentLength();
        File file = new File(path);
        // Missing parent directories are created before the file is opened.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        InputStream in = body.byteStream();
        try {
            // Cuts off anything past the resume point, so a file is emptied when the offset is 0
            // and stale bytes do not remain after new data.
            out.setLength(offset);
            out.seek(offset);
            post(listener, 0, offset, total, 0);
            byte[] buffer = new byte[8192];
            long done = offset;
            long begin = SystemClock.elapsedRealtime();
            long last = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                long now = SystemClock.elapsedRealtime();
                // Progress is posted at most about every 100 ms. Since last starts at 0, the first
                // chunk is always reported.
                if (now - last >= 100) {
                    last = now;
                    // Speed is in bytes per second for this session only. For example, 50000 new
                    // bytes after 500 ms give 100000; Math.max(1, …) keeps the divisor above zero.
                    post(listener, 1, done, total, (done - offset) * 1000f / Math.max(1, now - begin));
                }
            }
            // A last progress event always follows the loop. An unknown total is replaced by done
            // here, so the listener sees the download reach its end.
            post(listener, 1, done, total == -1 ? done : total, (done - offset) * 1000f / Math.max(1, SystemClock.elapsedRealtime() - begin));
            post(listener, 2, done, total, 0);
        } finally {
            // Both streams are closed even when a read or write fails, for example when a pause
            // cancels the call mid-transfer.
            out.close();
            in.close();
        }
    }

    /**
     * Hands a download event to the listener on the main thread: 0 start, 1 progress, 2 finish.
     */
    private void post(final ProgressUIListener listener, final int event, final long done, final long total, final float speed) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (event == 0) {
                    listener.onUIProgressStart(total);
                } else if (event == 1) {
                    // The fraction is done over total. For example, 750 of 1500 gives 0.5; an
                    // unknown (-1) or zero total gives 0.
                    listener.onUIProgressChanged(done, total, total > 0 ? done / (float) total : 0, speed);
                } else {
                    listener.onUIProgressFinish();
                }
            }
        });
    }
}
