/*
 * Subclasses override only the callbacks they need, since each one is an empty default. HTTPCaller
 * enqueues the handler itself as the OkHttp Callback, so these methods run on OkHttp's worker
 * thread and must hand any UI work to the main thread themselves.
 */
package com.app.model.net;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Raw response handler for HTTPCaller.get(url, headers, handler). Runs on the HTTP worker thread.
 * A streaming handler (isAsyn) gets the body as a stream in onStream; otherwise the whole body
 * goes to onSuccess (2xx) or onFailure. A transport failure is onFailure(-1, null).
 */
public class HttpResponseHandler implements Callback {
    /**
     * Fixed at construction; false means the body is read fully before any callback.
     */
    private boolean isAsyn = false;

    public HttpResponseHandler() {
    }

    public HttpResponseHandler(boolean isAsyn) {
        this.isAsyn = isAsyn;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    }

    public void onFailure(int statusCode, byte[] responseBody) {
    }

    public void onStream(int statusCode, InputStream stream) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Cancelled calls report nothing, as HTTPCaller's typed requests do.
        if (!call.isCanceled()) {
            onFailure(-1, null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        try {
            if (isAsyn) {
                // The stream must be read inside onStream, because the finally block closes the
                // body as soon as onStream returns.
                onStream(response.code(), body == null ? null : body.byteStream());
                return;
            }
            // A null body is passed as an empty array, never null, to both onSuccess and
            // onFailure.
            byte[] bytes = body == null ? new byte[0] : body.bytes();
            if (response.isSuccessful()) {
                // Headers are copied in order into an array, repeated names included; only 2xx
                // replies get them.
                Header[] headers = new Header[response.headers().size()];
                for (int i = 0; i < headers.length; i++) {
                    headers[i] = new Header(response.headers().name(i), response.headers().value(i));
                }
                onSuccess(response.code(), headers, bytes);
            } else {
                onFailure(response.code(), bytes);
            }
        } finally {
            if (body != null) {
                body.close();
            }
        }
    }
}
