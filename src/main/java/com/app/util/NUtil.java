/*
 * Bridges to the native library "util" to prepare request URLs and parameter lists and to blur
 * bitmaps. initialize stores the int handle returned by native init, and fetchUrl and
 * fillRequestParams do nothing until that handle is non-zero. After the native call, both
 * reconcile the "dno" value with the DEVICE_ID preference. If a stored ID exists, the request is
 * changed to carry it. If not, the first dno the native code produces is saved so later requests
 * reuse it.
 */
package com.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.app.model.RuntimeData;
import com.app.model.net.HTTPCaller;
import com.app.model.net.NameValuePair;

import java.util.List;

public class NUtil {
	static {
		try {
			System.loadLibrary("util");
		} catch (Exception e) {
		}
	}

	/**
	 * 0 means no native instance; initialize sets it once, and shutdown releases it and resets it
	 * to 0.
	 */
	private static int	nativeHandle	= 0;

	public static void initializeDefault() {
		initialize(null);
	}

	public static void initialize(String baseURL) {
		if (nativeHandle == 0) {
			// A second initialize call keeps the first instance, so a different baseURL only takes
			// effect after shutdown.
			nativeHandle = NUtil.init(RuntimeData.getInstance().getContext(), baseURL);
		}
	}

	public static void shutdown() {
		if (0 != nativeHandle)
			NUtil.release(nativeHandle);

		nativeHandle = 0;
	}

	private static boolean hasDeviceId() {
		return !TextUtils.isEmpty(getDeviceId());
	}

	private static String getDeviceId() {
		return PreferenceUtil.getInstance().getString("DEVICE_ID");
	}

	public static String fetchUrl(String url) {
		String nUrl = "";
		if ((0 != nativeHandle) && !TextUtils.isEmpty(url)) {
			// Appends the common fields with '&' when the URL already has a query and '?'
			// otherwise, e.g. "a?x=1" becomes "a?x=1&" plus the fields.
			nUrl = ((url.contains("?")) ? (url + "&") : (url + "?")) + HTTPCaller.Instance().getCommonFieldString();
			nUrl = NUtil.getData(RuntimeData.getInstance().getContext(), nativeHandle, nUrl);
			if (hasDeviceId()) {
				String deviceId = getDeviceId();
				String uuid = Uri.parse(nUrl).getQueryParameter("dno");
				if (TextUtils.isEmpty(uuid)) {
					nUrl += "&dno=" + deviceId;
				} else if (!deviceId.equals(uuid)) {
					// String.replace swaps every occurrence of the old dno text in the whole URL,
					// not only the query value.
					nUrl = nUrl.replace(uuid, deviceId);
					Logger.debug("XX", "替换dno:" + uuid + " 替换成:" + deviceId);
				}
			} else {
				String dno = Uri.parse(nUrl).getQueryParameter("dno");
				if (!TextUtils.isEmpty(dno)) {
					PreferenceUtil.getInstance().putString("DEVICE_ID", dno);
					Logger.debug("XX", "存入dno:" + dno);
				}
			}
		}
		// Stays "" when there is no native handle or the url is empty.
		return nUrl;
	}

	/**
	 * Returns the first pair named "dno", or null if none is present.
	 */
	private static NameValuePair findDnoPair(List<NameValuePair> nvps) {
		for (NameValuePair nvp : nvps) {
			if (nvp.getName().equals("dno")) {
				return nvp;
			}
		}
		return null;
	}

	/**
	 * Changes the caller's list in place: common fields are appended, the native call may alter
	 * it, and the dno value may be replaced; nothing happens without a native handle.
	 */
	public static void fillRequestParams(List<NameValuePair> nvps) {
		if (0 != nativeHandle) {
			nvps.addAll(HTTPCaller.Instance().getCommonField());
			NUtil.getData1(RuntimeData.getInstance().getContext(), nativeHandle, nvps);
			if (hasDeviceId()) {
				String deviceId = getDeviceId();
				NameValuePair nvp = findDnoPair(nvps);
				if (nvp != null) {
					String dno = nvp.getValue();
					boolean bReset = !dno.equals(deviceId);
					if (bReset) {
						Logger.debug("XX", "替换dno:" + nvp.getValue() + " 替换成:" + deviceId);
						nvp.setValue(deviceId);
					}
				}
			} else {
				NameValuePair nvp = findDnoPair(nvps);
				if (nvp != null && !TextUtils.isEmpty(nvp.getValue())) {
					PreferenceUtil.getInstance().putString("DEVICE_ID", nvp.getValue());
					Logger.debug("XX", "存入dno:" + nvp.getValue());
				}
			}
		}
	}

	//模糊图片算法接口
	public native static void blurBitMap(Bitmap bitmap, int radius);

	static private native int init(Context context, String baseURL);

	static private native void release(int ref);

	static private native String getData(Context ctx, int ref, String url);

	static private native void getData1(Context ctx, int ref, Object nvps);

}
