package com.app.util;

import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import e.ak;
import e.ao;
import e.at;
import e.au;

import java.io.IOException;

/*
 * Picasso 使用 OkHttp 下载
 */
public class PicassoDownloader implements Downloader {

	private ak	client	= null;

	public PicassoDownloader(ak c) {
		this.client = c;
	}

	@Override
	public Downloader.Response load(Uri uri, int ng) throws IOException {
		e.i cache_Control = null;
		if (ng != 0) {
			if (NetworkPolicy.c(ng)) {
				cache_Control = e.i.b;
			} else {
				e.i.a_2 cb = new e.i.a_2();
				if (!NetworkPolicy.a(ng)) {
					cb.a();
				}
				if (!NetworkPolicy.b(ng)) {
					cb.b();
				}
				cache_Control = cb.f();
			}
		}
		ao.a_2 rb = new ao.a_2().a(uri.toString());
		if (null != cache_Control) {
			rb.a(cache_Control);
		}
		at r = client.a(rb.d()).b();
		int code = r.c();
		if (code < 300) {
			boolean cached = r.l() != null;
			au body = r.h();
			return new Downloader.Response(body.byteStream(), cached, body.contentLength());
		}

		r.h().close();
		throw new Downloader.ResponseException(code + " " + r.e(), ng, code);
	}

	@Override
	public void shutdown() {
		e.d_2 cache = client.h();
		if (null != cache) {
			try {
				cache.close();
			} catch (IOException ex) {
			}
		}
	}
}
