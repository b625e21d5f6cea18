/*
 * Picasso Downloader that fetches images through a caller-supplied OkHttpClient. load maps
 * Picasso's network-policy flags onto an OkHttp CacheControl and runs the request synchronously.
 * It returns the body stream and whether it came from cache, or closes the body and throws for
 * status 300 and above. shutdown closes the client's disk cache if it has one, so the client
 * should not be used with that cache afterwards.
 */
package com.app.util;

import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import java.io.IOException;

/*
 * Picasso 使用 OkHttp 下载
 */
public class PicassoDownloader implements Downloader {

	private OkHttpClient	client	= null;

	public PicassoDownloader(OkHttpClient c) {
		this.client = c;
	}

	@Override
	public Downloader.Response load(Uri uri, int ng) throws IOException {
		CacheControl cache_Control = null;
		// Flags of 0 add no CacheControl, leaving caching to the response headers and the client.
		if (ng != 0) {
			if (NetworkPolicy.isOfflineOnly(ng)) {
				// Offline-only answers from the cache alone; OkHttp gives a 504 when nothing is
				// cached, and that code is then thrown below.
				cache_Control = CacheControl.FORCE_CACHE;
			} else {
				CacheControl.Builder cb = new CacheControl.Builder();
				if (!NetworkPolicy.shouldReadFromDiskCache(ng)) {
					cb.noCache();
				}
				if (!NetworkPolicy.shouldWriteToDiskCache(ng)) {
					cb.noStore();
				}
				cache_Control = cb.build();
			}
		}
		Request.Builder rb = new Request.Builder().url(uri.toString());
		if (null != cache_Control) {
			rb.cacheControl(cache_Control);
		}
		okhttp3.Response r = client.newCall(rb.build()).execute();
		int code = r.code();
		// Any code below 300 counts as success; contentLength may be -1 when the server did not
		// send a length.
		if (code < 300) {
			boolean cached = r.cacheResponse() != null;
			ResponseBody body = r.body();
			return new Downloader.Response(body.byteStream(), cached, body.contentLength());
		}

		// Closing the body before throwing releases the connection, since the caller never sees
		// this response.
		r.body().close();
		throw new Downloader.ResponseException(code + " " + r.message(), ng, code);
	}

	@Override
	public void shutdown() {
		Cache cache = client.cache();
		if (null != cache) {
			try {
				cache.close();
			} catch (IOException ex) {
			}
		}
	}
}
