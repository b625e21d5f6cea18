/*
 * Runs continuous AMap location updates and passes each fix as {latitude, longitude} to a single
 * DataCallback. start builds a new AMapLocationClient with the options from createClientOption,
 * registers this object as listener and begins updates; stop ends updates and destroys the client.
 * On each update, onLocationChanged stores a successful fix in RuntimeData before calling the
 * callback, and on failure calls the callback with null. Each start creates a new client and
 * replaces the callback, so stop should be called before start again.
 */
package com.app.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.app.controller.DataCallback;
import com.app.model.RuntimeData;

public class GaoDeLocationManager implements AMapLocationListener {
	private AMapLocationClient			locationClient	= null;
	private AMapLocationClientOption	clientOption	= null;
	private Context						context;
	private DataCallback<double[]>		callback		= null;

	public GaoDeLocationManager(Context ctx) {
		context = ctx;
	}

	public void start(DataCallback<double[]> cb) {
		callback = cb;
		locationClient = new AMapLocationClient(context);
		clientOption = createClientOption();
		locationClient.setLocationOption(clientOption);
		locationClient.setLocationListener(this);
		locationClient.startLocation();
	}

	/**
	 * Safe to call more than once: after the first call the client is null and nothing happens.
	 */
	public void stop() {
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
			locationClient = null;
			clientOption = null;
		}
	}

	private AMapLocationClientOption createClientOption() {
		AMapLocationClientOption option = new AMapLocationClientOption();
		// High-accuracy mode with GPS not preferred first, so a network-based fix can arrive
		// before satellites lock.
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		option.setGpsFirst(false);
		option.setHttpTimeOut(30 * 1000L);
		// 250 * 1000 ms gives one update about every 250 seconds, since single-shot mode is off on
		// the next lines.
		option.setInterval(250 * 1000L);
		option.setNeedAddress(true);
		option.setOnceLocation(false);
		option.setOnceLocationLatest(false);
		// A static call on the option class, not a setting on this option object.
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
		option.setSensorEnable(false);
		option.setWifiScan(true);
		option.setLocationCacheEnable(true);
		return option;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null) {
			StringBuffer buffer = new StringBuffer();
			if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
				// The detailed report is built only when logging is on, so in normal runs the
				// debug line below logs just the prefix and an empty buffer.
				if (Logger.enabled) {
					//定位成功回调信息，设置相关消息
					buffer.append("定位成功" + "\n");
					buffer.append("定位类型: " + amapLocation.getLocationType() + "\n");
					buffer.append("经    度    : " + amapLocation.getLongitude() + "\n");
					buffer.append("纬    度    : " + amapLocation.getLatitude() + "\n");
					buffer.append("精    度    : " + amapLocation.getAccuracy() + "米" + "\n");
					buffer.append("提供者    : " + amapLocation.getProvider() + "\n");
					buffer.append("速    度    : " + amapLocation.getSpeed() + "米/秒" + "\n");
					buffer.append("角    度    : " + amapLocation.getBearing() + "\n");
					// 获取当前提供定位服务的卫星个数
					buffer.append("星    数    : " + amapLocation.getSatellites() + "\n");
					buffer.append("国    家    : " + amapLocation.getCountry() + "\n");
					buffer.append("省            : " + amapLocation.getProvince() + "\n");
					buffer.append("市            : " + amapLocation.getCity() + "\n");
					buffer.append("城市编码 : " + amapLocation.getCityCode() + "\n");
					buffer.append("区            : " + amapLocation.getDistrict() + "\n");
					buffer.append("区域 码   : " + amapLocation.getAdCode() + "\n");
					buffer.append("地    址    : " + amapLocation.getAddress() + "\n");
					buffer.append("兴趣点    : " + amapLocation.getPoiName() + "\n");
				}
				Logger.debug("XX", "搞的定位:" + buffer);
				// Latitude comes first: index 0 is latitude, index 1 is longitude.
				double[] value = new double[] { amapLocation.getLatitude(), amapLocation.getLongitude() };
				// Updated before the callback runs, so code called from the callback already sees
				// the new location in RuntimeData.
				RuntimeData.getInstance().updateLocation(value);
				if (callback != null) {
					callback.dataCallback(value);
				}
			} else {
				//定位失败，记录错误码、错误信息和错误描述
				buffer.append("定位失败" + "\n");
				buffer.append("错误码:" + amapLocation.getErrorCode() + "\n");
				buffer.append("错误信息:" + amapLocation.getErrorInfo() + "\n");
				buffer.append("错误描述:" + amapLocation.getLocationDetail() + "\n");
				Logger.warn("XX", "搞的定位错误:" + buffer);
				if (callback != null) {
					// A null value tells the callback the fix failed; RuntimeData keeps its last
					// location.
					callback.dataCallback(null);
				}
			}
			buffer.toString();
		}
	}
}
