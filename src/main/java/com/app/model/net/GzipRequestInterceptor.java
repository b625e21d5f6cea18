/*
 * Compresses outgoing OkHttp request bodies with gzip. intercept decides whether a request
 * qualifies and sends on a rebuilt copy whose body is the wrapper made by gzip. The wrapper
 * compresses only when the network layer calls writeTo, streaming the original body through a
 * GzipSink instead of holding a compressed copy.
 */
package com.app.model.net;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import java.io.IOException;

/**
 * 支持okhttp gzip压缩请求体
 */

public class GzipRequestInterceptor implements Interceptor {
    public GzipRequestInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Requests without a body pass through untouched, and so do those already carrying
        // Content-Encoding, which keeps a body from being compressed twice or relabelled.
        if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {

            return chain.proceed(originalRequest);
        }

        Request compressedRequest = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method(), gzip(originalRequest.body()))
                .build();

        return chain.proceed(compressedRequest);
    }

    private RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                // Reporting -1 makes OkHttp send the body without a fixed Content-Length, using
                // chunked transfer instead.
                return -1; // We don't know the compressed length in advance!
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing the gzip sink finishes the deflate stream and writes the gzip trailer;
                // without it the server would receive an incomplete gzip body.
                gzipSink.close();
            }
        };
    }
}
